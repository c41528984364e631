package jp.beltalio.Dice;

import android.content.Context;
import android.opengl.GLSurfaceView;

//----------------------------------------------------------------------
//[SurfaceView.java]
//自作サーフェースビュークラス

//**********************************************************************
// 自作サーフェースビュークラス
public class SurfaceView extends GLSurfaceView {

  // コンストラクタ
  public SurfaceView( Context context ) {
    super( context );
    // Lets the view take focus so it can receive key events.
    setFocusable( true );
  }

}
