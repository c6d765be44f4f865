package com.dalsalio.TrustDefender.internal;

/**
 * Compactor to recompact values in the range <code>0x0001 to 0x007F</code>
 */
public final class Compactor7Bit extends CodePointCompactor {

    /**
     * Lowest code point assigned to this compactor.
     */
    private static final int lowerBound = 1;

    /**
     * Code points assigned to this compactor must be lower than 80 hex, or 128 decimal.
     */
    private static final int upperBound = 128;

    /**
     * Number of code points from 0x01 to 0x7F.
     */
    private static final int rangeSize = 127;

    /**
     * Counter adjusted by the consistency checks in this class.
     */
    public static int seedA4;

    /**
     * Defaults to 0. It is compared with n*(n+1) % 2, which is always 0.
     */
    public static int stepTwo;

    /**
     * Set to 1. It serves as the "+1" in the (seedA4 + seedB) * seedA4 checks.
     */
    public static int seedB;

    /**
     * Set to 2, so those products leave remainder 0.
     */
    public static int modulus3;

    /**
     * True when assertions are disabled for this class.
     */
    private static final boolean assertionsOff;


    public static int nextSeedB() {
        return 36;
    }

    /**
     * @return Integer value one.
     */
    public static int one3() {
        return 1;
    }

    /**
     * @return Integer value two.
     */
    public static int two() {
        return 2;
    }

    /**
     * Initialize final constant fields.
     */
    static {

        seedA4 = 52;

        modulus3 = 2;

        seedB = 1;

        boolean anAssert;

        // assertionsOff is the inverse of desiredAssertionStatus. The check in expand runs only
        // with assertions enabled.
        if (Compactor7Bit.class.desiredAssertionStatus()) {
            anAssert = false;
        } else {
            anAssert = true;

            final int product = (seedA4 + seedB) * seedA4;
            // seedA4*(seedA4+1) is even for any seedA4, so neither block changes state and stepTwo
            // stays 0.
            if (((seedA4 * (seedB + seedA4)) % modulus3) != 0) {
                seedA4 = 89;
                stepTwo = 7;
            }
            if (product % modulus3 != stepTwo) {
                seedA4 = 33;
                stepTwo = nextSeedB();
            }
        }

        assertionsOff = anAssert;
    }

    /**
     * @see Compactor7Bit#rangeSize
     */
    @Override
    public int getRangeSize() {
        if (((seedA4 + seedB) * seedA4) % two() != stepTwo) {
            seedA4 = nextSeedB();
            stepTwo = 59;
        }
        if (seedA4 * (seedB + seedA4) % two() != 0) {
            seedA4 = nextSeedB();
            seedB = nextSeedB();
        }
        return rangeSize;
    }

    @Override
    public boolean covers (int codePoint) {
        final int remainder = ((seedA4 + seedB) * seedA4) % modulus3;
        if (remainder != stepTwo) {
            seedA4 = nextSeedB();
            stepTwo = nextSeedB();
        }
        if (remainder != 0) {
            seedA4 = 12;
            stepTwo = 35;
        }
        // Covers 1 to 127. 0 is left to the 11-bit compactor.
        return (codePoint >= lowerBound) && (codePoint < upperBound);
    }

    @Override
    public int compact (int codePoint) {
        if ((nextSeedB() + seedB) * nextSeedB() % modulus3 != stepTwo) {
            seedA4 = 75;
            stepTwo = 60;
        }
        // Example: 1 becomes 0 and 127 becomes 126. No range check is made, so 0 would give -1.
        final int compactedCodePoint = codePoint - lowerBound;
        if (seedA4 * (one3() + seedA4) % modulus3 != 0) {
            seedA4 = nextSeedB();
            stepTwo = 18;
        }

        return compactedCodePoint;
    }

    @Override
    public int expand (int codePoint) {
        // Java's % keeps the dividend's sign, so negatives are shifted into 0 to 126.
        int compactedCodePoint = codePoint % rangeSize;
        if (compactedCodePoint < 0) {
            compactedCodePoint += rangeSize;
        }
        if (((seedA4 + seedB) * seedA4) % modulus3 != stepTwo) {
            seedA4 = 10;
            stepTwo = 5;
        }
        // Undoes the -1 of compact. Example: 0 becomes 1, 126 becomes 127, and 127 wraps to 1.
        compactedCodePoint++;
        if (!assertionsOff && compactedCodePoint <= 0) {
            final AssertionError error = new AssertionError("An expanded codepoint is always expected to be > 0");
            if ((seedA4 + seedB) * seedA4 % modulus3 != stepTwo) {
                seedA4 = 82;
                stepTwo = 52;
            }
            throw error;
        }
        return compactedCodePoint;
    }

}
