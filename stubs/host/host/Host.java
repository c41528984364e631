package host;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import jp.beltalio.Dice.DiceActivity;
import jp.beltalio.Dice.Game;

/**
 * Stand-in for the device that runs the game, under Robolectric (the host): it starts
 * DiceActivity, does the GL thread's part (the renderer's surface and frame callbacks, with
 * GlStub) and the finger's (taps on the game's view in screen pixels).
 */
public final class Host {

  public final int width, height;
  public ActivityController<DiceActivity> controller;
  public DiceActivity activity;
  private GL10 gl;

  public Host( int width, int height ) {
    this.width = width;
    this.height = height;
    // Robolectric plays a raw sound only once it is told its length.
    ShadowMediaPlayer.setMediaInfoProvider( source -> new ShadowMediaPlayer.MediaInfo( 60000, 0 ) );
    start();
  }

  /** A new process: the saved fields start at 0. */
  private void start() {
    Game.totSco = 0;
    Game.hiSco = 0;
    Game.gBgm = 0;
    Game.ketNo = 0;
    controller = Robolectric.buildActivity( DiceActivity.class ).setup();
    activity = controller.get();
    gl = GlStub.create();
    activity.onSurfaceCreated( gl, null );
    activity.onSurfaceChanged( gl, width, height );
  }

  public View view() {
    return ((ViewGroup) activity.findViewById( android.R.id.content )).getChildAt( 0 );
  }

  public View adBanner() {
    return ((ViewGroup) activity.findViewById( android.R.id.content )).getChildAt( 1 );
  }

  public void frames( int n ) {
    for ( int i = 0; i < n; i++ ) activity.onDrawFrame( gl );
  }

  public void tap( float x, float y ) {
    touch( MotionEvent.ACTION_DOWN, x, y );
    touch( MotionEvent.ACTION_UP, x, y );
  }

  private void touch( int action, float x, float y ) {
    MotionEvent e = MotionEvent.obtain( 0, 0, action, x, y, 0 );
    view().dispatchTouchEvent( e );
    e.recycle();
  }

  public void pause() { controller.pause(); }

  public void resume() { controller.resume(); }

  /** The activity is destroyed and a new one started, as in a new process. */
  public void restart() {
    controller.pause().stop().destroy();
    start();
  }

  public String status() {
    String dice = Game.dice[0] == null ? "0-0" : Game.dice[0].flg0 + "-" + Game.dice[1].flg0;
    return "scene=" + Game.gScn + " seq=" + Game.gSeq + " money=" + Game.totSco + " best=" + Game.hiSco
      + " cho=" + Game.choSco + " han=" + Game.hanSco + " stake=" + Game.ketNo + " dice=" + dice
      + " sound=" + ( Game.gBgm != Game.OFF ? "on" : "off" )
      + " ad=" + ( adBanner().getVisibility() == View.VISIBLE ? "shown" : "hidden" )
      + " wall=" + ShadowDialog.getShownDialogs().size();
  }

}
