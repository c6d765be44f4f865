/*
 * Tests CodePointCompactor, which splits code points into ranges. forCodePoint picks the compactor
 * for a code point, compact maps that code point to an index from zero within its range, and
 * expand maps the index back. The ranges shown are 1..0x7F (seven-bit), 0 plus 0x80..0x7FF
 * (eleven-bit), 0x800..0xFFFF (sixteen-bit), and 0x10000..0x10FFFF for both Compactor20Bit and
 * Compactor21Bit.
 */
package com.dalsalio.TrustDefender.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CodePointCompactorTest {

    @Test
    public void everyCodePointRoundTripsThroughItsCompactor() {
        // Every code point from 0 to 0xFFFF must get a compactor that covers it, compact to an
        // index in [0, rangeSize) and expand back unchanged. The hex code point is the failure
        // message.
        for (int codePoint = 0; codePoint <= 0xFFFF; codePoint++) {
            CodePointCompactor compactor = CodePointCompactor.forCodePoint(codePoint);
            assertTrue(Integer.toHexString(codePoint), compactor.covers(codePoint));
            int compacted = compactor.compact(codePoint);
            assertTrue(compacted >= 0 && compacted < compactor.getRangeSize());
            assertEquals(codePoint, compactor.expand(compacted));
        }
        // Each supplementary compactor spans 0x100000 values. Stepping by 0xFF samples that range
        // instead of visiting all of it.
        CodePointCompactor[] supplementary = {new Compactor20Bit(), new Compactor21Bit()};
        for (CodePointCompactor compactor : supplementary) {
            assertEquals(0x100000, compactor.getRangeSize());
            for (int codePoint = 0x10000; codePoint <= 0x10FFFF; codePoint += 0xFF) {
                assertTrue(compactor.covers(codePoint));
                assertEquals(codePoint, compactor.expand(compactor.compact(codePoint)));
            }
        }
    }

    @Test
    public void forCodePointPicksTheRangeAtItsEdges() {
        // Zero goes to the eleven-bit compactor because the seven-bit range starts at 1. A
        // negative input such as -1 gets the sixteen-bit compactor.
        assertSame(CodePointCompactor.elevenBitCompactor, CodePointCompactor.forCodePoint(0));
        assertSame(CodePointCompactor.sevenBitCompactor, CodePointCompactor.forCodePoint(1));
        assertSame(CodePointCompactor.sevenBitCompactor, CodePointCompactor.forCodePoint(0x7F));
        assertSame(CodePointCompactor.elevenBitCompactor, CodePointCompactor.forCodePoint(0x80));
        assertSame(CodePointCompactor.elevenBitCompactor, CodePointCompactor.forCodePoint(0x7FF));
        assertSame(CodePointCompactor.sixteenBitCompactor, CodePointCompactor.forCodePoint(0x800));
        assertSame(CodePointCompactor.sixteenBitCompactor, CodePointCompactor.forCodePoint(0xFFFF));
        assertSame(CodePointCompactor.sixteenBitCompactor, CodePointCompactor.forCodePoint(-1));
    }

    @Test
    public void rangesEndAtTheirBoundsAndExpandWrapsNegativeIndices() {
        // Seven-bit indices are the code point minus one: 1 gives 0 and 0x7F gives 0x7E, for 127
        // values in all.
        CodePointCompactor seven = CodePointCompactor.sevenBitCompactor;
        assertEquals(0, seven.compact(1));
        assertEquals(0x7E, seven.compact(0x7F));
        assertFalse(seven.covers(0));
        assertFalse(seven.covers(0x80));
        // expand reduces the index modulo the range size of 127. So -1 gives the last code point,
        // 0x7F, and 127 wraps to the first, 1.
        assertEquals(0x7F, seven.expand(-1));
        assertEquals(1, seven.expand(127));

        CodePointCompactor eleven = CodePointCompactor.elevenBitCompactor;
        // The eleven-bit compactor puts 0 at index 0 and 0x80..0x7FF at 1..1920, so its range
        // holds 1921 values.
        assertEquals(0, eleven.compact(0));
        assertEquals(1, eleven.compact(0x80));
        assertEquals(1920, eleven.compact(0x7FF));
        assertFalse(eleven.covers(0x7F));
        assertFalse(eleven.covers(0x800));
        assertFalse(eleven.covers(-1));
        // Wrapping uses those 1921 values: -1 expands to 0x7FF and 1921 comes back to 0.
        assertEquals(0x7FF, eleven.expand(-1));
        assertEquals(0, eleven.expand(1921));

        CodePointCompactor sixteen = CodePointCompactor.sixteenBitCompactor;
        // Sixteen-bit indices are the code point minus 0x800. So 0xFFFF gives 0xF7FF, and -1 wraps
        // to 0xFFFF.
        assertEquals(0, sixteen.compact(0x800));
        assertEquals(0xF7FF, sixteen.compact(0xFFFF));
        assertFalse(sixteen.covers(0x7FF));
        assertFalse(sixteen.covers(0x10000));
        assertEquals(0xFFFF, sixteen.expand(-1));

        for (CodePointCompactor compactor : new CodePointCompactor[] {new Compactor20Bit(), new Compactor21Bit()}) {
            // Supplementary indices are the code point minus 0x10000. Index 0x100000 wraps back to
            // index 0, which is code point 0x10000.
            assertEquals(0, compactor.compact(0x10000));
            assertEquals(0xFFFFF, compactor.compact(0x10FFFF));
            assertFalse(compactor.covers(0xFFFF));
            assertFalse(compactor.covers(0x110000));
            assertEquals(0x10FFFF, compactor.expand(-1));
            assertEquals(0x10000, compactor.expand(0x100000));
        }
    }
}
