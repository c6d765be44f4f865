package com.dalsalio.TrustDefender.internal;

/**
 * Resolves the hidden names of the {@link ReflectiveStrings} decoders. The strings stay hidden in
 * this build: every method refuses.
 */
public final class NameResolver {

    private static final String HIDDEN = "The string stays hidden: this build has no decoder";

    private NameResolver() {
    }

    /**
     * Every decoder throws UnsupportedOperationException whatever the input, so no caller gets a
     * result.
     */
    public static String decodeWithTwoKeys(String encoded, char key1, char key2) {
        throw new UnsupportedOperationException(HIDDEN);
    }

    public static String decodeWithThreeKeys(String encoded, char key1, char key2, char key3) {
        throw new UnsupportedOperationException(HIDDEN);
    }
}
