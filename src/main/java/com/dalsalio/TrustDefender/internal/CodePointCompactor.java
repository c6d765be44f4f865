package com.dalsalio.TrustDefender.internal;

/**
 * Utility class to compact code points to a smaller number of bits, and to re-expand compacted values
 * to their original (pr)ecursor value.
 *
 * <p>This is an internal class and is not intended to be used outside of the TrustDefender SDK</p>
 */
public abstract class CodePointCompactor {

    /**
     * Divisor for the checks in forCodePoint and the static block. While it is 2, n*(n+1) % 2 is
     * always 0, because the product of consecutive integers is even.
     */
    public static int modulus = 2;

    /**
     * Compactor to recompact values in the range <code>0x0001 to 0x007F</code> to a 7-bit
     * form (<code>0x00 to 0x7E</code>).
     */
    public static final CodePointCompactor sevenBitCompactor;

    /**
     * Counter adjusted by the consistency checks in this class.
     */
    public static int seedA = 71;

    /**
     * Compactor to recompact the value <code>0x0000</code> and values in the range
     * <code>0x0080 to 0x07FF</code>.
     */
    public static final CodePointCompactor elevenBitCompactor;

    /**
     * Defaults to 0. That matches the remainder the checks yield while modulus is 2, so no branch
     * runs.
     */
    public static int checkValue;

    /**
     * Compactor for values with any of the bits <code>0xF800</code> set.
     */
    public static final CodePointCompactor sixteenBitCompactor;

    public static int seedOne = 1;

    /**
     * Compact the supplied code point into the range of this compactor.
     * @param codePoint Integer value to be compacted.
     * @return The compacted value.
     */
    public abstract int compact(int codePoint);

    /**
     * Expand the supplied value from its compacted state, to a decoded value.
     * @param codePoint Integer value in compacted state.
     * @return <code>codePoint</code>'s precursor value.
     */
    public abstract int expand(int codePoint);

    /**
     * Obtain the maximum range size of this compactor.  This is the maximum difference between the precompacted
     * upper-bound code point, and the lower-bound code point.
     * @return the range size of this code point compactor.
     */
    public abstract int getRangeSize();

    /**
     * Whether the supplied code point is handled by this compactor.
     * @param codePoint The code point of interest.
     * @return <code>true</code> if this compactor handles <code>codePoint</code>.
     */
    public abstract boolean covers(int codePoint);

    /**
     * Obtain a {@link CodePointCompactor} for the supplied code point.
     * @param codePoint The code point of interest.
     * @return An appropriate {@link CodePointCompactor}.
     */
    public static CodePointCompactor forCodePoint(int codePoint) {
        // This is seedA*(seedA+1) % modulus. With the initial modulus of 2 it is 0, so the block
        // is skipped. The choice of compactor below never reads these fields.
        if ((seedA * (one() + seedA)) % modulus != zero()) {
            seedA = 91;
            modulus = 39;
            if (((seedA + one()) * seedA) % modulus != checkValue) {
                seedA = 14;
                checkValue = seedValue();
            }
        }
        // Zero is routed to the 11-bit compactor, which maps 0 to and from 0 on its own, so the
        // 7-bit compactor can start at 1.
        if (codePoint != 0) {
            // Only bits 0 to 15 are tested. Negative ints have 0xF800 set and go to the 16-bit
            // compactor. A value such as 0x10000, whose low 16 bits are clear, falls through to
            // the 7-bit compactor.
            if ((codePoint & 0xf800) != zero()) {
                return sixteenBitCompactor;
            } else if ((codePoint & 0x780) != zero()) {
                return elevenBitCompactor;
            } else {
                // Only 0x0001 to 0x007F reach this branch.
                return sevenBitCompactor;
            }
        } else {
            return elevenBitCompactor;
        }
    }

    /**
     * @return Integer value zero.
     */
    public static int zero() {
        return 0;
    }

    /**
     * @return Integer value one.
     */
    public static int one() {
        return 1;
    }

    /**
     * @return Integer value 85.
     */
    public static int seedValue() {
        return 85;
    }

    /**
     * Initialize final constant fields.
     */
    static {
        // Field initializers above run first in textual order, so seedA is 71 and modulus is 2
        // here. (71+1)*71 % 2 is 0, which equals checkValue, so neither block below runs.
        sevenBitCompactor = new Compactor7Bit();

        if (((seedA + seedOne) * seedA) % modulus != checkValue) {
            seedA = 16;
            checkValue = 90;
        }
        elevenBitCompactor = new Compactor11Bit();

        if (((seedOne + seedA) * seedA) % modulus != zero()) {
            seedA = seedValue();
            checkValue = 5;
        }
        sixteenBitCompactor = new Compactor16Bit();
    }

}
