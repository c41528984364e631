/*
 * Holds the app's shared state as statics, together with the constants that index it, and drives
 * the per-frame flow. The state covers texture and sprite tables, sound objects and their volume
 * ramps, scene and sequence variables, scores and touch coordinates. The context constructor
 * stores the Context and creates one instance of each helper and scene; myResLoad then loads
 * images and sounds and calls myInit, which resets variables and selects the title scene. Each
 * frame, myDraw advances scene logic and volume ramps unless paused, then draws the scene, the
 * particles and the fade overlay on top. myPause and myResume mute and restore the BGM.
 */
package jp.beltalio.Dice;

import android.content.Context;

import javax.microedition.khronos.opengles.GL10;

//********************************************************************
//* ｹﾞｰﾑ共通定義
//********************************************************************
public class Game
{
	public static final int HUM = 0;
	public static final int TEX_PIER = 0;

	public static final int MAR_MAX = 1;					//マリオMAX

	/**
	 * Normalised horizontal extent; Fade draws its overlay WIDTH * 4 wide.
	 */
	public static final float WIDTH = 1.00f;			//正規化座標X
	public static final float HEIGHT = 1.78f;			//正規化座標Y
	public static final float BSIZE = 0.400f;			//ボタンサイズ

	/**
	 * Size of mTex, so every texture id constant below must stay under 200.
	 */
	public static final int TEX_MAX = 200;				//テクスチャMAX
	public static final int TEX_NULL = 0;				//浮き玉
		/**
		 * Score digit images sit at ids 1 to 10, because the Func score readouts draw digit d as
		 * id d+1.
		 */
		public static final int TEX_SCORE = 1;			//ゲーム・スコア
		public static final int TEX_BEST  = 20;			//タイトル・ベスト
		public static final int TEX_MANU  = 23;			//マニュアル
	public static final int TEX_RCMD = 24;				//推薦ゲーム
		public static final int TEX_SATU = 25;			//殺風景
	public static final int TEX_RYU = 70;				//チリン
	public static final int TEX_DICE = 71;				//サイコロ
	public static final int TEX_HAND = 72;				//ハンド
	public static final int TEX_TUBO = 73;				//ツボ
	public static final int TEX_KUMA = 74;				//ｸﾏ
	public static final int TEX_GAL = 100;				//人たち
	public static final int GAL_MAX = 8;				//GALMAX

	public static final int SPR_MAX = 100;				//SPR MAX
	public static final int STA_MAX = 10;				//STA MAX
	public static final int PAR_MAX = 10;				//PAR MAX
		public static final int PCNT = 20;				//ﾊﾟｰﾃｨｸﾙ表示数
		public static final int PSPR_MAX = 20;			//PAR SPR MAX
	public static final int PAR_SPR = 99;				//ﾊﾟｰﾃｨｸﾙ用スプライト
	public static final int STA_SPR = 109;				//ｽﾃｰﾀｽ用スプライト
	/**
	 * Size of spr: 121 slots, indices 0 to 120, so FADE_SPR is the last valid slot.
	 */
	public static final int TSPR_MAX = 121;				//最大SPR_MAX（中間数値を含む）
	/**
	 * Slot shared by Fade and myInit; its Sprite object is created by Fade's constructor.
	 */
	public static final int FADE_SPR = 120;				//画面ﾌｪｰﾄﾞ用スプライト

	public static final int SKR_MAX = 100;				//さくらMAX

	public static final float ZP = 0.50f;


	public static Context mContext;						//CONTEXT

	public static int mScrW;										// Screen W
	public static int mScrH;										// Screen H
	public static int mSofX;										// 仮想画面Xpos
	public static int mSofY;										// 仮想画面Ypos

	// テクスチャ＆スプライト
	public static int mTex[] = new int[ TEX_MAX ]; 	// テクスチャID配列
	/**
	 * Elements start as null, and only slots that some constructor fills, such as FADE_SPR, can be
	 * dereferenced.
	 */
	public static Sprite spr[] = new Sprite[ TSPR_MAX ];			//スプライト

	// ｻｳﾝﾄﾞ／ﾎﾞﾘｭｰﾑ Level
	public static final int BGM_MAX = 2;						// BGM数
	public static final int BGM_GAME = 0;
	public static final int BGM_END = 1;

	public static final int SE_MAX = 7;							// SE数
	public static final int SE_TOUCH = 0;
	public static final int SE_WIN = 1;
	public static final int SE_LOSE = 2;
	public static final int SE_GO = 3;
	public static final int SE_WARAU = 4;
	public static final int SE_WAOO = 5;
	public static final int SE_FURU = 6;

