/*
 * Maps supplementary code points 0x10000 to 0x10FFFF onto indices 0 to 0xFFFFF by subtracting
 * 0x10000, and expands any int back into that span by wrapping it modulo 0x100000 first.
 */
package com.dalsalio.TrustDefender.internal;

public final class Compactor21Bit extends CodePointCompactor
  {
  private static final int MODULUS = 0x100000;
  private static final int OFFSET  = 0x10000;
  private static final int LIMIT   = 0x110000;

  @Override
  public int expand( final int index )
    {

        int exp = index % MODULUS;
        // Java's % keeps the sign, so -1 becomes 0xFFFFF here and expands to 0x10FFFF.
        if ( exp < 0 )
        {
            exp += MODULUS;
        }
        exp += OFFSET;
        return exp;
    }

  @Override
  public int getRangeSize()
    {
    return MODULUS;
    }

  @Override
  public boolean covers( final int codePoint )
    {
        return codePoint >= OFFSET && codePoint < LIMIT;
    }

  @Override
  public int compact( final int codePoint )
    {
        assert codePoint >= OFFSET : "A pre-compacted codepoint should be greater than " + OFFSET;
        return codePoint - OFFSET;
    }

  }
