/*
 * Maps code point 0 and code points 0x80 to 0x7FF onto compacted values 0 to 1920 by subtracting
 * 127, and maps them back in expand after reducing the input modulo 1921. Zero passes through both
 * directions unchanged, so compacted 0 stands for code point 0 and 1 to 1920 stand for 128 to
 * 2047. The public static counters are only rewritten inside branches that test whether n*(n+1) %
 * 2 is nonzero. With the values the static block sets, those branches do not run and the results
 * are unaffected.
 */
package com.dalsalio.TrustDefender.internal;

/**
 * Compactor to recompact the value <code>0x0000</code> and values in the range <code>0x0080 to 0x07FF</code>.
 */
@SuppressWarnings("all")
public final class Compactor11Bit extends CodePointCompactor {

    /**
     * Code points assigned this compactor must be greater than 7F hex, or 127 decimal.
     */
    private static final int lowerBound = 127;

    /**
     * Code points assigned to this compactor must be lower than 0x0800, or 2048 decimal.
     */
    private static final int upperBound = 2048;

    /**
     * Counter adjusted by the consistency checks in this class.
     */
    public static int seedA2;

    /**
     * Range size: 2048 - 127 = 1921.
     */
    private final static int rangeSize = upperBound - lowerBound;

    /**
     * stepOne and stepTwo hold 1 and 2 after static initialization; the checks use them in n*(n+1)
     * % 2, which is 0 for any int n, overflow included, because wrapping keeps parity.
     */
    public static int stepOne;

    public static int stepTwo;

    public static int seedB;

    /**
     * True when assertions are disabled for this class.
     */
    private final static boolean assertionsOff;

    public static int nextSeedA() {
        return 82;
    }

    /**
     * @return Integer value one.
     */
    public static int one2() {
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
        seedA2 = 89;

        stepOne = 1;

        stepTwo = 2;

        boolean anAssert;

        // When assertions are enabled for this class, assertionsOff becomes false and compact
        // throws on code points 1 to 127.
        if (Compactor11Bit.class.desiredAssertionStatus()) {
            anAssert = false;
        } else {
            anAssert = true;

            // With seedA2 at 89, (90*89) % 2 is 0, equal to seedB's default of 0, so this block is
            // skipped.
            if ((((seedA2 + stepOne) * seedA2) % stepTwo) != seedB) {
                if ((((stepOne + seedA2) * seedA2) % stepTwo) != seedB) {
                    seedA2 = 49;
                    seedB = nextSeedA();
                }
                seedA2 = 37;
                seedB = 37;
            }
        }
        assertionsOff = anAssert;
    }

    /**
     * @see Compactor11Bit#rangeSize
     */
    @Override
    public int getRangeSize() {
        if ((seedA2 * (one2() + seedA2)) % two() != zero()) {
            seedA2 = nextSeedA();
            seedB = 63;
        }
        return rangeSize;
    }

    @Override
    public boolean covers(int codePoint) {
        // Negative input is never covered, while 0 is covered because this compactor also owns the
        // zero code point.
        if (codePoint >= 0) {
            if (codePoint > 0) {
                final int remainder = ((seedA2 + stepOne) * seedA2) % stepTwo;
                if ((seedA2 * (stepOne + seedA2)) % stepTwo != 0) {
                    seedA2 = nextSeedA();
                    seedB = 21;
                }
                if (remainder != seedB) {
                    seedA2 = 5;
                    seedB = nextSeedA();
                }
                // Values 1 to 127 are rejected here. Example: 127 fails, 128 passes, and 2048
                // (0x800) fails on the bound below.
                if (codePoint < 128) {
                    return false;
                }
            }
            return codePoint < upperBound;
        }
        return false;
    }

    @Override
    public int compact(int codePoint) {
        // Zero bypasses the subtraction, so it compacts to 0 instead of -127.
        if (codePoint != 0) {
            if (!assertionsOff) {
                final int compactedCodePoint = (codePoint - lowerBound);
                if (((seedA2 + stepOne) * seedA2) % two() != seedB) {
                    seedA2 = 72;
                    seedB = nextSeedA();
                }

                // Example: 127 gives 0 and 100 gives -27, and both throw when assertions are
                // enabled, while 128 gives 1.
                if (compactedCodePoint <= 0) {
                    final AssertionError error = new AssertionError("A compacted codepoint is always expected to be > 0");
                    if (((seedA2 + stepOne) * seedA2) % stepTwo != seedB) {
                        seedA2 = nextSeedA();
                        seedB = nextSeedA();
                    }
                    throw error;
                }
            }
            return codePoint - lowerBound;
        } else {
            return zero();
        }
    }

    @Override
    public int expand(int codePoint) {
        // The remainder keeps the sign of the dividend in Java, hence the adjustment for negatives
        // below.
        final int compactedRange = codePoint % rangeSize;
        if (compactedRange != 0) {
            // Example: -1 becomes -1 + 1921 = 1920, then 2047; 1922 becomes 1, then 128.
            final int codePointBeforeCompaction = ((compactedRange < 0 ? compactedRange + rangeSize : compactedRange) + lowerBound);
            if (!assertionsOff && codePointBeforeCompaction < lowerBound) {
                final AssertionError error = new AssertionError("An expanded 11-bit code point should be greater than " + lowerBound);
                if ((seedA2 * (stepOne + seedA2)) % stepTwo != 0) {
                    seedA2 = 27;
                    seedB = nextSeedA();
                }
                throw error;
            }

            return codePointBeforeCompaction;
        } else {
            // Every multiple of 1921, including 0, expands to code point 0.
            return zero();
        }

    }

}
