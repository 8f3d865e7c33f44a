package android.com.codbking.util;

public class ParseUtils {

    /**
     * 0 for null or text that is no number.
     */
    public static float toFloat(String text) {
        try {
            // Surrounding spaces are trimmed first, so " 2.5 " gives 2.5; null throws on trim and
            // lands in the catch.
            return Float.parseFloat(text.trim());
        } catch (NullPointerException | NumberFormatException e) {
            return 0;
        }
    }
}
