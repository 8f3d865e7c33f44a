/*
 * Checks typed bank card numbers by their Luhn sum, e-mail addresses by a pattern, and resident ID
 * numbers by their length, birth date and check character. Every check returns false for null
 * rather than throwing.
 */
package com.draratra.app.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Format checks for the numbers people type: bank cards, e-mail addresses and resident ID cards.
 */
public class BankCardUtils {

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CHECK = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * 13 to 19 digits whose Luhn (mod 10) check digit is right.
     */
    public static boolean isBankCardNo(String cardNo) {
        if (cardNo == null || !cardNo.matches("\\d{13,19}")) {
            return false;
        }
        int sum = 0;
        boolean twice = false;
        // From the right, every second digit is doubled, and 9 is taken off when the result passes
        // 9. E.g. 4111111111111111: the seven doubled 1s give 14, the doubled 4 gives 8 and the
        // other eight 1s give 8; 30 % 10 is 0, so the number is valid.
        for (int i = cardNo.length() - 1; i >= 0; i--) {
            int d = cardNo.charAt(i) - '0';
            if (twice) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
            twice = !twice;
        }
        return sum % 10 == 0;
    }

    public static boolean isEmail(String email) {
        return !TextUtils.isEmpty(email) && EMAIL.matcher(email.trim()).matches();
    }

    /**
     * An 18-character ID number (17 digits and a check character, X in either case) with a real
     * birth date and the right ISO 7064 check character, or an old 15-digit one with a real birth
     * date.
     */
    public static boolean isValidIdCard(String idCard) {
        if (idCard == null) {
            return false;
        }
        // Upper-casing lets a lower-case x pass as the check character.
        String id = idCard.trim().toUpperCase(Locale.ROOT);
        if (id.matches("\\d{15}")) {
            // Old 15-digit numbers carry a two-digit year at positions 7 to 12, read here as 19yy.
            return isDate("19" + id.substring(6, 12));
        }
        if (!id.matches("\\d{17}[0-9X]") || !isDate(id.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        // The weighted sum mod 11 picks the expected character; e.g. a sum of 189 gives 189 % 11 =
        // 2, so the last character must be X.
        return id.charAt(17) == ID_CHECK[sum % 11];
    }

    private static boolean isDate(String yyyyMMdd) {
        // A new formatter is made per call because SimpleDateFormat is not thread-safe.
        // Non-lenient parsing rejects a 30 February instead of rolling it into March, and a birth
        // date after today fails the comparison below.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
        format.setLenient(false);
        try {
            return format.parse(yyyyMMdd).getTime() <= System.currentTimeMillis();
        } catch (ParseException e) {
            return false;
        }
    }
}
