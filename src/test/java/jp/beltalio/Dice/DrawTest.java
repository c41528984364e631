/*
 * Checks that a die drawn through Draw.drawDice shows the viewer the pip count the game logic
 * stores for it in flg0. A proxy GL10 records every glRotatef call and the vertex and
 * texture-coordinate buffers. frontFace then replays the rotations on each face's centre, takes
 * the face nearest +z, and reads its pips back from its texture cell. The test repeats this over
 * 300 seeded throws and also requires 16 distinct orientations among them.
 */
package jp.beltalio.Dice;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DrawTest {

  private final List<float[]> rotations = new ArrayList<>();
  private final FloatBuffer[] cube = new FloatBuffer[2];

  // a GL that records the rotations and the cube's vertices and texture cells
  private final GL10 gl = (GL10) Proxy.newProxyInstance( GL10.class.getClassLoader(),
    new Class<?>[] { GL10.class }, ( proxy, m, a ) -> {
      if ( m.getName().equals( "glRotatef" ) ) rotations.add( new float[] { (float) a[0], (float) a[1], (float) a[2], (float) a[3] } );
      if ( m.getName().equals( "glVertexPointer" ) ) cube[0] = (FloatBuffer) a[3];
      if ( m.getName().equals( "glTexCoordPointer" ) ) cube[1] = (FloatBuffer) a[3];
      return null;
    } );

  // the die's face, read from its texture cell, that looks at the viewer (+z)
  private int frontFace() {
    int best = -1;
    // Starts below any face centre's z (centres lie half a unit from the origin), so one face is
    // always chosen.
    float bestZ = -2.0f;
    for ( int f = 0; f < 6; f++ ) {
      float[] c = new float[3];
      for ( int k = 0; k < 4; k++ ) for ( int i = 0; i < 3; i++ ) c[i] += cube[0].get( ( f * 4 + k ) * 3 + i ) / 4.0f;
      // Rotations are replayed newest first, because the last glRotatef call is the first one
      // applied to a vertex. Translation and scale are left out, since with zero offsets and a
      // uniform positive scale they cannot change which face points most toward +z.
      for ( int r = rotations.size() - 1; r >= 0; r-- ) c = rotate( rotations.get( r ), c );
      if ( c[2] > bestZ ) { bestZ = c[2]; best = f; }
    }
    float u = 0.0f, v = 0.0f;
    for ( int k = 0; k < 4; k++ ) { u += cube[1].get( ( best * 4 + k ) * 2 ) / 4.0f; v += cube[1].get( ( best * 4 + k ) * 2 + 1 ) / 4.0f; }
    // A face's mean texture coordinate is the centre of its cell, and row times three plus column
    // plus one gives the pips. Example: pip 5's centre (0.5, 0.75) gives row 1 and column 1, so 5.
    return (int) ( v * 2.0f ) * 3 + (int) ( u * 3.0f ) + 1;
  }

  private static float[] rotate( float[] r, float[] p ) {
    // Rotates p about the unit axis by an angle in degrees, using Rodrigues' formula, as glRotatef
    // does.
    double t = Math.toRadians( r[0] ), c = Math.cos( t ), s = Math.sin( t );
    float[] k = { r[1], r[2], r[3] };
    float dot = k[0] * p[0] + k[1] * p[1] + k[2] * p[2];
    float[] cross = { k[1] * p[2] - k[2] * p[1], k[2] * p[0] - k[0] * p[2], k[0] * p[1] - k[1] * p[0] };
    float[] out = new float[3];
    for ( int i = 0; i < 3; i++ ) out[i] = (float) ( p[i] * c + cross[i] * s + k[i] * dot * ( 1 - c ) );
    return out;
  }

  @Test
  public void eachDieShowsTheFaceThatTheResultCounts() {
    new Game( RuntimeEnvironment.getApplication() );
    Game.dice[0] = new Sprite();
    Game.dice[1] = new Sprite();
    Set<String> seen = new HashSet<>();
    for ( int seed = 0; seed < 300; seed++ ) {
      // A seeded generator makes each throw repeatable, so a failing seed can be rerun.
      SysFunc.rand = new Random( seed );
      Game.game.setDiceYaku();
      Sprite d = Game.dice[0];
      rotations.clear();
      Draw.drawDice( gl, Game.TEX_DICE, 0, 0, 0, 0.2f, 0.2f, 0.2f, 0, 0, 0, d.xrot, d.yrot, d.zrot, 1, 1, 1, 1, 1 );
      assertEquals( d.xrot + "," + d.yrot, d.flg0, frontFace() );
      seen.add( d.xrot + "," + d.yrot );
    }
    assertEquals( 16, seen.size() );
  }

}
