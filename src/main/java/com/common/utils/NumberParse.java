package com.common.utils;

/**
 * Parses the numbers the server sends as strings. Null, empty or malformed text counts as 0.
 */
public class NumberParse {

    public static int parseInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public static double parseDouble(String value) {
        try {
            return Double.parseDouble(value.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
