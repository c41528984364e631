package jp.beltalio.Dice;

import android.content.Context;
import android.media.MediaPlayer;

public class SndBgm {

  // Member fields
  private MediaPlayer mBgm;


  public SndBgm( Context ctx, int res, boolean loop ) {
    mBgm = MediaPlayer.create( ctx, res );
    // Wraps one MediaPlayer per track.
    mBgm.setLooping( loop );
  }

  public void play() {
    // Calling play while the track is already playing leaves it running; it does not rewind.
    if ( mBgm.isPlaying() == false ) { mBgm.seekTo(0); mBgm.start(); }
  }

  public void stop() {
    // Paused, not stopped: a stopped player cannot start again without prepare, and play() rewinds.
    if ( mBgm.isPlaying() ) mBgm.pause();
  }

  public void volume( float v ) {
    // gBgm 0 forces silence whatever volume is asked for.
    if ( Game.gBgm == 0 ) v = 0.0f;
    mBgm.setVolume( v, v );
  }

  public boolean isPlaying() {
    return mBgm.isPlaying(); 
  }

  // 再生位置取得
  public int getPos() {
    return mBgm.getCurrentPosition();
  }

  public void release() {
    // The player is nulled, so no method may be called after release.
    mBgm.release();
    mBgm = null;
  }


}