	/**
	 * Target of bgmCtrl's up ramp, and the level that myResume and the sound button restore.
	 */
	public static final float BGM_VOL = 0.5f;					// ﾎﾞﾘｭｰﾑ正規化値０～１.０
	public static final float SE_VOL = 1.0f;					// ﾎﾞﾘｭｰﾑ正規化値０～１.０
	public static SndBgm mBgm[] = new SndBgm[BGM_MAX];			// BGMｵﾌﾞｼﾞｪｸﾄ
	public static SndSe mSe[] = new SndSe[SE_MAX];				// SEｵﾌﾞｼﾞｪｸﾄ

	public static GL10 mGl;
	/**
	 * Current level of each BGM, stepped by 0.01 per frame in bgmCtrl.
	 */
	public static float volLv[] = new float[BGM_MAX];

	public static final int VOL_UP = 1;							// ﾎﾞﾘｭｰﾑ上昇
	public static final int VOL_DW = 2;							// ﾎﾞﾘｭｰﾑ下降
	/**
	 * Ramp direction per BGM: VOL_UP, VOL_DW, or OFF (0) when idle; bgmCtrl resets it to OFF when
	 * a ramp ends.
	 */
	public static int volUd[] = new int[BGM_MAX];				// ﾎﾞﾘｭｰﾑ変更ﾌﾗｸﾞ
	public static int bgmNo;									// 再生ＢＧＭ番号
	/**
	 * Only compared with OFF; drawPauseBtn shows it and chkPauseBtn toggles it.
	 */
	public static int gBgm;										// BGM ON/OFF
	public static int bgNo;

	public static float sScl;
	public static final int ERX_V = 2;							//バージョン

	// off チェック用
	public static boolean btnFg;							// 画面ボタン押下フラグ
	/**
	 * While true, myDraw skips scene processing and volume ramps but keeps drawing.
	 */
	public static boolean onPause;							// オンポーズチェック
	public static boolean gCre;									// 初回起動ﾌﾗｸﾞ
	public static boolean gLoc;									// 画面ﾛｯｸﾌﾗｸﾞ
	/**
	 * Set through Func.disGame.
	 */
	public static boolean gDis;									// 画面非表示フラグ
	public static boolean iniGLFg;								// GL初期化ﾌﾗｸﾞ
	public static boolean is1st;								// 初回起動判定

	public static int adsCmd;									// ﾄﾞｺﾓ広告ｺﾏﾝﾄﾞ

	public static int gScn;										// 場面変数
	public static int nScn;										// 場面変数次
	public static int oScn;										// 場面変数前
	public static int gSeq;

	public static final int SCN_TITL = 0;
	public static final int SCN_MANU = 1;
	public static final int SCN_GAME = 2;
	public static final int SCN_END  = 3;


	public static final int RNK_V = 1;
	public static final int RCM_V = 3;

	public static int rcmCmd;									// 推薦

	public static float accX;
	public static float accY;
	public static float accZ;
	public static float tchX;
	public static float tchY;

	public static float vRotX;
	public static float vRotY;
	public static float vRotZ;
	public static float vTraX;
	public static float vTraY;
	public static float vTraZ;

// particle
	public static float parX;
	public static float parY;
	public static float parS;

//スコア
	public static final int SCO_MAX = 999999;					// 最大SCO値
	public static final int SCO_RTRY = 10;						// 再挑戦ｺｽﾄ
	public static final int SCO_KETA = 6;						// ｽｺｱ桁数

	public static int totSco;									// 総ｽｺｱ
	/**
	 * Holds S_GET or S_PUT as written by Func.getScore and Func.putScore.
	 */
	public static int scoCmd;									// ｽｺｱｺﾏﾝﾄﾞ

	public static final int S_GET = 4;							// ｽｺｱ読み込みｺﾏﾝﾄﾞ
	public static final int S_PUT = 5;							// ｽｺｱ書き込みｺﾏﾝﾄﾞ
	public static final int S_CHK = 6;

//スコア
	public static int choSco;									// ｽｺｱ
	public static int hanSco;									// ｽｺｱ

