/*
 * Loads the textures and sound effects shared across scenes, and resets a few Game values, as a
 * subclass of Game that uses its statics directly. IMG pairs each texture key with a drawable and
 * is loaded in one pass through Draw.loadImg. SND lists the effect resources in the order of the
 * SE indices, so mSe[i] holds the sound for index i.
 */
package jp.beltalio.Dice;

import android.content.Context;
import android.content.res.Resources;

import javax.microedition.khronos.opengles.GL10;

//********************************************************************
//* 初期化
//********************************************************************
public class Init extends Game
{
	// 共通テクスチャ（ｷｰと画像）。11 70 89 23 100～115 は各ｼｰﾝが読み込む
	private static final int[][] IMG = {
		{ 1, R.drawable.num0 }, { 2, R.drawable.num1 }, { 3, R.drawable.num2 }, { 4, R.drawable.num3 }, { 5, R.drawable.num4 },
		{ 6, R.drawable.num5 }, { 7, R.drawable.num6 }, { 8, R.drawable.num7 }, { 9, R.drawable.num8 }, { 10, R.drawable.num9 },
		{ BTN_START, R.drawable.btn_start }, { BTN_MANU, R.drawable.btn_manual }, { BTN_RCMD, R.drawable.btn_rcmd },
		{ TEX_BEST, R.drawable.str_best }, { BTN_RPLY, R.drawable.btn_replay }, { BTN_TITL, R.drawable.btn_title },
		{ TEX_SATU, R.drawable.coin }, { BTN_CHO, R.drawable.btn_cho }, { BTN_HAN, R.drawable.btn_han },
		{ STR_CHO, R.drawable.str_cho }, { STR_HAN, R.drawable.str_han }, { TEX_HAVE, R.drawable.str_have },
		{ STR_YEN, R.drawable.str_yen }, { SCO_CHO, R.drawable.sco_cho }, { SCO_HAN, R.drawable.sco_han },
		{ TEX_GVUP, R.drawable.btn_gvup }, { STR_NO, R.drawable.str_no },
		{ Y_11, R.drawable.y_11 }, { Y_12, R.drawable.y_12 }, { Y_13, R.drawable.y_13 }, { Y_14, R.drawable.y_14 },
		{ Y_15, R.drawable.y_15 }, { Y_16, R.drawable.y_16 }, { Y_22, R.drawable.y_22 }, { Y_23, R.drawable.y_23 },
		{ Y_24, R.drawable.y_24 }, { Y_25, R.drawable.y_25 }, { Y_26, R.drawable.y_26 }, { Y_33, R.drawable.y_33 },
		{ Y_34, R.drawable.y_34 }, { Y_35, R.drawable.y_35 }, { Y_36, R.drawable.y_36 }, { Y_44, R.drawable.y_44 },
		{ Y_45, R.drawable.y_45 }, { Y_46, R.drawable.y_46 }, { Y_55, R.drawable.y_55 }, { Y_56, R.drawable.y_56 },
		{ Y_66, R.drawable.y_66 },
		{ TEX_DICE, R.drawable.dice }, { TEX_HAND, R.drawable.hand }, { TEX_TUBO, R.drawable.tubo }, { TEX_KUMA, R.drawable.kuma },
		{ BTN_1, R.drawable.btn_1 }, { BTN_10, R.drawable.btn_10 }, { BTN_100, R.drawable.btn_100 },
		{ BTN_1000, R.drawable.btn_1000 }, { BTN_10000, R.drawable.btn_10000 },
		{ CSR_HAND, R.drawable.csr_hand }, { BTN_OPEN, R.drawable.btn_open },
		{ BTN_SON, R.drawable.btn_son }, { BTN_SOF, R.drawable.btn_sof }, { SAKURA, R.drawable.sakura },
	};

	// SE_TOUCH～SE_FURU の順
	private static final int[] SND = {
		R.raw.se_touch, R.raw.se_win, R.raw.se_lose, R.raw.se_go, R.raw.se_warau, R.raw.se_waoo, R.raw.se_furu,
	};


//===================================================
//!< 画像読み込み
//===================================================
public void myLoadImg ( GL10 gl , Context context )
{
	// A new GL context holds none of the names kept from an earlier one.
	TexMgr.delTexAll( gl );

	Resources res = context.getResources();
	// The table order is the load order. The key in column 0 is what draw calls pass later, and
	// column 1 is the image.
	for( int i = 0 ; i < IMG.length ; i++ ){
		Draw.loadImg( gl , res , IMG[i][0] , IMG[i][1] );
	}
}


//===================================================
//!< ｻｳﾝﾄﾞ読み込み
//===================================================
public void myLoadSnd ( Context context )
{
	// SE_MAX must not exceed SND's seven entries. The loop index doubles as the SE index.
	for( int i = 0 ; i < SE_MAX ; i++ ){
		mSe[i] = new SndSe( context , SND[i] );
	}
}


//===================================================
//!< 固定ﾃﾞｰﾀ初期設定
//===================================================
public void varInit ()
{
	// Resets the speed factor, the totals on both sides and the three command fields. 0 in scoCmd,
	// adsCmd and rcmCmd means DiceActivity has nothing to do.
	spdAdj = 1.0f;
	choSco = 0;
	hanSco = 0;
	scoCmd = 0;
	adsCmd = 0;
	rcmCmd = 0;
}

}
