package android.com.codbking.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class NumberUtils {

    /**
     * Counts from 10000 up are shown in 万 with one decimal, e.g. "12345" gives "1.2万" and
     * "20000" gives "2万". Smaller numbers and text that is no number are returned as they are;
     * null gives "0".
     */
    public static String formatCount(String count) {
        if (count == null) {
            return "0";
        }
        try {
            long value = Long.parseLong(count.trim());
            if (value < 10000) {
                // Negative numbers also land here and come back trimmed, whereas unparsable text
                // below comes back untrimmed.
                return count.trim();
            }
            // Rounds down at one decimal, so "19999" gives 1.9. stripTrailingZeros drops ".0", and
            // toPlainString keeps "100000" as "10" rather than "1E+1".
            BigDecimal wan = BigDecimal.valueOf(value).divide(BigDecimal.valueOf(10000), 1, RoundingMode.DOWN);
            return wan.stripTrailingZeros().toPlainString() + "万";
        } catch (NumberFormatException e) {
            return count;
        }
    }
}