	//ﾎﾞﾀﾝID
	public static final int BTN_START = 12;
	public static final int BTN_MANU  = 14;
	public static final int BTN_RCMD = 15;
	public static final int BTN_1 = 77;
	public static final int BTN_10 = 78;
	public static final int BTN_100 = 79;
	public static final int BTN_1000 = 87;
	public static final int BTN_10000 = 88;
	public static final int BTN_OPEN = 81;
	public static final int BTN_TITL = 22;
	public static final int BTN_CHO = 26;
	public static final int BTN_HAN = 27;

	public static final int STR_CHO = 28;
	public static final int STR_HAN = 29;
	public static final int TEX_HAVE = 30;
	public static final int STR_YEN = 31;
	public static final int SCO_CHO = 32;
	public static final int SCO_HAN = 33;
	public static final int TEX_GVUP = 34;
	public static final int STR_NO = 35;

	public static final int BTN_RPLY = 21;

	public static final int CSR_HAND = 80;
	public static final int BTN_SON = 85;
	public static final int BTN_SOF = 86;
	//ﾎﾞﾀﾝ状態
	public static final int OFF = 0;
	public static final int ON = 1;

	/**
	 * drawChoScore and drawHanScore light the row matching this value and dim the other.
	 */
	public static int sidFlg;							//1=CHO 2=HAN
	public static int sidSel;
	public static final int SQ_HAND = 0;				//ｼｰｹﾝｽ ﾊﾝﾄﾞﾘﾝｸﾞ
	public static final int SQ_BET  = 1;				//        ﾍﾞｯﾄﾀｲﾑ
	public static final int SQ_OPEN = 2;				//        ｵｰﾌﾟﾝ
	public static final int SQ_RSLT = 3;				//        ﾘｻﾞﾙﾄ
	public static int ketNo;

	public static int[] dRslt = new int[2];					//ﾀﾞｲｽ出目
	public static int sttTm;								//ｽﾃｰﾄｶｳﾝﾀ
	public static int sttSts;								//ｽﾃｰﾄ
	public static int rsltTm;								// リザルト表示タイム
	public static int rsltPari;								// パリ出目
	public static int rsltYaku;								// 役
	public static int addSco;								// 加点
	/**
	 * Helper and scene instances, all created by the context constructor; because they are static,
	 * a second context construction replaces every one of them.
	 */
	public static Func func;								//functionｸﾗｽ
	public static Init ini;									//initalizeｸﾗｽ
	public static ScnCtrl scn;								//ｼｰﾝｸﾗｽ
	public static ScnGame game;								//ｹﾞｰﾑｸﾗｽ
	public static ScnManu manu;								//ﾏﾆｭｱﾙｸﾗｽ
	public static ScnEnd end;								//ｴﾝﾄﾞｸﾗｽ
	public static ScnTitle titl;							//ﾀｲﾄﾙｸﾗｽ
	public static Mario mar;								//ﾏﾘｵ
	public static Particle par;
	public static Fade fade;
	public static Sprite hand = new Sprite();

	public static Sprite tubo = new Sprite();

	public static Sprite kane = new Sprite();

	public static Sprite kuma = new Sprite();

	// ダイス
	public static Sprite[] dice = new Sprite[ 2 ];
	public static Sprite[] gal = new Sprite[ GAL_MAX ];
	public static Sprite[] btn = new Sprite[ 3 ];

	// 桜
	public static Sprite[] skr = new Sprite[ SKR_MAX ];
	public static int incSco;							//SCO増加量
	public static int hiSco;							//最大数MAX
	public static int newTm;
	public static int endTm;
	public static int endSts;
	/**
	 * Values handled by Fade.setFade; any other number leaves the fade untouched.
	 */
	public static final int BLACK_IN = 0;				//ﾌｪｰﾄﾞ種類
	public static final int BLACK_OUT = 1;
	public static final int WHITE_IN = 2;
	public static final int WHITE_OUT = 3;

	public static final int KOSI = 0;											//伸縮：小
	public static final int BODY = 1;											//伸縮：中
	public static final int HEAD = 2;											//伸縮：大

	public static final int LEGL = 14;
	public static final int LEGR = 18;
	public static final int ARML = 6;
	public static final int ARMR = 10;

	/**
	 * Y_11 to Y_66 take the consecutive values 40 to 60, 21 constants in all.
	 */
	public static final int Y_11 = 40;

