/*
 * Per-frame helpers that act on the static game state inherited from Game: score bookkeeping,
 * numeric readouts for the total and the two side amounts, the sound toggle button at the
 * top-left, BGM volume ramps, a frame-time measurement that yields a speed factor, and sound
 * teardown. Score load and save are only requested by writing a command code into scoCmd, and no
 * I/O happens here. Game's context constructor builds the single instance through the inherited
 * no-argument constructor, and myDraw calls bgmCtrl on every unpaused frame.
 */
package jp.beltalio.Dice;

import android.util.Log;

import javax.microedition.khronos.opengles.GL10;

public class Func extends Game
{
//===================================================
//!< ｹﾞｰﾑ画面OFF
//===================================================
public void disGame( boolean disFlg )
{
	gDis = disFlg;
}


//===================================================
//!< ｽｺｱGET
//===================================================
public void getScore ()
{
	// Only stores the command code, and nothing is loaded in this method; a later putScore call
	// overwrites it.
	scoCmd = S_GET;
}


//===================================================
//!< ｽｺｱPUT
//===================================================
public void putScore ()
{
	scoCmd = S_PUT;
}


//===================================================
//!< ｽｺｱ加算
//===================================================
public void addScore ( int addNum )
{
	// Clamps only the upper end at SCO_MAX; a negative addNum can take totSco below zero
	// unchecked. Every change then requests a save through putScore.
	totSco += addNum;
	if( totSco > SCO_MAX ) totSco = SCO_MAX;

	putScore();
}


//===================================================
//!< ﾒｲﾝﾙｰﾌﾟﾚｰﾄ測定
//===================================================
public void mesRate ()
{
	// t1 keeps the previous call's clock reading, so each call adds one frame interval in
	// milliseconds to mesTim. If t1 still holds 0.0 on the first call, that interval spans the
	// whole clock value, and the first window clamps to the maximum.
	t2 = t1;
	t1 = System.currentTimeMillis();
	mesTim += ( t1 - t2 );

	// Every tenth call turns the average interval into a speed factor: the time beyond 16.6 ms,
	// clamped to 0 to 16.6, is scaled by 0.06 and added to 1. This gives 1.0 at 16.6 ms or faster
	// and 1.996 at 33.2 ms or slower. Example: ten intervals totalling 250 ms average 25 ms, which
	// is 8.4 over, so spdAdj = 1.504.
	if( ( ++mesTct ) >= 10 ){
		float polTim = ( mesTim / 10 ) - 16.6f;
		if( polTim < 0.0f){ polTim = 0.0f; }
		else
		if( polTim > 16.6f ){ polTim = 16.6f; }

		spdAdj = 1.0f + (float)(( polTim ) * 0.06);	// スピードアップ補正値＝１．０＋（0～16.6＝0～60FPS）

		// Clearing both counters starts a fresh ten-call window.
		mesTct = 0;
		mesTim = 0.0f;
	}
}


//===================================================
//!< ﾎﾟｰｽﾞﾎﾞﾀﾝ表示
//===================================================
public void drawPauseBtn ( GL10 gl )
{
	// 左上ボタン
	// ON/OFFを表示
	if( gBgm != OFF )
		Draw.drawImg( gl , BTN_SON , -0.9f , 1.68f , ZP , 0.0f , 0.0f , 0.0f , 1.0f , 1.0f , 1.0f , 1.0f , 1.0f );
	else
		Draw.drawImg( gl , BTN_SOF , -0.9f , 1.68f , ZP , 0.0f , 0.0f , 0.0f , 1.0f , 1.0f , 1.0f , 1.0f , 1.0f );
}


//===================================================
//!< ﾎﾟｰｽﾞﾎﾞﾀﾝﾁｪｯｸ
//===================================================
public boolean chkPauseBtn ( float x , float y )
{
	// 左上ポーズ
	if( y > 1.28f && y < 2.08f ){
		// The hit area is the top-left strip: y strictly between 1.28 and 2.08, and x at or below
		// -0.5.
		if( x <= -0.5f ){
			mSe[SE_TOUCH].play();
			// Any value other than OFF becomes OFF, and OFF becomes ON.
			if( gBgm != OFF ) gBgm = OFF;
			else              gBgm = ON;
			// Requests a save after the toggle, the same command that addScore issues.
			putScore();				// ｽｺｱPUTさせる
			if( mBgm[0] != null ) mBgm[0].volume( BGM_VOL );
			// true tells the caller the touch was consumed by the button.
			return true;
		}
	}

	return false;
}


//===================================================
//!< ｽｺｱ表示
//===================================================
public void drawScore ( GL10 gl )
{
	int scWk,keta,scTmp;

	// ｽｺｱ制限
	if( totSco > SCO_MAX ) scTmp = SCO_MAX;
	else                   scTmp = totSco;

	// scTmp is reused: first it holds the clamped score, then each extracted digit.
	scWk = scTmp;
	// ｽｺｱ数値表示
	for( keta = SCO_KETA ; scWk != 0 ; keta-- ){
		scTmp = scWk % 10;										// 右端桁のｽｺｱ
		scWk  = ( scWk / 10 );
		// Digits are peeled from the right, and digit d is drawn as image id d+1. keta steps left
		// by 0.08 each time, so 305 draws 5 at x -0.20, 0 at -0.28 and 3 at -0.36, right-aligned
		// from keta 6.
		Draw.drawImg( gl , scTmp+1 , keta*0.08f-0.68f , -1.27f , ZP , 0.0f , 0.0f , 0.0f , 0.38f , 1.0f , 1.0f , 1.0f , 1.0f );
	}
	// ｽｺｱ数値表示（０の時）
	if( totSco == 0 ){
		// A zero score skips the loop and leaves keta at SCO_KETA, so a single 0 image lands in
		// the rightmost slot.
		Draw.drawImg( gl , 1 , keta*0.08f-0.68f , -1.27f , ZP , 0.0f , 0.0f , 0.0f , 0.38f , 1.0f , 1.0f , 1.0f , 1.0f );
	}

	Draw.drawImg( gl , TEX_HAVE , -0.80f , -1.28f , ZP , 0.0f , 0.0f , 0.0f , 0.4f , 1.0f , 1.0f , 1.0f , 1.0f );	// [ SCORE ]
	Draw.drawImg( gl , STR_YEN , 0.02f , -1.28f , ZP , 0.0f , 0.0f , 0.0f , 0.4f , 1.0f , 1.0f , 1.0f , 1.0f );	// ￥
}


//===================================================
//!< ﾍﾞｯﾄｱｯﾌﾟｽｺｱ表示
//===================================================
public void drawChoScore ( GL10 gl )
{
	int scWk,keta,scTmp;
	float fr,fg,fb;

	// The row that sidFlg selects (1 for this one) is drawn at full brightness; otherwise it is
	// dimmed to 0.70 grey.
	if( sidFlg != 1 ) fr = fg = fb = 0.70f;
	else              fr = fg = fb = 1.00f;

	// Unlike drawScore there is no SCO_MAX clamp here, so a value longer than six digits keeps
	// stepping left past keta 1.
	scWk = choSco;
	// ｽｺｱ数値表示
	for( keta = SCO_KETA ; scWk != 0 ; keta-- ){
		scTmp = scWk % 10;										// 右端桁のｽｺｱ
		scWk  = ( scWk / 10 );
		Draw.drawImg( gl , scTmp+1 , keta*0.08f-0.98f , 0.53f , ZP , 0.0f , 0.0f , 0.0f , 0.38f , fr , fg , fb , 1.0f );
	}
	// ｽｺｱ数値表示（０の時）
	if( choSco == 0 ){
		Draw.drawImg( gl , 1 , keta*0.08f-0.98f , 0.53f , ZP , 0.0f , 0.0f , 0.0f , 0.38f , fr , fg , fb , 1.0f );
	}
	Draw.drawImg( gl , SCO_CHO , -0.58f , 0.82f  , ZP , 0.0f , 0.0f , 0.0f , 1.0f , fr , fg , fb , 1.0f );	// [ CHO ]
	Draw.drawImg( gl , STR_YEN , -0.28f , 0.52f  , ZP , 0.0f , 0.0f , 0.0f , 0.4f , fr , fg , fb , 1.0f );	// ￥
}
public void drawHanScore ( GL10 gl )
{
	int scWk,keta,scTmp;
	float fr,fg,fb;

	// Works like drawChoScore, but is lit by sidFlg 2, reads hanSco and sits a row lower.
	if( sidFlg != 2 ) fr = fg = fb = 0.70f;
	else              fr = fg = fb = 1.00f;

	scWk = hanSco;
	// ｽｺｱ数値表示
	for( keta = SCO_KETA ; scWk != 0 ; keta-- ){
		scTmp = scWk % 10;										// 右端桁のｽｺｱ
		scWk  = ( scWk / 10 );
		Draw.drawImg( gl , scTmp+1 , keta*0.08f-0.98f , -0.33f , ZP , 0.0f , 0.0f , 0.0f , 0.38f , fr , fg , fb , 1.0f );
	}
	// ｽｺｱ数値表示（０の時）
	if( hanSco == 0 ){
		Draw.drawImg( gl , 1 , keta*0.08f-0.98f , -0.33f , ZP , 0.0f , 0.0f , 0.0f , 0.38f , fr , fg , fb , 1.0f );
	}
	Draw.drawImg( gl , SCO_HAN , -0.58f , -0.04f , ZP , 0.0f , 0.0f , 0.0f , 1.0f , fr , fg , fb , 1.0f );	// [ HAN ]
	Draw.drawImg( gl , STR_YEN , -0.28f , -0.34f  , ZP , 0.0f , 0.0f , 0.0f , 0.4f , fr , fg , fb , 1.0f );	// ￥
}


//===================================================
//!< ﾎﾞﾘｭｰﾑ制御
//===================================================
public void bgmCtrl ()
{
	int i;

	// Each BGM with a flag set moves 0.01 per call toward BGM_VOL (up) or 0 (down) and clears its
	// flag on arrival; going from 0 to 0.5 takes about 50 calls. volume is called without a null
	// check, so volUd[i] must be OFF for any slot whose player is null, for example after
	// rlsSound.
	for( i = 0 ; i<BGM_MAX ; i++ ){
		switch ( volUd[i]){																// フェードﾌﾗｸﾞ
		case VOL_UP:															// ﾌｪｰﾄﾞｲﾝ
				if( volLv[i] <= BGM_VOL ){
					volLv[i] += 0.01f;
					if( volLv[i] > BGM_VOL ){
						volLv[i] =  BGM_VOL;
						volUd[i] =  OFF;
					}
					mBgm[i].volume( volLv[i] );
				}
			break;
		case VOL_DW:															// ﾌｪｰﾄﾞｱｳﾄ
				if( volLv[i] >= 0.0f ){
					volLv[i] -= 0.01f;
					if( volLv[i] < 0.0f ){
						volLv[i] = 0.0f;
						volUd[i] = OFF;
					}
					mBgm[i].volume( volLv[i] );
				}

			break;
		}
	}
}


//===================================================
//!< BGM全ｽﾄｯﾌﾟ
//===================================================
public void stopBgmAll ()
{
	int i;

	for( i = 0 ; i<BGM_MAX ; i++ ){
		// Stops playback but keeps the objects, unlike rlsSound.
		if( mBgm[i] != null ) mBgm[i].stop();	// 停止
	}
}


//===================================================
//!< ｻｳﾝﾄﾞ解放
//===================================================
public void rlsSound ()
{
	int i;

	for( i = 0 ; i<BGM_MAX ; i++ ){
		if( mBgm[i] != null ){
			mBgm[i].stop();					// ｽﾄｯﾌﾟ
			mBgm[i].release();				// 解放
			// Nulling the slot lets the null checks in stopBgmAll, chkPauseBtn, myPause and
			// myResume skip it later.
			mBgm[i] = null;					// 初期化
		}
	}
	for( i= 0 ; i<SE_MAX ; i++ ){
		if( mSe[i] != null ){
			// Sound effects are released without a stop call first.
			mSe[i].release();				// 解放
			mSe[i] = null;					// 初期化
		}
	}
}


//===================================================
//!< ﾃﾞﾊﾞｯｸﾞｻｰﾋﾞｽ
//===================================================
public void log ( String msg )
{
	// Writes at verbose level under a fixed tag.
	Log.v( "---------" , msg );
}
}
