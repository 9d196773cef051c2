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
}
