/*
 * Holds one sound effect in a single-stream SoundPool. play stays silent while Game.gBgm is 0, and
 * release drops the pool.
 */
package jp.beltalio.Dice;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

public class SndSe {

  // Member fields
  private SoundPool mSePool;
  private int mSe;


  public SndSe( Context ctx, int res ) {
    // With one stream, a new play can cut off the sound that is still playing.
    mSePool = new SoundPool( 1, AudioManager.STREAM_MUSIC, 0 );
    mSe = mSePool.load( ctx, res, 1 );
  }

  public void play() {
    if ( Game.gBgm == 0 ) return;
    mSePool.play( mSe, 1, 1, 1, 0, 1 );
  }

  public void release() {
    mSePool.release();
    mSePool = null;
  }


}
