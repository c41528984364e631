/*
 * Static OpenGL ES 1.x helpers that load bitmaps into textures, draw textured quads, boxes, dice
 * and flat rectangles, and set blending and lighting. The static initializer builds the shared
 * buffers once: a unit quad, and a unit cube whose faces carry either the whole image or one cell
 * of a 3 x 2 dice sheet. Each image or cube draw pushes the matrix, places and turns the model
 * through setMx, scales it, binds the texture that TexMgr holds for the given key, and pops the
 * matrix again, so the caller's transform is untouched. loadImg is what fills TexMgr with the
 * names and pixel sizes these draws look up.
 */
package jp.beltalio.Dice;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

//********************************************************************
//* 描画共通関数
//********************************************************************
/**
 * Static OpenGL ES 1.x helpers. Positions are in the game's normalized units, a texture drawn at
 * scale 1.0 covers 320 of its pixels per unit, and rotations are in turns applied Y, X, Z.
 */
public class Draw
{
	/**
	 * A 320-pixel-wide image drawn at scale 1.0 is 1.0 unit wide, so a 64 x 96 digit becomes 0.2 x
	 * 0.3 units.
	 */
	private static final float PIX_UNIT = 320.0f;				// 1.0単位のﾋﾟｸｾﾙ数

	// 1 x 1 の板（左下、右下、左上、右上）
	private static final FloatBuffer quadV = toBuf( new float[]{ -0.5f,-0.5f,0.0f, 0.5f,-0.5f,0.0f, -0.5f,0.5f,0.0f, 0.5f,0.5f,0.0f } );
	/**
	 * v runs from 1 at the bottom corners to 0 at the top because bitmap rows start at the top, so
	 * images come out upright.
	 */
	private static final FloatBuffer quadT = toBuf( new float[]{ 0.0f,1.0f, 1.0f,1.0f, 0.0f,0.0f, 1.0f,0.0f } );

	// 1 x 1 x 1 の箱：面ごとの目、法線、右向き、上向き
	private static final int[] FACE = { 4, 3, 2, 5, 1, 6 };
	/**
	 * For face f, FACE gives the pips, FACE_N the outward normal, and FACE_U and FACE_V the
	 * directions of the image's right and up. Each U x V equals N, so every face's strip winds
	 * counter-clockwise seen from outside. Opposite faces (4/3, 2/5, 1/6) add up to seven.
	 */
	private static final float[][] FACE_N = { {0,0,1}, {0,0,-1}, {1,0,0}, {-1,0,0}, {0,1,0}, {0,-1,0} };
	private static final float[][] FACE_U = { {1,0,0}, {-1,0,0}, {0,0,-1}, {0,0,1}, {1,0,0}, {1,0,0} };
	private static final float[][] FACE_V = { {0,1,0}, {0,1,0}, {0,1,0}, {0,1,0}, {0,0,-1}, {0,0,1} };
	/**
	 * The cube buffers hold 24 vertices, four per face in face order. boxT repeats the whole image
	 * on each face, while diceT gives each face its own cell.
	 */
	private static final FloatBuffer boxV, boxN, boxT, diceT;

	static {
		// Sized for 6 faces x 4 corners, with 3 floats per position or normal and 2 per texture
		// coordinate.
		float[] v = new float[6*4*3], n = new float[6*4*3], t = new float[6*4*2], d = new float[6*4*2];
		for( int f = 0 ; f < 6 ; f++ ){
			// ｻｲｺﾛ画像は 3 x 2 ﾏｽ（上段 1 2 3、下段 4 5 6）
			float u0 = ( ( FACE[f] - 1 ) % 3 ) / 3.0f;
			// Origin of the face's cell in the sheet. Example: pip 5 gives column 4 % 3 = 1 and
			// row 4 / 3 = 1, so u0 = 1/3 and v0 = 0.5.
			float v0 = ( ( FACE[f] - 1 ) / 3 ) / 2.0f;
			for( int k = 0 ; k < 4 ; k++ ){
				// k = 0..3 gives (su, sv) = (-0.5,-0.5), (0.5,-0.5), (-0.5,0.5), (0.5,0.5). That
				// is the same bottom-left, bottom-right, top-left, top-right order as quadV and
				// quadT.
				float su = ( k & 1 ) - 0.5f;
				float sv = ( k >> 1 ) - 0.5f;
				for( int a = 0 ; a < 3 ; a++ ){
					// Each corner is the face centre, half a unit out along the normal, plus its
					// offsets along the face's right and up.
					v[(f*4+k)*3+a] = FACE_N[f][a]*0.5f + FACE_U[f][a]*su + FACE_V[f][a]*sv;
					n[(f*4+k)*3+a] = FACE_N[f][a];
				}
				t[(f*4+k)*2]   = quadT.get( k*2 );
				t[(f*4+k)*2+1] = quadT.get( k*2+1 );
				// The whole-image coordinate is squeezed into one cell a third wide and half high.
				// For pip 5's bottom-left corner, (0, 1) becomes (1/3, 1.0).
				d[(f*4+k)*2]   = u0 + t[(f*4+k)*2] / 3.0f;
				d[(f*4+k)*2+1] = v0 + t[(f*4+k)*2+1] / 2.0f;
			}
		}
		boxV = toBuf( v );
		boxN = toBuf( n );
		boxT = toBuf( t );
		diceT = toBuf( d );
	}


