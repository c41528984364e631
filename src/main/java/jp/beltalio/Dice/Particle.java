/*
 * Animates two sprite effects in the shared Game.spr slots 99 to 118: a trail whose head
 * setParticle places and whose state ripples one slot down per update, and ten stars that
 * starParticle respawns around a base point. The constructor must fill these slots before any
 * other method reads them, and only drawParticle advances the trail.
 */
package jp.beltalio.Dice;

import javax.microedition.khronos.opengles.GL10;

public class Particle {

	//spr[99..108]: trail particles, spr[109..118]: star particles

	public Particle(){
		int mm;
		for(mm=0;mm<10;mm++){
			Game.spr[mm+99] = new Sprite();
		}
		for(mm=0;mm<10;mm++){
			Game.spr[mm+109] = new Sprite();
		}
	}

	/**
	 * The mode 0 spreads down the trail through the shift in procParticle, one slot per call.
	 */
	public void disParticle(){
		Game.spr[99].mode = 0;
	}

	public void setParticle(int n,float x,float y,float z,float t){
		Game.spr[99].mode = n;
		Game.spr[99].xpos = x;
		Game.spr[99].ypos = y;
		Game.spr[99].scal = z;
		Game.spr[99].tim0 = t;
	}

	public void procParticle(){
		// Mode 2 shrinks the head by 0.05 and lifts it 0.03 per call, so a scale of 0.3 fades out
		// after about six calls.
		if(Game.spr[99].mode==2){
			Game.spr[99].scal-=0.05f;
			if(Game.spr[99].scal<0.0f){
				Game.spr[99].scal = 0.0f;
				Game.spr[99].mode = 0;
			}
			Game.spr[99].ypos+=0.03;
		}
		for(int mm=0;mm<10;mm++){
			Game.spr[99+mm].texn = 198;
			Game.spr[99+mm].alph-=Game.spr[99+mm].tim0;
			if(Game.spr[99+mm].alph<0.0f){
				Game.spr[99+mm].alph = 0.0f;
			}
			// When tim1 drops below zero the slot gets a new lifetime, rotation, full alpha and a
			// pure colour, e.g. fRand 0.57 gives (int)5.7 % 3 = 2, blue.
			Game.spr[99+mm].tim1-=Game.spr[99+mm].tim0;
			if(Game.spr[99+mm].tim1<0.0f){
				Game.spr[99+mm].tim1 = SysFunc.fRand()*0.5f+0.5f;
				Game.spr[99+mm].zrot = SysFunc.fRand();
				Game.spr[99+mm].alph = 1.0f;
				switch((int)(SysFunc.fRand()*10)%3){
				case 0:
					Game.spr[99+mm].rcol = 1.0f;
					Game.spr[99+mm].gcol = 0.0f;
					Game.spr[99+mm].bcol = 0.0f;
					break;
				case 1:
					Game.spr[99+mm].rcol = 0.0f;
					Game.spr[99+mm].gcol = 1.0f;
					Game.spr[99+mm].bcol = 0.0f;
					break;
				case 2:
					Game.spr[99+mm].rcol = 0.0f;
					Game.spr[99+mm].gcol = 0.0f;
					Game.spr[99+mm].bcol = 1.0f;
					break;
				}
			}
		}
		int mm;
		// Copying downward moves each slot's state before it is overwritten; copying upward would
		// spread the head into all ten. Alpha, colour and rotation stay per slot.
		for(mm=9;mm>0;mm--){
			Game.spr[99+mm].mode = Game.spr[99+mm-1].mode;
			Game.spr[99+mm].xpos = Game.spr[99+mm-1].xpos;
			Game.spr[99+mm].ypos = Game.spr[99+mm-1].ypos;
			Game.spr[99+mm].zpos = Game.spr[99+mm-1].zpos;
			Game.spr[99+mm].scal = Game.spr[99+mm-1].scal;
			Game.spr[99+mm].tim0 = Game.spr[99+mm-1].tim0;
		}
	}

	//////////////////////////////////////////////////////////////////////

	public void disStarParticle(){
		for(int mm=0;mm<10;mm++){
			Game.spr[mm+109].mode = 0;
		}
	}

	/**
	 * Each call is one update step: all ten stars are switched on and fade by 0.05, and a star
	 * whose tim1 goes negative respawns with a lifetime of 2 plus twice fRand.
	 */
	public void starParticle(float xbas,float ybas,float zbas){
		for(int mm=0;mm<10;mm++){
			Game.spr[mm+109].mode = 1;
			Game.spr[mm+109].texn = 199;
			Game.spr[mm+109].tim0 = 0.05f;

			Game.spr[mm+109].alph-=Game.spr[mm+109].tim0;
			if(Game.spr[mm+109].alph<0.0f){
				Game.spr[mm+109].alph = 0.0f;
			}

			Game.spr[mm+109].tim1-=Game.spr[mm+109].tim0;
			if(Game.spr[mm+109].tim1<0.0f){
				Game.spr[mm+109].tim1 = SysFunc.fRand()*2.0f+2.0f;
				Game.spr[mm+109].zrot = SysFunc.fRand();
				Game.spr[mm+109].alph = 1.0f;
				Game.spr[mm+109].scal = SysFunc.fRand()*2.0f+1.0f;

				switch((int)(SysFunc.fRand()*10)%3){
				case 0:
					Game.spr[mm+109].rcol = 1.0f;
					Game.spr[mm+109].gcol = 0.5f;
					Game.spr[mm+109].bcol = 0.5f;
					break;
				case 1:
					Game.spr[mm+109].rcol = 0.5f;
					Game.spr[mm+109].gcol = 1.0f;
					Game.spr[mm+109].bcol = 0.5f;
					break;
				case 2:
					Game.spr[mm+109].rcol = 0.5f;
					Game.spr[mm+109].gcol = 0.5f;
					Game.spr[mm+109].bcol = 1.0f;
					break;
				}

				if(SysFunc.fRand()<0.5){
					// For example, fRand 0.3 puts the star at xbas - 0.5, and the else branch
					// mirrors it to the right of xbas; y picks a band below or above ybas the same
					// way.
					Game.spr[mm+109].xpos = xbas - 0.6f + SysFunc.fRand()/3.0f;
				}else{
					Game.spr[mm+109].xpos = xbas + 0.6f - SysFunc.fRand()/3.0f;
				}
				if(SysFunc.fRand()<0.5f){
					Game.spr[mm+109].ypos = ybas - 0.9f + SysFunc.fRand()/2.0f;
				}else{
					Game.spr[mm+109].ypos = ybas + 0.1f - SysFunc.fRand()/2.0f;
				}
			}
		}
	}

	public void drawParticle(GL10 gl){
		procParticle();
		Draw.setBlend(gl, 1);
		for(int mm=0;mm<20;mm++){
			if(Game.spr[mm+99].mode!=0){
				Draw.drawImg(gl, Game.spr[mm+99].texn,		//テクスチャの番号
								Game.spr[mm+99].xpos,		//位置ｘ
								Game.spr[mm+99].ypos,		//位置ｙ
								Game.spr[mm+99].zpos,		//位置ｚ
								Game.spr[mm+99].xrot,		//回転ｘ
								Game.spr[mm+99].yrot,		//回転ｙ
								Game.spr[mm+99].zrot,		//回転ｚ
								Game.spr[mm+99].scal,		//拡大率
								Game.spr[mm+99].rcol,		//色：赤
								Game.spr[mm+99].gcol,		//色：緑
								Game.spr[mm+99].bcol,		//色：青
								Game.spr[mm+99].alph);		//α
			}
		}
		Draw.setBlend(gl, 0);
	}

}
