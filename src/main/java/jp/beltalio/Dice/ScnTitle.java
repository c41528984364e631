/*
 * Runs the title screen. init frees and reloads the title textures, builds three button sprites
 * off to the right, and picks either a credit sequence (sttSts 0) or the plain title (sttSts 2).
 * proc moves that state on each frame: 0 counts sttTm down and starts a white fade-out; 1 waits
 * for the fade sprite's alpha to reach 1, then fades back in and requests the ad; 2 slides the
 * buttons in one at a time, using sttTm as a gap between them. draw shows the credit or the title,
 * and tchStt maps touches onto the three button areas.
 */
package jp.beltalio.Dice;

import javax.microedition.khronos.opengles.GL10;

public class ScnTitle extends Game {

  private static final float BYO = -0.13f;


  public void init( GL10 gl ) {

    int i;

    // テクスチャ削除
    for ( i = 0; i < 16; i++ ) { TexMgr.delTex(gl, TEX_GAL + i); }
    TexMgr.delTex(gl, TEX_RYU);
    TexMgr.delTex(gl, TEX_MANU);
    TexMgr.delTex(gl, BG_TITL);	// タイトル背景画像
    TexMgr.delTex(gl, TIT_CRED);	// クレジット画像

    // 画像読み込み
    Draw.loadImg( gl, mContext.getResources(), TIT_CRED, R.drawable.title_credit );
    Draw.loadImg( gl, mContext.getResources(), BG_TITL, R.drawable.title_568h );


    // 変数の初期化
    for ( i = 0; i < 3; i++ ) {
      btn[i] = new Sprite();
      btn[i].mode = 1;
      btn[i].type = 0;
      // Each button starts off to the right at x 0.4, and proc slides it to about -0.41.
      btn[i].xpos = 0.4f;	// 右から出現
      btn[i].zpos = 0.5f;
      btn[i].scal = 1.0f;
    }
    btn[0].texn = BTN_START;
    btn[0].ypos = -0.1f;
    btn[1].texn = BTN_MANU;
    btn[1].ypos = -0.47f;
    btn[2].texn = BTN_RCMD;
    btn[2].ypos = -0.81f;

    // In state 2, proc only decrements sttTm until it reaches 0, so the first button waits 10
    // frames before it moves.
    sttTm = 10;	// 開始時間

    btnFg = false;

    // スコア読み込み
    func.getScore();

    // クレジット表示か否かの判定
    if ( gCre ) {
      gCre = false;	// クレジット表示完了
      sttSts = 0;
      // The credit image stays up for 200 frames before the white fade-out starts.
      sttTm = 200;
      gSeq = 0;
    } else {
      adsCmd = 1;	// 広告表示
      sttSts = 2;
    }

  }


  //*****************************
  // 毎フレーム処理
  public void proc() {

    if ( sttSts == 0 ) {
      sttTm--;
      if ( sttTm == 0 ) {
        sttSts++;
        fade.setFade( WHITE_OUT, 0.05f );
      }
    }

    else if ( sttSts == 1 ) {
      if ( spr[FADE_SPR].alph == 1.0f ) {	// 完全表示したら
        fade.setFade( WHITE_IN, 0.05f );
        sttSts++;
        adsCmd = 1;
      }
    }

    else if ( sttTm == 0 ) {
      if ( btn[0].mode == 1 ) {
        // The button moves a third of its remaining distance each frame, so the distance shrinks
        // by 2/3 per frame: 0.81, 0.54, 0.36 and so on. It drops below 0.01 after about 11 frames,
        // and the button then snaps to its target.
        btn[0].xpos -= (Math.abs(-0.41f-btn[0].xpos)/3.0f);
        if ( btn[0].xpos < -0.40f ) {
          btn[0].xpos = -0.41f;
          btn[0].mode = 2;
          // This 5-frame gap is counted down by the final else branch before the next button
          // starts moving.
          sttTm = 5;
        }
      } else if ( btn[1].mode == 1 ) {
        btn[1].xpos -= (Math.abs(-0.40f-btn[1].xpos)/3.0f);
        if ( btn[1].xpos < -0.39f ) {
          btn[1].xpos = -0.40f;
          btn[1].mode = 2;
          sttTm = 5;
        }
      } else if ( btn[2].mode == 1 ) {
        btn[2].xpos -= (Math.abs(-0.41f-btn[2].xpos)/3.0f);
        if ( btn[2].xpos < -0.40f ) {
          btn[2].xpos = -0.41f;
          // The last button sets no delay because nothing follows it.
          btn[2].mode = 2;
        }
      }
    }

    else sttTm--;


  }