	private static FloatBuffer toBuf( float[] a )
	{
		// GL reads vertex arrays from native memory, so the buffer is direct and in native byte
		// order, at 4 bytes per float.
		FloatBuffer fb = ByteBuffer.allocateDirect( a.length * 4 ).order( ByteOrder.nativeOrder() ).asFloatBuffer();
		// The position is reset to 0 after the put because GL reads from the buffer's current
		// position.
		fb.put( a ).position( 0 );
		return fb;
	}


//===================================================
//!< 画像読み込み
//===================================================
public static void loadImg ( GL10 gl , Resources res , int key , int resId )
{
	BitmapFactory.Options opt = new BitmapFactory.Options();
	// Keeps the file's own pixel size instead of scaling by screen density, so the size recorded
	// below, and the drawn size through PIX_UNIT, follow the file.
	opt.inScaled = false;										// 画素数のまま
	Bitmap bmp = BitmapFactory.decodeResource( res , resId , opt );

	int[] tex = new int[1];
	gl.glGenTextures( 1 , tex , 0 );
	gl.glBindTexture( GL10.GL_TEXTURE_2D , tex[0] );
	// No mipmaps are built, so the minifying filter must be one that does not use them. The
	// default filter does, and would leave the texture incomplete.
	gl.glTexParameterf( GL10.GL_TEXTURE_2D , GL10.GL_TEXTURE_MIN_FILTER , GL10.GL_LINEAR );
	gl.glTexParameterf( GL10.GL_TEXTURE_2D , GL10.GL_TEXTURE_MAG_FILTER , GL10.GL_LINEAR );
	gl.glTexParameterf( GL10.GL_TEXTURE_2D , GL10.GL_TEXTURE_WRAP_S , GL10.GL_CLAMP_TO_EDGE );
	gl.glTexParameterf( GL10.GL_TEXTURE_2D , GL10.GL_TEXTURE_WRAP_T , GL10.GL_CLAMP_TO_EDGE );
	GLUtils.texImage2D( GL10.GL_TEXTURE_2D , 0 , bmp , 0 );

	// The texture is filed under the caller's key, not its GL name, together with the bitmap's
	// pixel size.
	TexMgr.addTexID( key , tex[0] );
	TexMgr.addTexSize( key , bmp.getWidth() , bmp.getHeight() );
	// After texImage2D, GL holds its own copy of the pixels, so the bitmap is released at once.
	// Its size was already read above.
	bmp.recycle();
}


//===================================================
//!< 位置・回転（Y→X→Z、1.0=360度）
//===================================================
private static void setMx ( GL10 gl , float x , float y , float z , float xofs , float yofs , float zofs , float xrot , float yrot , float zrot )
{
	// Vertices see these calls in reverse order. A vertex is shifted by the offset, turned about
	// Z, then X, then Y, and finally moved to (x, y, z). The offset therefore swings around the
	// position as the rotations change. A rotation of 0.25 is 90 degrees.
	gl.glTranslatef( x , y , z );
	gl.glRotatef( yrot * 360.0f , 0.0f , 1.0f , 0.0f );
	gl.glRotatef( xrot * 360.0f , 1.0f , 0.0f , 0.0f );
	gl.glRotatef( zrot * 360.0f , 0.0f , 0.0f , 1.0f );
	gl.glTranslatef( xofs , yofs , zofs );
}


//===================================================
//!< 画像表示
//===================================================
public static void drawImg ( GL10 gl , int tex , float x , float y , float z , float xrot , float yrot , float zrot , float scale , float r , float g , float b , float a )
{
	drawImgOfs( gl , tex , x , y , z , 0.0f , 0.0f , xrot , yrot , zrot , scale , r , g , b , a );
}


//===================================================
//!< 画像表示（ｵﾌｾｯﾄ付き：回転後にずらす）
//===================================================
public static void drawImgOfs ( GL10 gl , int tex , float x , float y , float z , float xofs , float yofs , float xrot , float yrot , float zrot , float scale , float r , float g , float b , float a )
{
	gl.glPushMatrix();
	setMx( gl , x , y , z , xofs , yofs , 0.0f , xrot , yrot , zrot );
	// The quad's size comes from the texture's pixels. A 320 x 96 button at scale 2.0 is 2.0 x 0.6
	// units.
	gl.glScalef( TexMgr.getTexWidth( tex ) / PIX_UNIT * scale , TexMgr.getTexHeight( tex ) / PIX_UNIT * scale , 1.0f );
	gl.glBindTexture( GL10.GL_TEXTURE_2D , TexMgr.getTexID( tex ) );
	gl.glColor4f( r , g , b , a );
	gl.glEnableClientState( GL10.GL_VERTEX_ARRAY );
	gl.glEnableClientState( GL10.GL_TEXTURE_COORD_ARRAY );
	gl.glVertexPointer( 3 , GL10.GL_FLOAT , 0 , quadV );
	gl.glTexCoordPointer( 2 , GL10.GL_FLOAT , 0 , quadT );
	// Four vertices in strip order form the two triangles of the quad.
	gl.glDrawArrays( GL10.GL_TRIANGLE_STRIP , 0 , 4 );
	gl.glPopMatrix();
}


//===================================================
//!< 箱表示（各面に画像全体）
//===================================================
public static void drawBox ( GL10 gl , int tex , float x , float y , float z , float xsiz , float ysiz , float zsiz , float xofs , float yofs , float zofs , float xrot , float yrot , float zrot , float scale , float r , float g , float b , float a )
{
	drawCube( gl , tex , boxT , x , y , z , xsiz , ysiz , zsiz , xofs , yofs , zofs , xrot , yrot , zrot , scale , r , g , b , a );
}


//===================================================
//!< ｻｲｺﾛ表示（+z:4 -z:3 +x:2 -x:5 +y:1 -y:6）
//===================================================
public static void drawDice ( GL10 gl , int tex , float x , float y , float z , float xsiz , float ysiz , float zsiz , float xofs , float yofs , float zofs , float xrot , float yrot , float zrot , float scale , float r , float g , float b , float a )
{
	drawCube( gl , tex , diceT , x , y , z , xsiz , ysiz , zsiz , xofs , yofs , zofs , xrot , yrot , zrot , scale , r , g , b , a );
}


private static void drawCube ( GL10 gl , int tex , FloatBuffer texBuf , float x , float y , float z , float xsiz , float ysiz , float zsiz , float xofs , float yofs , float zofs , float xrot , float yrot , float zrot , float scale , float r , float g , float b , float a )
{
	gl.glPushMatrix();
	setMx( gl , x , y , z , xofs , yofs , zofs , xrot , yrot , zrot );
	// The cube is 1 unit on each side, so xsiz, ysiz and zsiz are full sizes before scale. With
	// lighting on, GL_NORMALIZE from ena3DLight keeps the normals unit length under this uneven
	// scaling.
	gl.glScalef( xsiz * scale , ysiz * scale , zsiz * scale );
	gl.glBindTexture( GL10.GL_TEXTURE_2D , TexMgr.getTexID( tex ) );
	gl.glColor4f( r , g , b , a );
	gl.glEnableClientState( GL10.GL_VERTEX_ARRAY );
	gl.glEnableClientState( GL10.GL_NORMAL_ARRAY );
	gl.glEnableClientState( GL10.GL_TEXTURE_COORD_ARRAY );
	gl.glVertexPointer( 3 , GL10.GL_FLOAT , 0 , boxV );
	gl.glNormalPointer( GL10.GL_FLOAT , 0 , boxN );
	gl.glTexCoordPointer( 2 , GL10.GL_FLOAT , 0 , texBuf );
	for( int f = 0 ; f < 6 ; f++ ){
		// One strip per face, starting at vertex f * 4, so the strips of neighbouring faces are
		// never joined into one.
		gl.glDrawArrays( GL10.GL_TRIANGLE_STRIP , f * 4 , 4 );
	}
	// Only the normal array is turned off again. The vertex and texture-coordinate arrays stay on,
	// just as the quad helpers leave them.
	gl.glDisableClientState( GL10.GL_NORMAL_ARRAY );
	gl.glPopMatrix();
}


//===================================================
//!< 矩形塗りつぶし（中心と全幅・全高）
//===================================================
public static void drawFillRect ( GL10 gl , float x , float y , float z , float w , float h , float r , float g , float b , float a )
{
	// Texturing is turned off so the colour alone fills the quad. It is turned back on afterwards
	// because the other helpers draw with it on, as onSurfaceCreated set it.
	gl.glDisable( GL10.GL_TEXTURE_2D );
	gl.glPushMatrix();
	gl.glTranslatef( x , y , z );
	// Because the quad is a unit quad, w and h are the full width and height around (x, y).
	gl.glScalef( w , h , 1.0f );
	gl.glColor4f( r , g , b , a );
	gl.glEnableClientState( GL10.GL_VERTEX_ARRAY );
	gl.glVertexPointer( 3 , GL10.GL_FLOAT , 0 , quadV );
	gl.glDrawArrays( GL10.GL_TRIANGLE_STRIP , 0 , 4 );
	gl.glPopMatrix();
	gl.glEnable( GL10.GL_TEXTURE_2D );
}


//===================================================
//!< ﾌﾞﾚﾝﾄﾞ（0:通常 1:加算）
//===================================================
public static void setBlend ( GL10 gl , int mode )
{
	gl.glEnable( GL10.GL_BLEND );
	// Mode 1 is additive: the source times its alpha is added to what is already there, so
	// overlaps brighten. Any other mode gives ordinary alpha blending.
	if( mode == 1 ) gl.glBlendFunc( GL10.GL_SRC_ALPHA , GL10.GL_ONE );
	else            gl.glBlendFunc( GL10.GL_SRC_ALPHA , GL10.GL_ONE_MINUS_SRC_ALPHA );
}


//===================================================
//!< 照光処理 ON（光の色）
//===================================================
public static void ena3DLight ( GL10 gl , float r , float g , float b )
{
	gl.glEnable( GL10.GL_LIGHTING );
	gl.glEnable( GL10.GL_LIGHT0 );
	// COLOR_MATERIAL makes the colour passed by the draw helpers act as the lit material colour.
	gl.glEnable( GL10.GL_COLOR_MATERIAL );
	gl.glEnable( GL10.GL_NORMALIZE );
	gl.glLightfv( GL10.GL_LIGHT0 , GL10.GL_DIFFUSE , new float[]{ r , g , b , 1.0f } , 0 );
	// Ambient light is 40% of the light's colour, so faces turned away from the light still show.
	gl.glLightfv( GL10.GL_LIGHT0 , GL10.GL_AMBIENT , new float[]{ r*0.4f , g*0.4f , b*0.4f , 1.0f } , 0 );
	// A w of 0 makes the light directional. GL transforms the position by the current modelview
	// matrix, so the direction depends on the matrix in force at this call.
	gl.glLightfv( GL10.GL_LIGHT0 , GL10.GL_POSITION , new float[]{ 0.3f , 0.6f , 1.0f , 0.0f } , 0 );	// 手前上からの平行光
}


//===================================================
//!< 照光処理 OFF
//===================================================
public static void dis3DLight ( GL10 gl )
{
	// Turns off the states ena3DLight enabled, in reverse order. The light's colours and position
	// stay stored in GL.
	gl.glDisable( GL10.GL_NORMALIZE );
	gl.glDisable( GL10.GL_COLOR_MATERIAL );
	gl.glDisable( GL10.GL_LIGHT0 );
	gl.glDisable( GL10.GL_LIGHTING );
}

}
