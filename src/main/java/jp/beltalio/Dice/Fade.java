/*
 * Drives a full-screen colour overlay that fades the picture to or from black or white, keeping
 * all its state in the shared sprite slot spr[FADE_SPR]. setFade primes the colour, the starting
 * alpha, the per-frame step and the direction. drawFade, called once per frame, moves alpha by
 * that step and draws the overlay. chkFade reports when no fade is running or a fade-out has
 * finished.
 */
package jp.beltalio.Dice;

import static jp.beltalio.Dice.Game.*;

import javax.microedition.khronos.opengles.GL10;

public class Fade
{
//===================================================
//!< ｺﾝｽﾄﾗｸﾀ
//===================================================
public Fade()
{
	// Replaces the shared fade slot, so this constructor must run before anything reads or writes
	// spr[FADE_SPR]; Game's context constructor creates it before myInit sets the slot's alpha.
	spr[FADE_SPR] = new Sprite();
}


//===================================================
//!< ﾌｪｰﾄﾞｾｯﾄ
//===================================================
public void setFade( int fadeNo , float fNum )
{
	// Mode 2 runs alpha down from 1 to reveal the picture, and mode 1 runs it up from 0 to cover
	// it; fNum is the alpha change per drawFade call. A fadeNo matching no case leaves the slot
	// unchanged.
	switch( fadeNo ){
		case BLACK_IN  :
			spr[FADE_SPR].mode = 2;
			spr[FADE_SPR].rcol = 0.0f;
			spr[FADE_SPR].gcol = 0.0f;
			spr[FADE_SPR].bcol = 0.0f;
			spr[FADE_SPR].alph = 1.0f;
			spr[FADE_SPR].tim0 = fNum;
			break;
		case BLACK_OUT  :
			spr[FADE_SPR].mode = 1;
			spr[FADE_SPR].rcol = 0.0f;
			spr[FADE_SPR].gcol = 0.0f;
			spr[FADE_SPR].bcol = 0.0f;
			spr[FADE_SPR].alph = 0.0f;
			spr[FADE_SPR].tim0 = fNum;
			break;
		case WHITE_IN  :
			spr[FADE_SPR].mode = 2;
			spr[FADE_SPR].rcol = 1.0f;
			spr[FADE_SPR].gcol = 1.0f;
			spr[FADE_SPR].bcol = 1.0f;
			spr[FADE_SPR].alph = 1.0f;
			spr[FADE_SPR].tim0 = fNum;
			break;
		case WHITE_OUT  :
			spr[FADE_SPR].mode = 1;
			spr[FADE_SPR].rcol = 1.0f;
			spr[FADE_SPR].gcol = 1.0f;
			spr[FADE_SPR].bcol = 1.0f;
			spr[FADE_SPR].alph = 0.0f;
			spr[FADE_SPR].tim0 = fNum;
			break;
	}
}


//===================================================
//!< ﾌｪｰﾄﾞﾁｪｯｸ
//===================================================
public boolean chkFade()
{
	// Mode 0 is a finished fade-in and 9 a finished fade-out, so true means no fade is in progress
	// and the caller may move on.
	if( spr[FADE_SPR].mode == 0 || spr[FADE_SPR].mode == 9 ) return true;

	return false;
}


//===================================================
//!< ﾌｪｰﾄﾞｽﾌﾟﾗｲﾄ
//===================================================
public void drawFade ( GL10 gl ) {

	// Modes other than 1 and 2, including the finished states 0 and 9, draw nothing at all.
	switch( spr[FADE_SPR].mode ){
		case 1  :	// fadeout
				// Example with step 0.25: alpha reads 0.25, 0.5, 0.75, 1.0, then 1.25 is clamped
				// to 1.0 and the mode becomes 9 on the fifth call, and that frame is still drawn
				// fully opaque.
				spr[FADE_SPR].alph = spr[FADE_SPR].alph + spr[FADE_SPR].tim0;
				if( spr[FADE_SPR].alph > 1.0f ){
					spr[FADE_SPR].alph = 1.0f;
					spr[FADE_SPR].mode = 9;
				}
				Draw.drawFillRect( gl , 0.0f , 0.0f , 0.0f , WIDTH * 4 , 6.0f , spr[FADE_SPR].rcol , spr[FADE_SPR].gcol , spr[FADE_SPR].bcol , spr[FADE_SPR].alph );
				break;

		case 2  :	// fadein
				spr[FADE_SPR].alph = spr[FADE_SPR].alph - spr[FADE_SPR].tim0;
				if( spr[FADE_SPR].alph < 0.0f ){
					spr[FADE_SPR].alph = 0.0f;
					spr[FADE_SPR].mode = 0;
				}
				Draw.drawFillRect( gl , 0.0f , 0.0f , 0.0f , WIDTH * 4 , 6.0f , spr[FADE_SPR].rcol , spr[FADE_SPR].gcol , spr[FADE_SPR].bcol , spr[FADE_SPR].alph );
				break;
	}
}


}
