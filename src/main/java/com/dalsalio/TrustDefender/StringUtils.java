package com.dalsalio.TrustDefender;

public final class StringUtils {

    private StringUtils() {
    }

    /**
     * @return whether the value holds a character other than white space
     */
    public static boolean hasText(String value) {
        // Null, empty and blank values such as "  " give false.
        return value != null && !value.trim().isEmpty();
    }
}
