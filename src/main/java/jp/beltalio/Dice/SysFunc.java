/*
 * Static helpers: a shared Random seeded from the clock, a float in [0,1), and conversion between
 * degrees and radians.
 */
package jp.beltalio.Dice;

import java.util.Random;

public class SysFunc {

  public static Random rand = new Random(
    System.currentTimeMillis());

  // フロート型ランダム
  public static final float fRand() {
    return rand.nextFloat();
  }

  // 角度変換（deg -> rad）
  public static final float fDeg2Rad( float deg ) {
    // For example, 180 degrees gives about 3.1416.
    return (float)( deg * Math.PI / 180.0 );
  }

  // 角度変換（rad -> deg）
  public static final float fRad2Deg( float rad ) {
    return (float)( rad * 180.0 / Math.PI );
  }

}
