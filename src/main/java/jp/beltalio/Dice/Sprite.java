/*
 * Holds the drawing and motion state for one object as public fields that scenes set directly.
 * draw picks one of Draw's routines by type, but only when mode is nonzero. jump and jumpSpd move
 * ypos down toward ybas under gravity while fjmp is set. calcMx applies the sprite's translation
 * and rotations to the current GL matrix and stores parts of the resulting modelview matrix.
 */
package jp.beltalio.Dice;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class Sprite {

  // Member fields
  public int	mode;
  public int	texn;
  public float	xpos;
  public float	ypos;
  public float	zpos;	// 表示位置
  public float	ybas;	// ベースY座標	ジャンプ後の定位置
  public float	xofs;
  public float	yofs;
  public float	zofs;	// オフセット
  public float	xrot;
  public float	yrot;
  public float	zrot;	// 角度
  public float	scal;
  public float	rcol;
  public float	gcol;
  public float	bcol;
  public float	alph;
  public int	anmn;
  public int	anmi;
  public int	atmb;
  public int	atmc;

  public int	fjmp;	// ジャンプフラグ
  public float	sjmp;	// ジャンプスピード
  public float	grab;	// 重力加速度

  public int	flg0;
  public int	flg1;
  public int	flg2;
  public int	flg3;
  public float	tim0;
  public float	tim1;
  public float	tim2;
  public float	tim3;

  public int	type;	// 描画タイプ（0:drawImgOfs 1:drawBox 2:drawDice）

  public float	xtmt;
  public float	ytmt;
  public float	ztmt;
  public float	yxmt;
  public float	yymt;
  public float	yzmt;
  public float	zxmt;
  public float	zymt;
  public float	zzmt;

  // サイズ
  public float	xsiz;
  public float	ysiz;
  public float	zsiz;



  // Constructor
  public Sprite() {
    this.mode = 0;
    this.texn = 0;
    this.xpos = 0.0f;
    this.ypos = 0.0f;
    this.zpos = 0.0f;
    this.ybas = 0.0f;
    this.xofs = 0.0f;
    this.yofs = 0.0f;
    this.zofs = 0.0f;
    this.xrot = 0.0f;
    this.yrot = 0.0f;
    this.zrot = 0.0f;
    this.scal = 1.0f;
    this.rcol = 1.0f;
    this.gcol = 1.0f;
    this.bcol = 1.0f;
    this.alph = 1.0f;
    // anmn is -1 until setAnm sets an animation number and resets its index and timer.
    this.anmn = -1;
    this.anmi = 0;
    this.atmb = 0;
    this.atmc = 0;

    this.fjmp = 0;
    this.sjmp = 0.0f;
    this.grab = 0.1f;

    this.flg0 = 0;
    this.flg1 = 0;
    this.flg2 = 0;
    this.flg3 = 0;
    this.tim0 = 0.0f;
    this.tim1 = 0.0f;
    this.tim2 = 0.0f;
    this.tim3 = 0.0f;

    this.type = 0;

    this.xsiz = 0.1f;
    this.ysiz = 0.1f;
    this.zsiz = 0.1f;
  }


  public void setAnm( int n )
  {
    anmn = n;
    anmi = 0;
    atmc = 0;
  }


  public void jump()
  {
    if ( fjmp == 0 ) return;
    // Example with ypos 0.5, ybas 0 and grab 0.1: sjmp goes 0.1, 0.2, 0.3 and ypos goes 0.4, 0.2,
    // then -0.1, which is clamped to 0. The next call clears fjmp. A negative sjmp moves the
    // sprite up first.
    if ( ypos > ybas ) {
      sjmp += grab;
      ypos -= sjmp;
      if ( ypos < ybas ) ypos = ybas;
    } else fjmp = 0;
  }


  public void jumpSpd()
  {
    if ( fjmp == 0 ) return;
    if ( ypos > ybas ) {
      // Game.spdAdj scales both the gain in speed and the distance moved per call.
      sjmp += (grab * Game.spdAdj);
      ypos -= (sjmp * Game.spdAdj);
      if ( ypos < ybas ) ypos = ybas;
    } else fjmp = 0;
  }


  public void draw( GL10 gl )
  {
    // Mode 0 hides the sprite.
    if ( mode == 0 ) return;
    switch ( type )
    {
    case 0: Draw.drawImgOfs( gl, texn, xpos, ypos, zpos, xofs, yofs,
        xrot, yrot, zrot, scal, rcol, gcol, bcol, alph );
      break;
    case 1: Draw.drawBox( gl, texn, xpos, ypos, zpos,
        xsiz, ysiz, zsiz, xofs, yofs, zofs,
        xrot, yrot, zrot, scal, rcol, gcol, bcol, alph );
      break;
    case 2: Draw.drawDice( gl, texn, xpos, ypos, zpos,
        xsiz, ysiz, zsiz, xofs, yofs, zofs,
        xrot, yrot, zrot, scal, rcol, gcol, bcol, alph );
      break;
    default: break;
    }
  }


  public void calcMx( GL10 gl )
  {
    gl.glTranslatef( xpos, ypos, zpos );
    // Rotations are given in turns, times 360 for degrees, and are applied in Y, X, Z order.
    gl.glRotatef( yrot * 360.0f, 0.0f, 1.0f, 0.0f );
    gl.glRotatef( xrot * 360.0f, 1.0f, 0.0f, 0.0f );
    gl.glRotatef( zrot * 360.0f, 0.0f, 0.0f, 1.0f );
    // The matrix is read back through GL11. The stored values are the Y-axis column (4 to 6), the
    // Z-axis column (8 to 10) and the translation (12 to 14).
    float[] matrix = new float[16];
    ((GL11)gl).glGetFloatv( GL11.GL_MODELVIEW_MATRIX, matrix, 0 ); 
    xtmt = matrix[12];
    ytmt = matrix[13];
    ztmt = matrix[14];
    yxmt = matrix[4];
    yymt = matrix[5];
    yzmt = matrix[6];
    zxmt = matrix[8];
    zymt = matrix[9];
    zzmt = matrix[10];
  }


  public void drawMx( GL10 gl ) {
    // draw runs before calcMx, so the sprite is drawn with the matrix as it was before its own
    // transform is applied.
    draw( gl );
    calcMx( gl );
  }



  public void anime() {}


}