  /**
   * Draws the high score right to left, starting at digit slot SCO_KETA and moving 0.09 left for
   * each digit. Each digit d is drawn with texture ID d+1. For example, 305 draws 5, 0 and 3 in
   * slots SCO_KETA, SCO_KETA-1 and SCO_KETA-2.
   */
  public void drawTitHiScore( GL10 gl ) {

    float dx;
    float lx;	// ラベル位置

    // When gLoc is false, the digits shift 0.1 left and the label shifts 0.05 left.
    if ( gLoc ) { dx = 0.0f; lx = 0.0f; }
    else { dx = -0.1f; lx = -0.05f; }

    // gLoc==true 右寄せ
    // gLoc==false 左寄せ

    int tmp = hiSco;
    int i = SCO_KETA;

    // Values above SCO_MAX are drawn as SCO_MAX.
    if ( tmp > SCO_MAX ) tmp = SCO_MAX;

    while ( tmp != 0 ) {
      int num = tmp % 10 + 1;
      tmp /= 10;
      Draw.drawImg( gl, num, dx-0.25f+0.09f*i, -1.2f, 0.5f,
                    0.0f, 0.0f, 0.0f, 0.4f, 1.0f, 1.0f, 0.0f, 1.0f );
      i--;
    }

    // A score of 0 never enters the loop, so this draws a single texture 1 in slot SCO_KETA.
    if ( hiSco == 0 ) {
      Draw.drawImg( gl, 1, dx-0.25f+0.09f*i, -1.2f, 0.5f,
                    0.0f, 0.0f, 0.0f, 0.4f, 1.0f, 1.0f, 0.0f, 1.0f );
    }

    Draw.drawImg( gl, TEX_BEST, lx-0.4f, -1.2f, 0.5f,
                  0.0f, 0.0f, 0.0f, 0.4f, 1.0f, 1.0f, 0.0f, 1.0f );
    Draw.drawImg( gl, STR_YEN, dx+0.5f, -1.2f, 0.5f,
                  0.0f, 0.0f, 0.0f, 0.4f, 1.0f, 1.0f, 0.0f, 1.0f );
  }


  /**
   * Same layout as drawTitHiScore, one row lower (y -1.35) with label TEX_HAVE.
   */
  public void drawTitScore( GL10 gl ) {

    float dx;
    float lx;	// ラベル位置

    if ( gLoc ) { dx = 0.0f; lx = 0.0f; }
    else { dx = -0.1f; lx = -0.05f; }

    // gLoc==true 右寄せ
    // gLoc==false 左寄せ

    int tmp = totSco;
    int i = SCO_KETA;

    if ( tmp > SCO_MAX ) tmp = SCO_MAX;

    while ( tmp != 0 ) {
      int num = tmp % 10 + 1;
      tmp /= 10;
      Draw.drawImg( gl, num, dx-0.25f+0.09f*i, -1.35f, 0.5f,
                    0.0f, 0.0f, 0.0f, 0.4f, 1.0f, 1.0f, 1.0f, 1.0f );
      i--;
    }

    // As in the high-score row, a total of 0 needs this explicit single digit.
    if ( totSco == 0 ) {
      Draw.drawImg( gl, 1, dx-0.25f+0.09f*i, -1.35f, 0.5f,
                    0.0f, 0.0f, 0.0f, 0.4f, 1.0f, 1.0f, 1.0f, 1.0f );
    }

    Draw.drawImg( gl, TEX_HAVE, lx-0.4f, -1.35f, 0.5f,
                  0.0f, 0.0f, 0.0f, 0.4f, 1.0f, 1.0f, 1.0f, 1.0f );
    Draw.drawImg( gl, STR_YEN, dx+0.5f, -1.35f, 0.5f,
                  0.0f, 0.0f, 0.0f, 0.4f, 1.0f, 1.0f, 1.0f, 1.0f );
  }


  public void draw( GL10 gl ) {


    // クレジット前の背景表示
    if ( sttSts < 2 ) {
      Draw.drawFillRect( gl, 0.0f, 0.0f, 0.5f, 2.0f, 4.0f,
                         1.0f, 1.0f, 1.0f, 1.0f );
      Draw.drawImg( gl, TIT_CRED, 0.0f, 0.0f, 0.5f, 0.0f, 0.0f, 0.0f,
                    1.0f, 1.0f, 1.0f, 1.0f, 1.0f );
      // Until state 2, only the white fill and the credit image are drawn, with no buttons or
      // scores.
      return;
    }

    // タイトル背景画像の表示
    Draw.drawImg( gl, BG_TITL, 0.0f, 0.0f, 0.5f, 0.0f, 0.0f, 0.0f,
                  1.0f, 1.0f, 1.0f, 1.0f, 1.0f );


    // ボタン描画
    for ( int i = 0; i < 3; i++ ) btn[i].draw(gl);

    // ハイスコア・スコア
    drawTitHiScore( gl );
    drawTitScore( gl );

    // ポーズボタン表示
    func.drawPauseBtn( gl );

  }


  //*****************************
  // タッチ処理
  public void tchStt( float x, float y ) {

    // Touches are ignored while the touch sound is not set up.
    if ( mSe[SE_TOUCH] == null ) return;

    // ポーズ
    if ( func.chkPauseBtn( x, y ) ) return;

    // ボタンを押したらロック
    if ( btnFg ) return;

    // The y bands enclose the button centres (-0.1, -0.47 and -0.81). A y of exactly -0.30 or
    // -0.64 falls in no band.
    if ( y < 0.04f && y > -0.30f ) {
      if ( x > -0.91f && x < 0.09f ) {
        // btnFg blocks all later touches, so a scene change cannot be triggered twice.
        btnFg = true;
        mSe[SE_TOUCH].play();
        scn.setScene( SCN_GAME );
      }

    } else if ( y < -0.30f && y > -0.64f ) {
      if ( x > -0.90f && x < 0.1f ) {
        btnFg = true;
        mSe[SE_TOUCH].play();
        scn.setScene( SCN_MANU );
      }

    } else if ( y < -0.64f && y > -0.98f ) {
      if ( x > -0.91f && x < 0.09f ) {
        mSe[SE_TOUCH].play();
        // Unlike the other two buttons, this one leaves btnFg clear, so it can be pressed again.
        rcmCmd = 2;
      }
    }

  }


}
