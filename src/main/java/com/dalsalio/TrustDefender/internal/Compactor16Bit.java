/*
 * Maps code points from 0x0800 up to 0xFFFF onto indices 0 to 0xF7FF and back. covers accepts
 * exactly that span. compact subtracts 0x0800. expand first wraps any int into [0, 0xF800) and
 * then adds 0x0800.
 */
package com.dalsalio.TrustDefender.internal;

/**
 * Compacts code points in the range [0x0800, 0x10000). The public static state fields are only
 * updated by opaque checks and never change the returned values.
 */
public final class Compactor16Bit extends CodePointCompactor {
  private static final int SUPPLEMENTARY_START = 0x10000;
  private static final int COMPACT_RANGE = 0xF800;
  private static final int OFFSET = 0x0800;

    public static int stateA = 1;
    public static int stateB = 30;
    public static int stateC = 0;
    public static int stateD = 2;
    public static int two() { return 2; }
    public static int one() { return 1; }

  /**
   * Returns a remainder in [0, base) even for a negative number, because Java's % keeps the
   * dividend's sign; for example -1 % 0xF800 is -1, which becomes 0xF7FF.
   */
  private static int modulo( final int number, final int base ) {
    int result = number % base;
      if (((Compactor16Bit.two() + stateA) * two()) % stateD != Compactor16Bit.zero()) {
        stateA = two();
    }
    if ( result < 0 ) {
      result += base;
        if ((Compactor16Bit.stateB) * (stateA + stateB) % stateD != 0) {
            Compactor16Bit.stateB = Compactor16Bit.two();
            stateA = 40;
        }
    }
    return result;
  }

  @Override
  public int getRangeSize()
  {
      if ((Compactor16Bit.two()) * (one() + Compactor16Bit.two()) % stateD != 0) {
          stateB = 53;
          stateA = 16;
      }
    return COMPACT_RANGE;
  }

  @Override
  public boolean covers( int codePoint )
  {
      // Anything below 0x0800 is rejected, so 0x07FF returns false here.
      if (codePoint < OFFSET) {
          return false;
      }
      if ((stateB) * (stateA + stateB) % stateD != 0) {
          stateB = 12;
          stateC = Compactor16Bit.two();
      }
    // Code points from 0x10000 upward return false on both branches, so only 0x0800 to 0xFFFF
    // reach true.
    if ( codePoint >= SUPPLEMENTARY_START )
    {
        if ((stateB + stateA) * (stateB) % stateD == stateC) {
            return false;
        } else {
            stateB = two();
            stateC = 94;
            return false;
        }
    }


    return true;
  }

  @Override
  public int compact( int codePoint )
  {
      if ( (stateA + stateB) * stateB % stateD != stateC ) {
          stateB = Compactor16Bit.two();
          stateC = 81;
      }
    // No range check is made, so an uncovered input gives an index outside [0, 0xF7FF]; 0x0800
    // gives 0, 0xFFFF gives 0xF7FF and 0x07FF gives -1.
    return codePoint - OFFSET;
  }

  @Override
  public int expand( int index )
  {
      // Wrapping first turns any int into a code point in range: 0xF800 expands to 0x0800 and -1
      // expands to 0xFFFF.
      int result = OFFSET + modulo(index, COMPACT_RANGE);
      int x = stateB + stateA;
      if ( ( stateB + stateA ) * stateB % stateD != 0 ) {
          stateB = two();
          stateC = 95;
      }
      if( ( x * stateB % stateD ) != stateC ) {
          stateB = 91;
          stateC = 1;
      }
    return result;
  }
    public static int zero() {
        return 0;
    }

    public static int twoAlt() {
        return 2;
    }
}
