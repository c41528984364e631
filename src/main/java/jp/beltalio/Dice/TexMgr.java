/*
 * Keeps two static tables keyed by texture key: one holds the GL texture name and the other the
 * image size. delTex frees the GL texture and removes both entries, but only when a name is stored
 * for the key.
 */
package jp.beltalio.Dice;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

public class TexMgr {

  //---------- テクスチャID格納ハッシュマップ ---------- 

  // キー
  private static Map<Integer,Integer> mTexID =
    new Hashtable<Integer,Integer>();

  // 格納関数
  public static final void addTexID( int key, int num ) {
    mTexID.put( key, num );
  }

  // 取得関数
  public static final int getTexID( int key ) {
    Integer num = mTexID.get( key );
    // An unknown key gives 0, which binds no texture.
    if ( num == null ) return 0;
    return num;
  }



  //---------- テクスチャ画像サイズ格納ハッシュマップ ---------- 

  // キー
  private static Map<Integer,int[]> mTexSize =
    new Hashtable<Integer,int[]>();

  // 格納関数
  public static final void addTexSize( int key, int x, int y ) {
    int[] size = { x, y };
    mTexSize.put( key, size );
  }

  // 取得関数
  public static final int getTexWidth( int key ) {
    int[] size = mTexSize.get( key );
    // An unknown key gives a width or height of 0.
    if ( size == null ) return 0;
    return size[0];
  }
  public static final int getTexHeight( int key ) {
    int[] size = mTexSize.get( key );
    if ( size == null ) return 0;
    return size[1];
  }



  //---------- テクスチャ情報削除 ---------- 

  // 削除（テクスチャIDとそのサイズを）
  public static final void delTex( GL10 gl, int key ) {
    if ( mTexID.containsKey( key ) ) {
      int[] array = new int[] { mTexID.get( key ) };
      gl.glDeleteTextures( 1, array, 0 );
      mTexID.remove( key );
      mTexSize.remove( key );
    }
  }

  // 全削除
  public static final void delTexAll( GL10 gl ) {
    // The keys are copied first because delTex removes entries from mTexID during the loop.
    List<Integer> delList = new ArrayList<Integer>( mTexID.keySet() );
    Iterator<Integer> keyIte = delList.iterator();
    while ( keyIte.hasNext() ) {
      delTex( gl, keyIte.next() );
    }
  }


}
