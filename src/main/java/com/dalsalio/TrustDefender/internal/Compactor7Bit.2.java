package com.dalsalio.TrustDefender.internal;

/**
 * This compactor ensures that no NULL characters are sent through in the encoded object
 */
public final class Compactor7Bit extends RangeCompactor
  {
  private static final int MODULUS = 127;
    private static final int OFFSET  = 1;
  private static final int LIMIT   = 128;

  @Override
  public int expand( final int index )
    {
        // Every index expands into 1 to 127, so 0 is never produced. For example, -1 becomes 126
        // and then 127.
        int exp = index % MODULUS;
        if ( exp < 0 )
        {
            exp += MODULUS;
        }
        exp += OFFSET;
        assert exp > 0 : "An expanded codepoint is always expected to be > 0";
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
        // Zero is excluded, so 1 to 127 compacts to 0 to 126.
        return codePoint >= OFFSET && codePoint < LIMIT;
    }

  @Override
  public int compact( final int codePoint )
    {
        return codePoint - OFFSET;
    }

  }
