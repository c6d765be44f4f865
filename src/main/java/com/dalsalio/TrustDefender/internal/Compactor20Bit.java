package com.dalsalio.TrustDefender.internal;

/**
 * Compactor to recompact values in the range <code>0x10000 to 0x10FFFF</code>.
 */
@SuppressWarnings("all")
public final class Compactor20Bit extends CodePointCompactor {

    /**
     * Code points assigned to this compactor must be at least <code>0x10000</code>.
     */
    private static final int lowerBound = 65536;

    /**
     * Code points assigned to this compactor must be lower than <code>0x110000</code>.
     */
    private static final int upperBound = 1114112;

    /**
     * Range size: 1114112 - 65536 = 1048576.
     */
    private final static int rangeSize = upperBound - lowerBound;

    /**
     * Counter adjusted by the consistency checks in this class.
     */
    public static int seedA3;

    /**
     * Set to 1 in the static block. It is the "+1" of the n*(n+1) checks.
     */
    public static int stepOne;

    /**
     * Set to 2 in the static block, so every n*(n+1) % modulus2 check yields 0.
     */
    public static int modulus2;

    /**
     * Defaults to 0, equal to those remainders.
     */
    public static int seedB;

    /**
     * True when assertions are disabled for this class.
     */
    private final static boolean assertionsOff;

    public static int nextSeedA() {
        return 75;
    }

    /**
     * Initialize the final constant fields.
     */
    static {
        modulus2 = 2;

        seedA3 = 18;

        stepOne = 1;

        boolean anAssert;

        // assertionsOff is the inverse of desiredAssertionStatus. It lets the assert in compact
        // pass when assertions are disabled.
        if (Compactor20Bit.class.desiredAssertionStatus()) {
            anAssert = false;
        } else {
            anAssert = true;

            // (75+1)*75 % 2 is 0, which equals seedB, so this block is skipped.
            if ((((nextSeedA() + stepOne) * nextSeedA()) % modulus2) != seedB) {
                if (((seedA3 * (stepOne + seedA3)) % modulus2) != 0) {
                    seedA3 = nextSeedA();
                    seedB = nextSeedA();
                }
                seedA3 = 12;
                seedB = nextSeedA();
            }
        }

        assertionsOff = anAssert;
    }

    /**
     * @see Compactor20Bit#rangeSize
     */
    @Override
    public int getRangeSize() {
        if ((seedA3 * (seedA3 + stepOne)) % modulus2 != 0) {
            seedA3 = 24;
            seedB = nextSeedA();
        }
        if (((nextSeedA() + stepOne) * nextSeedA()) % modulus2 != seedB) {
            seedB = nextSeedA();
        }
        return rangeSize;
    }

    @Override
    public boolean covers (int codePoint) {
        // Lower bound is inclusive and upper bound is exclusive: 0x10000 to 0x10FFFF.
        return (codePoint >= lowerBound) && (codePoint < upperBound);
    }

    @Override
    public int compact(int codePoint) {
        // The assert only runs with assertions enabled, and then assertionsOff is false, so the
        // bound check applies. Without that check, inputs below 0x10000 return negative values.
        assert (assertionsOff || codePoint >= lowerBound) : "A pre-compacted codepoint should be greater than 65536";

        // Example: 0x10000 becomes 0 and 0x10FFFF becomes 1048575.
        return codePoint - lowerBound;
    }

    @Override
    public int expand(int codePoint) {
        // Reduces modulo 1048576, and negatives are shifted up below. Example: 0 becomes 0x10000
        // and -1 becomes 0x10FFFF.
        final int compactedRange = codePoint % rangeSize;
        if (((seedA3 + stepOne) * seedA3) % modulus2 != seedB) {
            seedA3 = nextSeedA();
            seedB = nextSeedA();
        }
        if ((seedA3 * (stepOne + seedA3)) % modulus2 != seedB) {
            seedA3 = nextSeedA();
            seedB = 47;
        }
        return (compactedRange < 0 ? compactedRange + rangeSize : compactedRange) + lowerBound;
    }

}
