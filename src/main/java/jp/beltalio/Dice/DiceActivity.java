/*
 * Hosts the game in one activity that is also the OpenGL renderer. It creates the Game and a GL
 * view, and fits a virtual screen of fixed aspect into whatever surface it is given. Each frame
 * draws through Game.myDraw. The game logic sends requests back through static command fields on
 * Game (scoCmd, adsCmd, rcmCmd), which are read and cleared on the GL thread after each draw.
 * Preference reads and writes happen on that thread, while changes to views are posted to the UI
 * thread. The ad banner sits over the GL view at the bottom and starts hidden.
 */
package jp.beltalio.Dice;

import android.app.Activity;
import android.content.SharedPreferences;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import ads.AdBanner;
import ads.RecommendWall;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

//********************************************************************
//* 起動ｱｸﾃｨﾋﾞﾃｨ＆ﾚﾝﾀﾞﾗ
//********************************************************************
public class DiceActivity extends Activity implements GLSurfaceView.Renderer
{
	private Game mGame;
	private SurfaceView mView;
	private AdBanner mAd;										// 広告ﾊﾞﾅｰ

//===================================================
//!< 起動
//===================================================
@Override
protected void onCreate ( Bundle savedInstanceState )
{
	super.onCreate( savedInstanceState );

	// A new activity has a new GL context, so its first surface loads everything again.
	Game.iniGLFg = false;
	mGame = new Game( this );

	mView = new SurfaceView( this );
	// Asks GLSurfaceView to keep the GL context, and with it the loaded textures, across onPause
	// and onResume.
	mView.setPreserveEGLContextOnPause( true );
	mView.setRenderer( this );
	setContentView( mView );

	mAd = new AdBanner( this );
	// Stays hidden until the game sends an ads command, which adsCtrl carries out.
	mAd.setVisibility( View.GONE );
	addContentView( mAd , new FrameLayout.LayoutParams( FrameLayout.LayoutParams.MATCH_PARENT , FrameLayout.LayoutParams.WRAP_CONTENT , Gravity.BOTTOM ) );
}


//===================================================
//!< Pause / Resume / 終了
//===================================================
@Override
protected void onPause ()
{
	super.onPause();
	// GLSurfaceView.onPause waits for the render thread to stop, so no onDrawFrame runs while
	// myPause works.
	mView.onPause();
	mGame.myPause();
}

@Override
protected void onResume ()
{
	super.onResume();
	mView.onResume();
	mGame.myResume();
}

@Override
protected void onDestroy ()
{
	// Releases the sound resources held through Game.func before the activity is torn down.
	Game.func.rlsSound();
	super.onDestroy();
}


//===================================================
//!< GL初期化
//===================================================
public void onSurfaceCreated ( GL10 gl , EGLConfig config )
{
	gl.glDisable( GL10.GL_DITHER );
	gl.glEnable( GL10.GL_TEXTURE_2D );
	gl.glTexEnvf( GL10.GL_TEXTURE_ENV , GL10.GL_TEXTURE_ENV_MODE , GL10.GL_MODULATE );
	gl.glShadeModel( GL10.GL_SMOOTH );
	gl.glDepthFunc( GL10.GL_LEQUAL );
	gl.glClearColor( 0.0f , 0.0f , 0.0f , 1.0f );
	Draw.setBlend( gl , 0 );

	// Resources load once per activity. onCreate clears the flag, so the first surface loads them
	// and later calls only redo the GL state above.
	if( !Game.iniGLFg ){
		Game.iniGLFg = true;
		Game.myResLoad( gl );
	}
}


//===================================================
//!< 画面ｻｲｽﾞ：WIDTH x HEIGHT の仮想画面を中央に
//===================================================
public void onSurfaceChanged ( GL10 gl , int w , int h )
{
	// Compares the aspect ratios by cross-multiplying, with no division. Example with a virtual
	// screen of 1 : 1.78: a 1000 x 1280 surface is wider, so its height is kept, mScrW comes to
	// about 720 and mSofX to about 140, leaving bars left and right.
	if( w * Game.HEIGHT > h * Game.WIDTH ){						// 横長：高さに合わせる
		Game.mScrH = h;
		Game.mScrW = (int)( h * Game.WIDTH / Game.HEIGHT );
	}
	else {														// 縦長：幅に合わせる
		Game.mScrW = w;
		Game.mScrH = (int)( w * Game.HEIGHT / Game.WIDTH );
	}
	Game.mSofX = ( w - Game.mScrW ) / 2;
	Game.mSofY = ( h - Game.mScrH ) / 2;

	gl.glViewport( Game.mSofX , Game.mSofY , Game.mScrW , Game.mScrH );
	gl.glMatrixMode( GL10.GL_PROJECTION );
	gl.glLoadIdentity();
	// The virtual screen spans -WIDTH..WIDTH and -HEIGHT..HEIGHT, with the origin at its centre
	// and y pointing up, so game units do not depend on the pixel size.
	gl.glOrthof( -Game.WIDTH , Game.WIDTH , -Game.HEIGHT , Game.HEIGHT , -10.0f , 10.0f );
	gl.glMatrixMode( GL10.GL_MODELVIEW );
}


//===================================================
//!< 毎ﾌﾚｰﾑ
//===================================================
public void onDrawFrame ( GL10 gl )
{
	gl.glClear( GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT );
	gl.glLoadIdentity();
	Game.myDraw( gl );
	// Commands are handled after the draw, so anything Game.myDraw set during this frame takes
	// effect in the same frame.
	scoCtrl();
	adsCtrl();
}


//===================================================
//!< ｽｺｱｺﾏﾝﾄﾞ：ｽｺｱ、ﾍﾞｽﾄ、BGM ON/OFF、賭け金の読み書き
//===================================================
private void scoCtrl ()
{
	// 0 means no command. A nonzero value other than S_GET or S_PUT is only cleared.
	if( Game.scoCmd == 0 ) return;

	SharedPreferences pref = getPreferences( MODE_PRIVATE );
	switch( Game.scoCmd ){
		case Game.S_GET:
			// With nothing saved, money, best and stake start at 0 and the music starts on.
			Game.totSco = pref.getInt( "totSco" , 0 );
			Game.hiSco  = pref.getInt( "hiSco" , 0 );
			Game.gBgm   = pref.getInt( "gBgm" , Game.ON );
			Game.ketNo  = pref.getInt( "ketNo" , 0 );
			break;
		case Game.S_PUT:
			// The best is raised here, at save time, so the saved best is never below the saved
			// money.
			if( Game.totSco > Game.hiSco ) Game.hiSco = Game.totSco;
			pref.edit().putInt( "totSco" , Game.totSco ).putInt( "hiSco" , Game.hiSco )
				.putInt( "gBgm" , Game.gBgm ).putInt( "ketNo" , Game.ketNo ).apply();
			break;
	}
	Game.scoCmd = 0;
}



//===================================================
//!< 広告ｺﾏﾝﾄﾞ（1:表示 2:非表示）と推薦ｺﾏﾝﾄﾞ（2:表示）をUIｽﾚｯﾄﾞで
//===================================================
private void adsCtrl ()
{
	if( Game.adsCmd != 0 ){
		// 1 shows the banner, and any other nonzero value hides it. vis is captured because the UI
		// thread runs the change later.
		final int vis = ( Game.adsCmd == 1 ) ? View.VISIBLE : View.GONE;
		// The command is cleared before the post, so each command causes exactly one visibility
		// change.
		Game.adsCmd = 0;
		runOnUiThread( () -> mAd.setVisibility( vis ) );
	}
	// Only the value 2 opens the wall and is cleared. Any other value is left as it is.
	if( Game.rcmCmd == 2 ){
		Game.rcmCmd = 0;
		runOnUiThread( () -> RecommendWall.show( this ) );
	}
}

}