	public static final int Y_12 = 41;
	public static final int Y_13 = 42;
	public static final int Y_14 = 43;
	public static final int Y_15 = 44;
	public static final int Y_16 = 45;
	public static final int Y_22 = 46;
	public static final int Y_23 = 47;
	public static final int Y_24 = 48;
	public static final int Y_25 = 49;
	public static final int Y_26 = 50;
	public static final int Y_33 = 51;
	public static final int Y_34 = 52;
	public static final int Y_35 = 53;
	public static final int Y_36 = 54;
	public static final int Y_44 = 55;
	public static final int Y_45 = 56;
	public static final int Y_46 = 57;
	public static final int Y_55 = 58;
	public static final int Y_56 = 59;
	public static final int Y_66 = 60;


	public static final int BG_TITL = 11;
	public static final int TIT_CRED = 89;
	public static final int SAKURA = 90;
	public static final int DICE_MAX = 2;
	public static final int END_DICE0 = 75;
	public static final int END_DICE1 = 76;

	/**
	 * mesTct counts calls in Func.mesRate's ten-call window, mesTim sums their milliseconds,
	 * spdAdj holds the resulting factor, and t1 and t2 hold the last two clock readings.
	 */
	public static int mesTct;										//ﾒｲﾝﾙｰﾌﾟﾚｰﾄ測定用
	public static float mesTim;									//ﾒｲﾝﾙｰﾌﾟﾚｰﾄ測定用
	public static float spdAdj;
	public static double t1,t2;

//********************************************************************
//* アプリ開始時用
//********************************************************************
//===================================================
//!< ｺﾝｽﾄﾗｸﾀ
//===================================================
public Game ( Context context) {

	// Stored first, because myResLoad later passes it to the image and sound loaders.
	mContext = context;

	// Each helper is built once here. Func extends Game but goes through the empty no-argument
	// constructor, so creating it does not rerun this constructor. Fade must exist before myInit
	// writes spr[FADE_SPR].
	ini = new Init();
	func = new Func();
	scn = new ScnCtrl();
	mar = new Mario();
	par = new Particle();
	fade = new Fade();

	//=== Scenes ===//
	titl = new ScnTitle();
	manu = new ScnManu();
	game = new ScnGame();
	end = new ScnEnd();

	return;
}

/**
 * Used by subclasses such as Func, and leaves every static untouched.
 */
public Game () {}


//===================================================
//!< loadGLtexture
//===================================================
public static void myResLoad ( GL10 gl )
{
	// Requires the context constructor to have run first, since ini and mContext come from it.
	ini.myLoadImg( gl,mContext );
	ini.myLoadSnd( mContext );
	myInit( gl );
}


//===================================================
//!< main Init:gl初期化後処理
//===================================================
public static void myInit ( GL10 gl )
{
	// 固定ﾃﾞｰﾀ初期設定
	ini.varInit();

	// Both the current and the next scene start at the title. The fade slot's alpha is then set
	// fully opaque, which only shows if its mode is 1 or 2.
	gScn = SCN_TITL;
	nScn = gScn;
	gCre = true;	// create flg

	// フェードイン
	spr[FADE_SPR].alph = 1.0f;

}


//===================================================
//!< main Draw
//===================================================
public static void myDraw ( GL10 gl )
{
	// Paused frames still draw the scene; only the logic and the volume ramps stop.
	if( !onPause ){
		// game control
		scn.procScene( gl );
		func.bgmCtrl();
	}
	// draw
	scn.drawScene( gl );
	par.drawParticle( gl );// パーティクル
	// Drawn last so the fade overlay covers both the scene and the particles.
	fade.drawFade( gl );// フェード用
}


public static void myTchStt (float x, float y) {
	// Only the touch start is passed to the scene controller; movement is just recorded in tchX
	// and tchY.
	scn.tchSttScene( x, y );
}


public static void myTchMove (float x, float y) {
	tchX = x;
	tchY = y;
}


public static void myTchEnd () {
	// Zero marks that no touch is active, so a touch exactly at (0,0) reads the same.
	tchX = 0.0f;
	tchY = 0.0f;
}

//===================================================
//!< Resume
//===================================================
public void myResume() {
	onPause = false;

	// Restores each existing BGM to BGM_VOL, not to its volLv ramp level.
	for( int i = 0 ; i<BGM_MAX ; i++ ){
		// resume
		if( mBgm[i] != null ) mBgm[i].volume( BGM_VOL );
	}
	return;
}


//===================================================
//!< Pause
//===================================================
public void myPause() {
	onPause = true;

	// Mutes each existing BGM by setting its volume to 0; the players are not stopped.
	for( int i = 0 ; i<BGM_MAX ; i++ ){
		// pause
		if( mBgm[i] != null ) mBgm[i].volume( 0.0f );
	}
	return;
}

}
