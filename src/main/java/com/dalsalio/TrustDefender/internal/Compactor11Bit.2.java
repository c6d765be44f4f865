package com.dalsalio.TrustDefender.internal;

public final class Compactor11Bit extends RangeCompactor
{
  private static final int MODULUS = 1921;
  private static final int OFFSET  = 127;
  private static final int LIMIT   = 2048;

  @Override
  public int expand( final int index )
  {
    // Indices 0 to 1920 map back to 0 and to 128 to 2047. A result of 0 is returned as is, without
    // the offset.
    int exp = index % MODULUS;
    if ( exp == 0 ) return 0;
    // Negative indices wrap around. For example, -1 becomes 1920, which expands to 2047.
    if ( exp < 0 )
    {
      exp += MODULUS;
    }
    exp += OFFSET;
    assert exp >= OFFSET : "An expanded 11-bit code point should be greater than " + OFFSET;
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
    // Zero is covered; 1..127 belong to the 7-bit range
    return codePoint >= 0 && ( codePoint == 0 || codePoint >= 128 ) && codePoint < LIMIT;
  }

  @Override
  public int compact( final int codePoint )
  {
    // Zero keeps its own slot. Every other covered value compacts to 1 through 1920, for example
    // 128 to 1 and 2047 to 1920.
    if ( codePoint == 0 ) return 0;
    assert codePoint - OFFSET > 0 : "A compacted codepoint is always expected to be > 0";
    return codePoint - OFFSET;
  }

}
