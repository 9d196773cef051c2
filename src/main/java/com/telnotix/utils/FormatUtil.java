package com.telnotix.utils;

/**
 * 数值格式转换
 */
public class FormatUtil {

    /** The number a string holds, or 0 when it holds none. */
    public static float toFloat(String text) {
        try {
            return Float.parseFloat(text.trim());
        } catch (NullPointerException | NumberFormatException e) {
            return 0;
        }
    }

    /** The whole number a string holds, or 0 when it holds none. */
    public static int toInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NullPointerException | NumberFormatException e) {
            return 0;
        }
    }

    /** An amount such as "¥1,280.5" as "1280.50"; "0.00" when it holds no number. */
    public static String formatMoney(String money) {
        String number = money == null ? "" : money.replaceAll("[^0-9.\\-]", "");
        return String.format(java.util.Locale.US, "%.2f", toFloat(number));
    }
}
