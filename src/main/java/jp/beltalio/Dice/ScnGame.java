/*
 * Runs one scene of a two-dice odd-or-even betting game: init resets the sprites and picks a
 * background, and proc advances one frame of whichever phase gSeq names. The phases run hand shake
 * (SQ_HAND), then betting (SQ_BET), then cup opening (SQ_OPEN), then result and payout (SQ_RSLT),
 * then back to the hand shake. When totSco reaches zero after a loss, the scene ends instead.
 * State is shared through fields: the sprites, the bet totals choSco, hanSco and totSco, and the
 * countdowns sttTm, rsltTm and endTm. tchStt turns touches into phase changes. draw renders the
 * current phase and also counts down rsltTm, which proc waits on before kumaCtrl runs.
 */
package jp.beltalio.Dice;

import javax.microedition.khronos.opengles.GL10;

//----------------------------------------------------------
public class ScnGame extends Game {

//----------------------------------------------------------
// ゲームシーン初期化

public void init( GL10 gl ) {

	// hand and tubo start at the same x of 0.5 so the hand sits over the cup; handCtrl and
	// openCtrl later move them from a y of 3.5 down to 0.6.
	hand.mode  = 0;
	hand.type  = 0;
	hand.xpos  = 0.5f;
	hand.zpos  = 0.5f;
	hand.texn  = TEX_HAND;
	hand.scal  = 1.0f;
	
	tubo.mode  = 0;
	tubo.type  = 0;
	tubo.xpos  = 0.5f;
	tubo.zpos  = 0.5f;
	tubo.texn  = TEX_TUBO;
	tubo.scal  = 1.0f;
	
	kuma.mode  = 0;
	kuma.type  = 0;
	kuma.xpos  = -0.4f;
	kuma.zpos  = 0.5f;
	kuma.texn  = TEX_KUMA;
	kuma.scal  = 1.0f;

	kane.mode  = 0;
	kane.type  = 0;
	// kane gets no xpos here; tchStt places it at (-0.6, -1.0), the wallet icon's spot, each time
	// a coin is tapped.
	kane.zpos  = 0.5f;
	kane.texn  = TEX_SATU;
	kane.scal  = 0.5f;

	// Only dice[0] and dice[1] get positions below and only those two are drawn and scored,
	// although DICE_MAX sprites are created.
	for ( int i = 0; i < DICE_MAX; i++ ) {
		dice[i] = new Sprite();
		
		dice[i].mode = 1;
		dice[i].type = 2;
		dice[i].zpos = -1.0f;
		
		dice[i].xsiz = 0.2f;
		dice[i].ysiz = 0.2f;
		dice[i].zsiz = 0.2f;
		dice[i].texn = TEX_DICE;
		dice[i].scal = 1.0f;
	}
	
	dice[0].xpos = SysFunc.fRand() * 0.1f + 0.3f;
	dice[0].ypos = SysFunc.fRand() * 0.1f + 0.5f;
	
	// Because oft_x and oft_y are the cosine and sine of one angle scaled by 0.5, dice[1] always
	// lands 0.5 away from dice[0]. For example, an angle of 90 degrees puts it directly 0.5 above.
	double   rad = SysFunc.fDeg2Rad( SysFunc.fRand() * 360.0f ); 
	float oft_x  = (float)Math.cos( rad ) * 0.5f;
	float oft_y  = (float)Math.sin( rad ) * 0.5f;
	
	dice[1].xpos = dice[0].xpos + oft_x;
	dice[1].ypos = dice[0].ypos + oft_y;
	
	for ( int i = 0; i < GAL_MAX; i++ ) {
		gal[i] = new Sprite();
		
		gal[i].mode = 1;
		gal[i].type = 0;
		gal[i].scal = 1.0f;
		
		// Sprites are spaced 0.16 apart from -0.57, so gal[0] sits at -0.57 and gal[1] at -0.41.
		gal[i].xpos = i * 0.16f + -0.57f;
		gal[i].ybas = -0.43f;
		gal[i].ypos = gal[i].ybas;
		gal[i].zpos = 0.5f;
	}
	
	for ( int i = 0; i < SKR_MAX; i++ ) {
		skr[i] = new Sprite();
		skr[i].mode = 0;
		skr[i].type = 0;
		skr[i].texn = SAKURA;
		skr[i].flg0 = (int)(SysFunc.fRand() * 100.0f);
	}
	

	// Title and image textures are released before TEX_RYU is reloaded, so the slot holds only the
	// background chosen below.
	for ( int i = 0; i < 16; i++ ) {
		TexMgr.delTex( gl, TEX_GAL + i );
	}
	
	TexMgr.delTex( gl, BG_TITL );
	TexMgr.delTex( gl, TEX_RYU );

	// The else-if draws a fresh random number instead of reusing the first one, so 0.6 is tested
	// only on the 0.3-and-above path. bgNo records the choice so draw can place the image.
	if ( SysFunc.fRand() < 0.3f ) {
		Draw.loadImg( gl, mContext.getResources(), TEX_RYU, R.drawable.bg_women1 );
		bgNo = 1;
	}
	else if ( SysFunc.fRand() < 0.6f ) {
		Draw.loadImg( gl, mContext.getResources(), TEX_RYU, R.drawable.bg_women2 );
		bgNo = 2;
	}
	else {
		Draw.loadImg( gl, mContext.getResources(), TEX_RYU, R.drawable.ryu );
		bgNo = 0;
	}

	// sttTm of 100 makes proc idle for 100 frames before any phase logic runs.
	sttSts = 0;
	sttTm  = 100;
	endTm  = 0;
	bgmNo  = 0;
	sidFlg = 0;
	sidSel = 0;
	adsCmd = 1;

	// A player with money starts at the cup shake; with totSco at zero the scene opens in betting,
	// where tchStt allows only the give-up button.
	if ( totSco != 0 ) {
		gSeq = SQ_HAND;
		hand.mode = 1;
	}
	else {
		gSeq  = SQ_BET;
	}
	

	// The first track is started here; proc swaps between this track and a second one whenever the
	// current one stops.
	mBgm[0] = new SndBgm( mContext, R.raw.enka,  false );
	mBgm[0].play();
	mBgm[0].volume( BGM_VOL );
}


//----------------------------------------------------------
// サイコロの出目設定
public void setDiceYaku() {
        //サイコロの出目
        for ( int i = 0; i < 2; i++ ) {
                
                // The random integer is reduced mod 4 and scaled by 0.25, so each rotation becomes
                // a quarter step.
                dice[i].xrot = (int)(SysFunc.fRand() * 100.0f) % 4 * 0.25f;
                dice[i].yrot = (int)(SysFunc.fRand() * 100.0f) % 4 * 0.25f;
                
                float xrot = dice[i].xrot;
                float yrot = dice[i].yrot;
                
                // The chain covers all 16 pairs of quarter steps, 0, 0.25, 0.5 and 0.75 on each
                // axis, and gives each pair the face chkRslt reads from flg0. For example, x 0.25
                // with y 0.5 gives 6.
                if      ( xrot == 0.0f  && yrot == 0.0f  ) { dice[i].flg0 = 4; }
                else if ( xrot == 0.5f  && yrot == 0.5f  ) { dice[i].flg0 = 4; }
                else if ( xrot == 0.0f  && yrot == 0.75f ) { dice[i].flg0 = 2; }
                else if ( xrot == 0.25f && yrot == 0.75f ) { dice[i].flg0 = 2; }
                else if ( xrot == 0.5f  && yrot == 0.75f ) { dice[i].flg0 = 2; }
                else if ( xrot == 0.75f && yrot == 0.75f ) { dice[i].flg0 = 2; }
                else if ( xrot == 0.0f  && yrot == 0.5f  ) { dice[i].flg0 = 3; }
                else if ( xrot == 0.5f  && yrot == 0.0f  ) { dice[i].flg0 = 3; }
                else if ( xrot == 0.0f  && yrot == 0.25f ) { dice[i].flg0 = 5; }
                else if ( xrot == 0.25f && yrot == 0.25f ) { dice[i].flg0 = 5; }
                else if ( xrot == 0.5f  && yrot == 0.25f ) { dice[i].flg0 = 5; }
                else if ( xrot == 0.75f && yrot == 0.25f ) { dice[i].flg0 = 5; }
                else if ( xrot == 0.25f && yrot == 0.0f  ) { dice[i].flg0 = 1; }
                else if ( xrot == 0.75f && yrot == 0.5f  ) { dice[i].flg0 = 1; }
                else if ( xrot == 0.75f && yrot == 0.0f  ) { dice[i].flg0 = 6; }
                else if ( xrot == 0.25f && yrot == 0.5f  ) { dice[i].flg0 = 6; }
        }
        
        // The dice are re-placed on each call with the same rule as init, so every round shows a
        // new layout.
        dice[0].xpos = SysFunc.fRand() * 0.1f + 0.3f;
        dice[0].ypos = SysFunc.fRand() * 0.1f + 0.5f;
        
        double   rad = SysFunc.fDeg2Rad( SysFunc.fRand() * 360.0f ); 
        float oft_x  = (float)Math.cos( rad ) * 0.5f;
        float oft_y  = (float)Math.sin( rad ) * 0.5f;
        
        dice[1].xpos = dice[0].xpos + oft_x;
        dice[1].ypos = dice[0].ypos + oft_y;
}

//----------------------------------------------------------
// サイコロの出目チェック
public void chkRslt() {
	
	int low, high;

	// Sorts the two faces so that low <= high. This means 2-5 and 5-2 both map to the same
	// result.
	if ( dice[0].flg0 < dice[1].flg0 ) {
		low  = dice[0].flg0;
		high = dice[1].flg0;
	}
	else {
		low  = dice[1].flg0;
		high = dice[0].flg0;
	}
	
	// The result is an image id from Y_11 to Y_66, which rsltDraw draws directly. It stays at Y_11
	// if no branch matches.
	rsltYaku = Y_11;
	
	if ( low == 1 && high == 1 ) { rsltYaku = Y_11; }	//１−１
	else if ( low == 1 && high == 2 ) { rsltYaku = Y_12; }	//１−２
	else if ( low == 1 && high == 3 ) { rsltYaku = Y_13; }	//１−３
	else if ( low == 1 && high == 4 ) { rsltYaku = Y_14; }	//１−４
	else if ( low == 1 && high == 5 ) { rsltYaku = Y_15; }	//１−５
	else if ( low == 1 && high == 6 ) { rsltYaku = Y_16; }	//１−６
	else if ( low == 2 && high == 2 ) { rsltYaku = Y_22; }	//２−２
	else if ( low == 2 && high == 3 ) { rsltYaku = Y_23; }	//２−３
	else if ( low == 2 && high == 4 ) { rsltYaku = Y_24; }	//２−４
	else if ( low == 2 && high == 5 ) { rsltYaku = Y_25; }	//２−５
	else if ( low == 2 && high == 6 ) { rsltYaku = Y_26; }	//２−６
	else if ( low == 3 && high == 3 ) { rsltYaku = Y_33; }	//３−３
	else if ( low == 3 && high == 4 ) { rsltYaku = Y_34; }	//３−４
	else if ( low == 3 && high == 5 ) { rsltYaku = Y_35; }	//３−５
	else if ( low == 3 && high == 6 ) { rsltYaku = Y_36; }	//３−６
	else if ( low == 4 && high == 4 ) { rsltYaku = Y_44; }	//４−４
	else if ( low == 4 && high == 5 ) { rsltYaku = Y_45; }	//４−５
	else if ( low == 4 && high == 6 ) { rsltYaku = Y_46; }	//４−６
	else if ( low == 5 && high == 5 ) { rsltYaku = Y_55; }	//５−５
	else if ( low == 5 && high == 6 ) { rsltYaku = Y_56; }	//５−６
	else if ( low == 6 && high == 6 ) { rsltYaku = Y_66; }	//６−６

	// Only the sum's low bit is checked. For example, 2 + 5 = 7 is odd, giving rsltPari 1, which
	// kumaCtrl pays to side 2; 3 + 3 is even, giving 0, which pays side 1.
	if ( ( ( dice[0].flg0 + dice[1].flg0 ) & 1 ) == 0 ) {
		rsltPari = 0;
	}
	else {
		rsltPari = 1;
	}
}


//--------------------------------------------------------------
//丁半ベット

public void betCtrl() {

	// A coin launched by tchStt rises 0.1 per frame from y -1.0 and is added to the chosen pile
	// once it passes that pile's height. Side 1 needs about 19 frames to pass 0.8.
	if ( kane.mode != 0 ) {
		kane.ypos += 0.1f;
		
		if ( sidFlg == 1 ) {
			if ( kane.ypos > 0.8f ) {
				kane.mode = 0;
				choSco += kane.flg0;
				
				// Any amount over the SCO_MAX limit goes back to totSco, so no money is lost.
				if ( choSco > SCO_MAX ) {
					totSco += choSco - SCO_MAX;
					choSco  = SCO_MAX;
				}					
			}
		}
		else 
		if ( sidFlg == 2 ) {
			// The side 2 pile is lower, so the coin stops after about 10 frames, once it passes
			// -0.05.
			if ( kane.ypos > -0.05f ) {
				kane.mode = 0;
				hanSco += kane.flg0;
				
				if ( hanSco > SCO_MAX ) {
					totSco += hanSco - SCO_MAX;
					hanSco  = SCO_MAX;
				}					
			}
		}

	}
}


//--------------------------------------------------------------
//丁半ベットの腕の制御

public void handCtrl() {

	// hand.mode steps through a small state machine. Mode 1 sets up, 2 lowers hand and cup, 10 to
	// 12 shake, and 3 lifts the hand away while leaving the cup down for betting.
	switch ( hand.mode ) {
		
		case 1:
			tubo.xpos = 0.5f;
			tubo.ypos = 3.5f;
			tubo.mode = 2;
			
			hand.xpos = 0.5f;
			hand.ypos = 3.5f;
			hand.mode = 2;
			
			// flg1 counts the shakes: starting from 5, mode 10 produces four moves before it
			// reaches zero.
			hand.flg1 = 5;
			hand.flg2 = 0;
			hand.atmc  = 30;
			sidFlg     = 0;
			break;
		
		case 2:
			hand.ypos -= 0.2f;
			tubo.ypos -= 0.2f;
			// Once down, y is clamped to 0.6 and atmc holds the pose for 30 frames before shaking
			// starts.
			if ( hand.ypos < 0.6f ) {
				hand.ypos = 0.6f;
				tubo.ypos = 0.6f;
				hand.atmc--;
				if ( hand.atmc == 0 ) {
					hand.mode = 10;
					hand.atmc = 10;
					
					// The faces and result are fixed here, while the cup is closed, so nothing on
					// screen can change them before openCtrl reveals the dice.
					setDiceYaku();
					chkRslt();
				}
			}
			break;
		
		// atmc, set to 30 by mode 10, delays the lift. Only the hand rises; tubo stays at 0.6 for
		// the betting phase.
		case 3:
			if ( hand.atmc == 0 ) {
				hand.ypos += 0.2f;
				if ( hand.ypos > 3.5f ) {
					hand.mode = 0;
					gSeq  = SQ_BET;
				}
			}
			else {
				hand.atmc--;
			}
			break;



		case 10:
			hand.flg1--;
			// flg2 toggles 1, 0, 1, 0 on the four passes, giving left, right, left, right. Each
			// move runs 3 frames of 0.1, so the cup ends at its start x.
			if ( hand.flg1 != 0 ) {
				hand.flg2++;
				hand.flg2 &= 1;
				if ( hand.flg2 != 0 ) {
					hand.mode = 11;
				}
				else {
					hand.mode = 12;
				}
				hand.flg0 = 3;
			}
			else {
				hand.mode = 3;
				hand.atmc = 30;
			}
			break;

		// Hand and cup move together so the cup appears held, and the shake sound plays as each
		// move ends.
		case 11:
			hand.xpos -= 0.1f;
			tubo.xpos -= 0.1f;
			hand.flg0--;
			if ( hand.flg0 == 0 ) {
				hand.mode = 10;
				mSe[SE_FURU].play();
			}
			break;

		case 12:
			hand.xpos += 0.1f;
			tubo.xpos += 0.1f;
			hand.flg0--;
			if ( hand.flg0 == 0 ) {
				hand.mode = 10;
				mSe[SE_FURU].play();
			}
			break;
	}
}


//--------------------------------------------------------------
//ツボを開ける動作

public void openCtrl() {
	
	// Reuses the hand's mode numbers for a separate sequence: lower the empty hand, grip, lift
	// hand and cup together, pause, then hand over to the result phase.
	switch ( hand.mode ) {
		
		case 1:
			hand.xpos = 0.5f;
			hand.ypos = 3.5f;
			hand.mode = 2;
			
			hand.flg1 = 5;
			hand.flg2 = 0;
			hand.atmc  = 30;
			break;
		
		case 2:
			hand.ypos -= 0.2f;
			if ( hand.ypos < 0.6f ) {
				hand.ypos = 0.6f;
				hand.atmc--;
				if ( hand.atmc == 0 ) {
					hand.mode = 3;
				}
			}
			break;
		
		// tubo rises with the hand here, which uncovers the dice; draw starts drawing them from
		// mode 3 on.
		case 3:
			hand.ypos += 0.2f;
			tubo.ypos += 0.2f;
			if ( hand.ypos > 3.5f ) {
				hand.mode = 4;
				hand.atmc = 30;
			}
			break;



		// rsltTm of 50 delays kumaCtrl through proc and the parity text through rsltDraw. sScl of
		// 2.0 starts that text large so rsltDraw can shrink it.
		case 4:
			hand.atmc--;
			if ( hand.atmc == 0 ) {
				hand.mode = 0;
				tubo.mode = 0;
				gSeq  = SQ_RSLT;
				kuma.mode = 1;
				
				sScl   = 2.0f;
				rsltTm = 50;
			}
			break;

		default:
			break;
	}
}


//--------------------------------------------------------------
//クマさんの動き

public void kumaCtrl() {
	
	boolean win;
	// A win means an even sum with side 1 chosen, or an odd sum with side 2 chosen.
	win = rsltPari == 0 && sidFlg == 1;
	win |= rsltPari == 1 && sidFlg == 2;

	if ( win ) {
		
		switch ( kuma.mode ) {
			
			case 1:
				kuma.xpos = -0.4f;
				kuma.ypos = 3.5f;
				kuma.mode = 2;
				kuma.atmc = 40;
				mSe[SE_WIN].play();
				break;
			
			case 2:
				kuma.atmc--;
				if ( kuma.atmc == 0 ) {
					mSe[SE_WARAU].play();
					kuma.mode = 3;
				}
				break;
			
			case 3:
				kuma.ypos -= 0.05f;
				
				// The bear comes down to the height of whichever pile was bet on, 2.2 for side 1
				// and 1.4 for side 2, and then carries the coins down with it.
				if ( sidFlg == 1 ) {
					if ( kuma.ypos < 2.2f ) {
						// kane.mode is zero only on the first frame past the threshold, so the
						// doubled payout is computed once. For example, 100 on the pile gives
						// addSco 200.
						if ( kane.mode == 0 ) {
							addSco = ( choSco + hanSco ) * 2;
							choSco = 0;
							hanSco = 0;
						}
						kane.mode = 1;
						kane.ypos -= 0.05f;
					}
				}
				else
				if ( sidFlg == 2 ) {
					if ( kuma.ypos < 1.4f ) {
						if ( kane.mode == 0 ) {
							addSco = ( choSco + hanSco ) * 2;
							choSco = 0;
							hanSco = 0;
						}
						kane.mode = 1;
						kane.ypos -= 0.05f;
					}
				}
				
				// The payout is credited only when the bear reaches 0.45, and totSco is capped at
				// SCO_MAX before being saved.
				if ( kuma.ypos < 0.45f ) {
					kuma.mode = 4;
					kuma.flg0 = 30;
					totSco += addSco;
					
					if ( totSco > SCO_MAX ) {
						totSco = SCO_MAX;
					}
					
					func.putScore();
				}
				break;
			
			case 4:
				kuma.flg0--;
				if ( kuma.flg0 == 0 ) {
					kuma.mode = 5;
				}
				break;
			
			// After the bear leaves, play restarts at the cup shake with hand.mode 1, because a
			// winner always has money.
			case 5:
				kuma.ypos += 0.05f;
				if ( kuma.ypos > 3.5f ) {
					kuma.mode = 0;
					kane.mode = 0;
					gSeq  = SQ_HAND;
					hand.mode = 1;
				}
				break;
			
			default:
				break;
		}
	}
	else {
		switch ( kuma.mode ) {
			
			case 1:
				kuma.xpos = -0.4f;
				kuma.ypos = 3.5f;
				kuma.mode = 2;
				kuma.atmc = 40;
				
				mSe[SE_LOSE].play();
				break;
			
			case 2:
				kuma.atmc--;
				if ( kuma.atmc == 0 ) {
					mSe[SE_WAOO].play();
					kuma.mode = 3;
				}
				break;
			
			case 3:
				kuma.ypos -= 0.05f;
				
				// On a loss the bear stops lower, at 1.9 or 1.1, and waits 30 frames before taking
				// the pile.
				if ( sidFlg == 1 ) {
					if ( kuma.ypos < 1.9f ) {
						kuma.mode = 4;
						kuma.flg0 = 30;
					}
				}
				else
				if ( sidFlg == 2 ) {
					if ( kuma.ypos < 1.1f ) {
						kuma.mode = 4;
						kuma.flg0 = 30;
					}
				}
				break;
			
			case 4:
				kuma.flg0--;
				if ( kuma.flg0 == 0 ) {
					kuma.mode = 5;
					
					// Both piles are cleared here, and in mode 5 kane rises with the bear to show
					// the coins being carried off.
					kane.mode = 1;
					choSco = 0;
					hanSco = 0;
				}
				break;
			
			case 5:
				kuma.ypos += 0.05f;
				kane.ypos += 0.05f;
				if ( kuma.ypos > 3.5f ) {
					kuma.mode = 0;
					kane.mode = 0;
					
					// With no money left, endTm counts 50 frames in proc and then switches to
					// SCN_END.
					if ( totSco != 0 ) {
						gSeq  = SQ_HAND;
						hand.mode = 1;
					}
					else {
						endTm  = 50;
					}
				}
				break;
			
			default:
				break;
		}
	}
	
}



//--------------------------------------------------------------
public void proc() {

	// Frames are skipped while sttTm counts down from init's 100, but music and the end countdown
	// below are skipped too.
	if ( sttTm != 0 ) {
		sttTm--;
		return;
	}

	
	switch ( gSeq ) {
	
		case SQ_HAND:
			handCtrl();
			break;
			
		case SQ_BET:
			betCtrl();
			break;
			
		case SQ_OPEN:
			openCtrl();
			break;
			
		case SQ_RSLT:
			// rsltTm is decremented by rsltDraw, so the bear waits until the result image has
			// shown for 50 drawn frames.
			if ( rsltTm == 0 ) {
				kumaCtrl();
			}
			break;
			
		default:
			break;
	}

	// When the current track stops and nScn is -1, bgmNo flips and the other track is loaded, so
	// the two alternate.
	if ( mBgm[0].isPlaying() == false && nScn == -1 ) {
		if ( bgmNo == 0 ) {
			bgmNo = 1;
			mBgm[0] = new SndBgm( mContext, R.raw.miyako, false );
			mBgm[0].play();
			mBgm[0].volume( BGM_VOL );
		}
		else {
			bgmNo  = 0;
			mBgm[0] = new SndBgm( mContext, R.raw.enka,  false );
			mBgm[0].play();
			mBgm[0].volume( BGM_VOL );
		}
	}
	
	// endTm is set to 50 by a final loss or 2 by the give-up button; reaching zero switches to
	// SCN_END.
	if ( endTm != 0 ) {
		endTm--;
		if ( endTm == 0 ) {
			scn.setScene( SCN_END );
		}
	}
}

//-------------------------------------------------------------------------
//丁半選択

public void betDraw( GL10 gl ) {
	float s = 0.5f;
	
	
	// Before a side is picked, the two side buttons show only when there is money. After a side is
	// picked, the open button shows, at 0.5 until some bet is on either pile, and tchStt accepts
	// the open tap only then.
	if ( sidSel == 0 ) {
		if ( totSco != 0 ) {
			Draw.drawImg( gl, BTN_CHO, 0.4f,  0.7f, 0.5f, 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f );
			Draw.drawImg( gl, BTN_HAN, 0.4f, -0.1f, 0.5f, 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f );
		}
	}
	else {
		if ( choSco == 0 && hanSco == 0 ) {
			s = 0.5f;
		}
		else {
			s = 1.0f;
		}
			
		Draw.drawImg( gl, BTN_OPEN, 0.4f, 0.3f, 0.5f, 0.0f, 0.0f, 0.0f, 1.0f, s, s, s, 1.0f );
	}

}

//-------------------------------------------------------------------------
//サイコロ表示

public void diceDraw( GL10 gl ) {

        gl.glEnable( GL10.GL_DEPTH_TEST );
        Draw.ena3DLight( gl, 1.0f, 1.0f, 1.0f );  //照光処理の有効化
        
        gl.glPushMatrix();
        // Translating, rotating and translating back tilts the whole dice layer 30 degrees about
        // the x axis, pivoting on y -0.5.
        gl.glTranslatef( 0.0f, -0.5f, 0.0f );
        gl.glRotatef( -30.0f, 1.0f, 0.0f, 0.0f );
        gl.glTranslatef( 0.0f, 0.5f, 0.0f );
        
        for ( int i = 0; i < 2; i++ ) {
            // The same translate-rotate-translate pattern spins each die about its own centre by
            // tim0 turns, with one tim0 equal to 360 degrees.
            gl.glTranslatef( dice[i].xpos, dice[i].ypos, 0.0f );
            gl.glRotatef( dice[i].tim0 * 360.0f, 0.0f, 0.0f, 1.0f );
            gl.glTranslatef( -dice[i].xpos, -dice[i].ypos, 0.0f );
            
            dice[i].draw( gl );
        }
        
        gl.glPopMatrix();
        
        Draw.dis3DLight( gl );
        gl.glDisable( GL10.GL_DEPTH_TEST );
}

//-------------------------------------------------------------------------
//結果表示

public void rsltDraw( GL10 gl ) {
	Draw.drawImg( gl, rsltYaku, 0.4f, 1.6f, 0.5f, 0.0f, 0.0f, 0.0f, 0.8f, 1.0f, 1.0f, 1.0f, 1.0f );
	Draw.drawImg( gl, STR_NO, 0.85f, 1.4f, 0.5f, 0.0f, 0.0f, 0.0f, 0.8f, 1.0f, 1.0f, 1.0f, 1.0f );

	// sScl drops 0.2 per frame from 2.0 and is clamped at 0.8, so the parity text shrinks into
	// place over about six frames.
	if ( rsltTm == 0 ) {
		sScl -= 0.2f;
		if ( sScl < 0.8f ) {
			sScl = 0.8f;
		}
		
		if ( rsltPari == 0 ) {
			Draw.drawImg( gl, STR_CHO, 0.4f, 0.8f, 0.5f, 0.0f, 0.0f, 0.0f, sScl, 1.0f, 1.0f, 1.0f, 1.0f );
		}
		else {
			Draw.drawImg( gl, STR_HAN, 0.4f, 0.7f, 0.5f, 0.0f, 0.0f, 0.0f, sScl, 1.0f, 1.0f, 1.0f, 1.0f );
		}
	}
	else {
		rsltTm--;
	}
}

//-------------------------------------------------------------------------

public void draw( GL10 gl ) {

	// Each background choice made in init gets its own offset and size.
	switch ( bgNo ) {
		
		case 0:
			Draw.drawImg( gl, TEX_RYU, -0.2f,  0.0f, 0.5f, 0.0f, 0.0f, 0.0f, 1.2f, 0.5f, 0.5f, 0.5f, 1.0f );
			break;
		
		case 1:
			Draw.drawImg( gl, TEX_RYU, -0.2f,  0.0f, 0.5f, 0.0f, 0.0f, 0.0f, 0.8f, 0.5f, 0.5f, 0.5f, 1.0f );
			break;
		
		case 2:
			Draw.drawImg( gl, TEX_RYU, -0.2f, -0.2f, 0.5f, 0.0f, 0.0f, 0.0f, 1.0f, 0.5f, 0.5f, 0.5f, 1.0f );
			break;
	}
	
	switch ( gSeq ) {
	
		case SQ_HAND:
			// Mode 1 only sets positions, so nothing is drawn until the hand starts moving in mode
			// 2.
			if ( hand.mode > 1 ) {
				tubo.draw( gl );
				hand.draw( gl );
			}
			break;
			
		case SQ_BET:
			tubo.draw( gl );
			betDraw( gl );
			break;
	
		case SQ_OPEN:
			tubo.draw( gl );
			
			if ( hand.mode > 1 ) {
				// The dice are drawn only from mode 3, when the cup starts lifting; before that
				// the closed cup covers them.
				if ( hand.mode >= 3 ) {
					diceDraw( gl );
				}
				hand.draw( gl );
			}
			break;
			
		case SQ_RSLT:
			diceDraw( gl );
			rsltDraw( gl );
			break;
	}
	
	
	if ( choSco != 0 ) {
		Draw.drawImg( gl, TEX_SATU, -0.6f,  0.8f, 0.5f, 0.0f, 0.0f, 0.0f, 0.5f, 1.0f, 1.0f, 1.0f, 1.0f );
	}

	if ( hanSco != 0 ) {
		Draw.drawImg( gl, TEX_SATU, -0.6f, -0.05f, 0.5f, 0.0f, 0.0f, 0.0f, 0.5f, 1.0f, 1.0f, 1.0f, 1.0f );
	}

	if ( totSco != 0 ) {
		// kane.flg1 is set when a side is chosen and cleared by the first coin tap. Until then the
		// wallet blinks and a hand cursor bobs over it.
		if ( kane.flg1 == 0 ) {
			if ( gSeq == SQ_BET && sidSel != 0 ) {
				Draw.drawImg( gl, TEX_SATU, -0.6f,  -1.0f, 0.5f, 0.0f, 0.0f, 0.0f, 0.5f, 1.0f, 1.0f, 1.0f, 1.0f );
			}
			else {
				Draw.drawImg( gl, TEX_SATU, -0.6f,  -1.0f, 0.5f, 0.0f, 0.0f, 0.0f, 0.5f, 0.5f, 0.5f, 0.5f, 1.0f );
			}
		}
		else {
			kane.flg2--;
			// flg2 counts down each frame and the wallet shows only while bit 3 is clear, giving 8
			// frames on and 8 frames off.
			if ( ( kane.flg2 & 8 ) == 0 ) {
				Draw.drawImg( gl, TEX_SATU, -0.6f,  -1.0f, 0.5f, 0.0f, 0.0f, 0.0f, 0.5f, 1.0f, 1.0f, 1.0f, 1.0f );
			}
			
			
			// tim0 falls 0.005 per frame to -0.1 and then snaps back to 0, so the cursor bobs on a
			// cycle of about 20 frames.
			kane.tim0 -= 0.005f;
			
			if ( kane.tim0 < -0.1f ) {
				kane.tim0 = 0.0f;
			}
			
			Draw.drawImg( gl, CSR_HAND, -0.55f, -0.6f + kane.tim0, 0.5f, 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f );
		}
	}


	if ( kane.mode != 0 ) {
		kane.draw( gl );
	}

	if ( kuma.mode > 1 ) {
		kuma.draw( gl );
	}

	func.drawScore( gl );

	func.drawChoScore( gl );
	func.drawHanScore( gl );
	
	if ( totSco != 0 && kane.flg1 != 0 ) {
		Draw.drawImg( gl, CSR_HAND, -0.55f, -0.6f + kane.tim0, 0.5f, 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f );
	}

	float s;
	
	// s becomes 1.0 exactly when tchStt's denomination tap is accepted, so the button's look
	// matches whether it responds.
	if ( gSeq == SQ_BET && sidSel != 0 && totSco != 0 ) {
		 s = 1.0f;
	}
	else {
		s = 0.5f;
	}

	switch ( ketNo ) {

		case 0:
			Draw.drawImg( gl, BTN_1, -0.03f, -1.0f, 0.5f, 0.0f, 0.0f, 0.0f, 0.8f, s, s, s, 1.0f );
			break;
		
		case 1:
			Draw.drawImg( gl, BTN_10, -0.03f, -1.0f, 0.5f, 0.0f, 0.0f, 0.0f, 0.8f, s, s, s, 1.0f );
			break;
		
		case 2:
			Draw.drawImg( gl, BTN_100, -0.03f, -1.0f, 0.5f, 0.0f, 0.0f, 0.0f, 0.8f, s, s, s, 1.0f );
			break;
		
		case 3:
			Draw.drawImg( gl, BTN_1000, -0.03f, -1.0f, 0.5f, 0.0f, 0.0f, 0.0f, 0.8f, s, s, s, 1.0f );
			break;
		
		case 4:
			Draw.drawImg( gl, BTN_10000, -0.03f, -1.0f, 0.5f, 0.0f, 0.0f, 0.0f, 0.8f, s, s, s, 1.0f );
			break;
	}

	// The give-up button is at full value only in betting, with no side picked, no end pending and
	// fade.chkFade() true.
	if ( gSeq == SQ_BET && sidSel == 0 ) {
		if ( endTm == 0 && fade.chkFade() ) {
			Draw.drawImg( gl, TEX_GVUP, 0.8f, -1.0f, 0.5f, 0.0f, 0.0f, 0.0f, 0.8f, 1.0f, 1.0f, 1.0f, 1.0f );
		}
		else {
			Draw.drawImg( gl, TEX_GVUP, 0.8f, -1.0f, 0.5f, 0.0f, 0.0f, 0.0f, 0.8f, 0.5f, 0.5f, 0.5f, 1.0f );
		}
	}
	else {
		Draw.drawImg( gl, TEX_GVUP, 0.8f, -1.0f, 0.5f, 0.0f, 0.0f, 0.0f, 0.8f, 0.5f, 0.5f, 0.5f, 1.0f );
	}
	func.drawPauseBtn( gl );
}


//*****************************************************************************
//画面をタッチした

public void tchStt( float x, float y ) {
	tchX = x;
	tchY = y;

	// Pause is checked first, then any pending end blocks all other touches, so nothing restarts a
	// round once endTm is running.
	if ( func.chkPauseBtn( x, y ) ) { return; }

	if ( endTm != 0 ) { return; }

	// Give-up sets endTm to 2, so proc switches scenes two frames later.
	if ( gSeq == SQ_BET && sidSel == 0 && tchY < -0.8f && tchX > 0.6f ) {

		mSe[SE_TOUCH].play();
		endTm = 2;
		return;
	}

	// ketNo cycles through 0 to 4 and wraps, so from 4 a tap returns to 0, the 1-unit coin.
	if ( gSeq == SQ_BET && sidSel != 0 && totSco != 0 && tchY < -0.8f && tchX > -0.2f && tchX < 0.2f ) {
		mSe[SE_TOUCH].play();
		ketNo++;
		
		if ( ketNo > 4 ) {
			ketNo = 0;
		}
		func.putScore();
		return;
	}
	
	if ( gSeq == SQ_BET ) {
		
		if ( sidSel == 0 && totSco != 0 ) {
			if ( tchX > -0.1f && tchX < 0.8f ) {
				// The side areas share x from -0.1 to 0.8 and split at y 0.3. A touch at exactly
				// 0.3 picks neither side.
				if ( tchY > 0.3f && tchY < 1.2f ) {
					sidSel = 1;
					sidFlg = 1;
					kane.flg1 = 1;
					mSe[SE_GO].play();
				}
				else
				if ( tchY < 0.3f && tchY > -0.5f ) {
					sidSel = 2;
					sidFlg = 2;
					kane.flg1 = 1;
					mSe[SE_GO].play();
				}
			}
		}
		else {

			// Open is accepted only with no coin in flight and something on a pile; its area lies
			// above y -0.1, so it can't overlap the coin area tested next.
			if ( kane.mode == 0 && ( choSco != 0 || hanSco != 0 ) ) {
				if ( tchX > -0.1f && tchX < 0.8f && tchY > -0.1f && tchY < 0.7f ) {
					sidSel = 0;
					gSeq   = SQ_OPEN;
					hand.mode = 1;
					
					mSe[SE_GO].play();
				}
			}

			// kane.mode 0 allows only one coin in flight at a time, and totSco above zero means
			// the 1-unit case can't go below zero.
			if ( kane.mode == 0 && tchY < -0.8f && tchX < -0.2f && totSco != 0 ) {
				
				switch ( ketNo ) {
					
					case 0:
						totSco  -= 1;
						kane.flg0 = 1;
						break;
					
					case 1:
						if ( totSco >= 10 ) {
							totSco  -= 10;
							kane.flg0  = 10;
						}
						else {
							// When the wallet holds less than the denomination, everything left is
							// bet. For example, totSco 37 with the 100 coin bets 37 and leaves 0.
							kane.flg0 = totSco;
							totSco = 0;
						}
						break;
					
					case 2:
						if ( totSco >= 100 ) {
							totSco  -= 100;
							kane.flg0  = 100;
						}
						else {
							kane.flg0 = totSco;
							totSco = 0;
						}
						break;
					
					case 3:
						if ( totSco >= 1000 ) {
							totSco  -= 1000;
							kane.flg0  = 1000;
						}
						else {
							kane.flg0 = totSco;
							totSco = 0;
						}
						break;
					
					case 4:
						if ( totSco >= 10000 ) {
							totSco  -= 10000;
							kane.flg0  = 10000;
						}
						else {
							kane.flg0 = totSco;
							totSco = 0;
						}
						break;
				}
				
				func.putScore();
				
				// Mode 1 starts the coin's flight in betCtrl toward the pile chosen by sidFlg, and
				// clearing flg1 stops the wallet blink.
				kane.mode = 1;
				
				kane.xpos = -0.6f;
				kane.ypos = -1.0f;
				kane.flg1 = 0;
				
				mSe[SE_TOUCH].play();
				
			}
		}
	}
}



}
//-------------------------------------------------------------------------
