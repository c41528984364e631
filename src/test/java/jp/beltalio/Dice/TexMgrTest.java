/*
 * Checks the texture table kept in TexMgr. It confirms that Init loads each shared texture with a
 * nonzero GL name and its file's pixel size, and that deleting one key leaves the others intact.
 * GlStub supplies the GL10 calls, handing out names from 1.
 */
package jp.beltalio.Dice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.GlStub;

@RunWith(RobolectricTestRunner.class)
public class TexMgrTest {

  @Test
  public void initLoadsEveryCommonTextureWithItsNameAndSize() {
    new Init().myLoadImg( GlStub.create(), RuntimeEnvironment.getApplication() );

    int[][] sizes = { { 1, 64, 96 }, { 10, 64, 96 }, { Game.BTN_START, 320, 96 }, { Game.TEX_SATU, 320, 96 },
      { Game.Y_11, 256, 96 }, { Game.Y_66, 256, 96 }, { Game.TEX_DICE, 256, 128 }, { Game.TEX_KUMA, 320, 320 },
      { Game.BTN_10000, 160, 128 }, { Game.BTN_SOF, 64, 64 }, { Game.SAKURA, 64, 64 } };
    for ( int[] s : sizes ) {
      assertNotEquals( "name of " + s[0], 0, TexMgr.getTexID( s[0] ) );
      assertEquals( "width of " + s[0], s[1], TexMgr.getTexWidth( s[0] ) );
      assertEquals( "height of " + s[0], s[2], TexMgr.getTexHeight( s[0] ) );
    }
    // Lists every key the Init table loads by number. Keys that the scenes load are absent.
    int[] all = { 1,2,3,4,5,6,7,8,9,10, 12,14,15, 20,21,22, 25,26,27,28,29,30,31,32,33,34,35,
      40,41,42,43,44,45,46,47,48,49,50,51,52,53,54,55,56,57,58,59,60, 71,72,73,74, 77,78,79,80,81, 85,86,87,88, 90 };
    for ( int key : all ) assertNotEquals( "size of " + key, 0, TexMgr.getTexWidth( key ) );
  }

  @Test
  public void deletingOneKeyKeepsTheOthers() {
    GL10 gl = GlStub.create();
    // The first texture gets GL name 1, which is also the key of digit 0.
    Draw.loadImg( gl, RuntimeEnvironment.getApplication().getResources(), Game.TEX_MANU, R.drawable.manual );
    // The second texture gets GL name 2 under key 1, so a delete that confused keys with GL names
    // would lose it.
    Draw.loadImg( gl, RuntimeEnvironment.getApplication().getResources(), 1, R.drawable.num0 );
    assertEquals( 1, TexMgr.getTexID( Game.TEX_MANU ) );

    TexMgr.delTex( gl, Game.TEX_MANU );

    assertEquals( 0, TexMgr.getTexID( Game.TEX_MANU ) );
    assertEquals( 0, TexMgr.getTexWidth( Game.TEX_MANU ) );
    // Key 1 keeps its 64 x 96 size after TEX_MANU, which held GL name 1, is deleted.
    assertEquals( 64, TexMgr.getTexWidth( 1 ) );
    assertEquals( 96, TexMgr.getTexHeight( 1 ) );
  }

}
