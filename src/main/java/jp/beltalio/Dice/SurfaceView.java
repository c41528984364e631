/*
 * Sends touch events from the GL view to Game's static handlers. Pixel coordinates are first
 * mapped so that x spans ±Game.WIDTH and y spans ±Game.HEIGHT, with y pointing up.
 */
package jp.beltalio.Dice;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

//----------------------------------------------------------------------
//[SurfaceView.java]
//自作サーフェースビュークラス

//**********************************************************************
// 自作サーフェースビュークラス
public class SurfaceView extends GLSurfaceView {

  // コンストラクタ
  public SurfaceView( Context context ) {
    super( context );
    setFocusable( true );
  }

  // タッチ（画面ﾋﾟｸｾﾙ → 仮想画面の正規化座標）
  @Override
  public boolean onTouchEvent( MotionEvent e ) {
    // A touch at mSofX gives -WIDTH, and one at mSofX+mScrW gives +WIDTH.
    float x = ( ( e.getX() - Game.mSofX ) * 2.0f / Game.mScrW - 1.0f ) * Game.WIDTH;
    float y = ( 1.0f - ( e.getY() - Game.mSofY ) * 2.0f / Game.mScrH ) * Game.HEIGHT;
    switch ( e.getAction() ) {
    case MotionEvent.ACTION_DOWN: Game.myTchStt( x, y ); break;
    case MotionEvent.ACTION_MOVE: Game.myTchMove( x, y ); break;
    case MotionEvent.ACTION_UP:   Game.myTchEnd(); break;
    default: break;
    }
    // Returning true for every action keeps the move and up events coming after a down.
    return true;
  }

}
