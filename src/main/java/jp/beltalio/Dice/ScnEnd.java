/*
 * Runs the end scene: it loads a background and two sets of eight character images, shows the best
 * and current totals over a stack of icons, and lets a tap return to the game or the title.
 * Character jumps advance from draw and petals from proc, and a big jump adds one to the total
 * through func.addScore.
 */
package jp.beltalio.Dice;

import javax.microedition.khronos.opengles.GL10;

public class ScnEnd extends Game {

	/**
	 * Texture slots are freed before reloading. Slots 100..107 and 108..115 are two image sets;
	 * draw() picks between them as g+TEX_GAL or g+TEX_GAL+GAL_MAX.
	 */
	public void init(GL10 gl){

		//BG
		TexMgr.delTex(gl, TEX_RYU);
		Draw.loadImg(gl, mContext.getResources(), TEX_RYU, R.drawable.bg_women3);

		int m;
		for(m=0;m<16;m++){
			TexMgr.delTex(gl, TEX_GAL+m);
		}
		Draw.loadImg(gl, mContext.getResources(), 100, R.drawable.gal01);
		Draw.loadImg(gl, mContext.getResources(), 101, R.drawable.gal03);
		Draw.loadImg(gl, mContext.getResources(), 102, R.drawable.gal04);
		Draw.loadImg(gl, mContext.getResources(), 103, R.drawable.gal05);
		Draw.loadImg(gl, mContext.getResources(), 104, R.drawable.gal07);
		Draw.loadImg(gl, mContext.getResources(), 105, R.drawable.gal08);
		Draw.loadImg(gl, mContext.getResources(), 106, R.drawable.gal09);
		Draw.loadImg(gl, mContext.getResources(), 107, R.drawable.gal11);

		Draw.loadImg(gl, mContext.getResources(), 108, R.drawable.gax01);
		Draw.loadImg(gl, mContext.getResources(), 109, R.drawable.gax03);
		Draw.loadImg(gl, mContext.getResources(), 110, R.drawable.gax04);
		Draw.loadImg(gl, mContext.getResources(), 111, R.drawable.gax05);
		Draw.loadImg(gl, mContext.getResources(), 112, R.drawable.gax07);
		Draw.loadImg(gl, mContext.getResources(), 113, R.drawable.gax08);
		Draw.loadImg(gl, mContext.getResources(), 114, R.drawable.gax09);
		Draw.loadImg(gl, mContext.getResources(), 115, R.drawable.gax11);

		//BGM
		mBgm[0] = new SndBgm(mContext, R.raw.ohka, true);
		mBgm[0].play();
		mBgm[0].volume(BGM_VOL);

		btnFg = false;
		adsCmd = 1;

		// Any total of 10 or less, zero included, is raised to 10 and saved, so the icon stack
		// shows at least one icon.
		if(totSco<=10){
			totSco = 10;
			func.putScore();
		}
	}

	void ctrlSakr(){
		// Petals appear only from a total of 9901 up, where (totSco-1)/100+1 first reaches 100; a
		// total of 9900 gives 99.
		if((totSco-1)/100+1>=100){
			for(int mm=0;mm<SKR_MAX;mm++){
				// An idle petal tries to spawn on every 16th tick of its counter, with a 10%
				// chance. The break leaves the loop, so at most one petal spawns per call, and
				// later petals skip that call's movement.
				if(skr[mm].mode==0){
					skr[mm].flg0++;
					if((skr[mm].flg0&0x0f)==0){
						if(SysFunc.fRand()<0.1f){
							skr[mm].mode = 1;
							skr[mm].xpos = -1.0f+SysFunc.fRand()*2.0f;
							skr[mm].ypos = 3.0f-SysFunc.fRand()*1.0f;
							skr[mm].zpos = 0.4f;
							skr[mm].scal = 0.3f+SysFunc.fRand()*0.7f;
							skr[mm].flg1 = (int)(SysFunc.fRand()*10)%2;
							skr[mm].flg2 = (int)(SysFunc.fRand()*20);
							break;
						}
					}
				}else{
					// An active petal falls and drifts left or right by flg1, picks a new
					// direction and countdown when flg2 runs out, and is freed below -2.0.
					skr[mm].ypos-=spdAdj*0.01f;
					if(skr[mm].flg1==0){
						skr[mm].xpos-=spdAdj*0.01f;
					}else{
						skr[mm].xpos+=spdAdj*0.01f;
					}
					skr[mm].flg2--;
					if(skr[mm].flg2<=0){
						skr[mm].flg2 = (int)(SysFunc.fRand()*20);
						skr[mm].flg1 = (int)(SysFunc.fRand()*10)%2;
					}
					skr[mm].xrot+=SysFunc.fRand()*0.05f*spdAdj;
					skr[mm].yrot+=SysFunc.fRand()*0.05f*spdAdj;
					if(skr[mm].ypos<-2.0f){
						skr[mm].mode = 0;
					}
				}
			}
		}
	}

	public void proc(){
		func.mesRate();
		ctrlSakr();
	}

	public void drawEndHiScore(GL10 gl){
		float xbias = 0.0f;
		float lbias = 0.0f;
		if(!gLoc){
			xbias = -0.1f;
			lbias = -0.05f;
		}
		//hiSco
		int keta = SCO_KETA;
		int tmpNum = hiSco;if(tmpNum>SCO_MAX)tmpNum=SCO_MAX;
		while(tmpNum!=0){
			int num = tmpNum%10;
			tmpNum /= 10;
			Draw.drawImg(gl, num+1,
					xbias-0.4f+keta*0.14f, 1.38f, 0.5f,
					0.0f, 0.0f, 0.0f,
					0.6f, 1.0f, 1.0f, 0.0f, 1.0f);
			keta--;
		}
		// The loop draws nothing for zero, so a single 0 is drawn at the first digit slot.
		if(hiSco==0){
			Draw.drawImg(gl, 1,
					xbias-0.4f+keta*0.14f, 1.38f, 0.5f ,
					0.0f, 0.0f, 0.0f,
					0.6f, 1.0f, 1.0f, 0.0f, 1.0f);
		}
		Draw.drawImg(gl, TEX_BEST,	//hi
				lbias-0.65f, 1.38f, 0.5f,
				0.0f, 0.0f, 0.0f,
				0.7f, 1.0f, 1.0f, 0.0f, 1.0f);
		Draw.drawImg(gl, STR_YEN,	//enn
				xbias+0.81f, 1.38f, 0.5f,
				0.0f, 0.0f, 0.0f,
				0.7f, 1.0f, 1.0f, 0.0f, 1.0f);
	}

	public void drawEndScore(GL10 gl){
		float xbias = 0.0f;
		float lbias = 0.0f;
		if(!gLoc){
			xbias = -0.1f;
			lbias = -0.05f;
		}
		//totSco
		int keta = SCO_KETA;
		int tmpNum = totSco;if(tmpNum>SCO_MAX)tmpNum=SCO_MAX;
		while(tmpNum!=0){
			int num = tmpNum%10;
			tmpNum /= 10;
			Draw.drawImg(gl, num+1,
					xbias-0.4f+keta*0.14f, 1.08f, 0.5f ,
					0.0f, 0.0f, 0.0f,
					0.6f, 1.0f, 1.0f, 1.0f, 1.0f);
			keta--;
		}
		if(totSco==0){
			Draw.drawImg(gl, 1,
					xbias-0.4f+keta*0.14f, 1.08f, 0.5f ,
					0.0f, 0.0f, 0.0f,
					0.6f, 1.0f, 1.0f, 1.0f, 1.0f);
		}
		Draw.drawImg(gl, TEX_HAVE,	//idou
				lbias-0.65f, 1.08f, 0.5f,
				0.0f, 0.0f, 0.0f,
				0.7f, 1.0f, 1.0f, 1.0f, 1.0f);
		Draw.drawImg(gl, STR_YEN,	//enn
				xbias+0.81f, 1.08f, 0.5f,
				0.0f, 0.0f, 0.0f,
				0.7f, 1.0f, 1.0f, 1.0f, 1.0f);
	}

	public void draw(GL10 gl){
		Draw.drawImg(gl, TEX_RYU,
			0.0f, 0.2f, 0.5f,
			0.0f, 0.0f, 0.0f,
			0.8f, 0.6f, 0.6f, 0.6f, 1.0f);

		if(totSco!=0){
			// One icon is drawn per started 100, so 250 gives 249/100+1 = 3. tt carries across
			// four columns of 25 (outer left, outer right, inner left, inner right), which caps
			// the stack at 100.
			int tt = (totSco-1)/100+1;
			int mm;
			for(mm=0;mm<25 && tt>0 ;mm++,tt--){
				Draw.drawImg(gl, TEX_SATU,
						-0.70f, -1.20f+mm*0.06f, 0.5f,
						0.0f, 0.0f, 0.0f,
						0.3f, 1.0f, 1.0f, 1.0f, 1.0f);
			}
			for(mm=0;mm<25 && tt>0 ;mm++,tt--){
				Draw.drawImg(gl, TEX_SATU,
						0.70f, -1.20f+mm*0.06f, 0.5f,
						0.0f, 0.0f, 0.0f,
						0.3f, 1.0f, 1.0f, 1.0f, 1.0f);
			}
			for(mm=0;mm<25 && tt>0 ;mm++,tt--){
				Draw.drawImg(gl, TEX_SATU,
						-0.235f, -1.20f+mm*0.06f, 0.5f,
						0.0f, 0.0f, 0.0f,
						0.3f, 1.0f, 1.0f, 1.0f, 1.0f);
			}
			for(mm=0;mm<25 && tt>0 ;mm++,tt--){
				Draw.drawImg(gl, TEX_SATU,
						0.235f, -1.20f+mm*0.06f, 0.5f,
						0.0f, 0.0f, 0.0f,
						0.3f, 1.0f, 1.0f, 1.0f, 1.0f);
			}
		}

		drawEndHiScore(gl);
		drawEndScore(gl);

		Draw.drawImg(gl, BTN_RPLY,
			-0.35f, -0.9f, 0.5f,
			0.0f, 0.0f, 0.0f,
			0.8f, 1.0f, 1.0f, 1.0f, 1.0f);
		Draw.drawImg(gl, BTN_TITL,
			0.35f, -0.9f, 0.5f,
			0.0f, 0.0f, 0.0f,
			0.8f, 1.0f, 1.0f, 1.0f, 1.0f);

		int g;
		for(g=0;g<GAL_MAX;g++){
			if(gal[g].mode!=0){
				// A character at rest starts a new jump: sjmp is -0.02 by default, -0.03 on a
				// separate draw under 0.5, or -0.078 on a draw under 0.01, which also sets flg1;
				// flg0 arms the one-time score.
				if(gal[g].fjmp!=0){
					gal[g].jumpSpd();
				}else{
					gal[g].sjmp = -0.02f;
					gal[g].flg1 = 0;
					if(SysFunc.fRand()<0.01f){
						gal[g].sjmp = -0.078f;
						gal[g].flg1 = 1;
					}else if(SysFunc.fRand()<0.5f){
						gal[g].sjmp = -0.03f;
					}
					gal[g].grab = 0.002f;
					gal[g].fjmp = 1;
					gal[g].ypos = gal[g].ybas+0.01f;
					gal[g].flg0 = 1;
				}
				// While sjmp is positive the second image set is shown. A big jump sets ybas to
				// -2.0 and, by clearing flg0, adds one and plays the sound only once; the
				// character is freed below -1.5.
				if(gal[g].sjmp>0.0f){
					gal[g].texn = g+TEX_GAL+GAL_MAX;
					if(gal[g].flg1!=0){
						gal[g].ybas = -2.0f;
						if(gal[g].flg0==1){
							gal[g].flg0 = 0;
							func.addScore(1);
							mSe[SE_TOUCH].play();
						}
					}
					if(gal[g].ypos<-1.5f){
						gal[g].mode = 0;
						gal[g].fjmp = 0;
					}
				}else{
					gal[g].texn = g+TEX_GAL;
				}
				gal[g].draw(gl);
			}
		}

		func.drawPauseBtn(gl);

		// Petals are drawn last, over the buttons.
		for(int mm=0;mm<SKR_MAX;mm++){
			skr[mm].draw(gl);
		}
	}

	public void tchStt(float x,float y){

		if(func.chkPauseBtn(x, y)){
			return;
		}

		if(btnFg){
			return;
		}

		// In the bottom band, left of -0.05 goes to the game and right of 0.05 to the title; the gap
		// between does nothing.
		if(y<-0.60f && y>-1.20f){
			if(x<-0.05){
				// btnFg is set before setScene, so taps during the fade are ignored until the next
				// init clears it.
				btnFg = true;
				mSe[SE_TOUCH].play();
				scn.setScene(SCN_GAME);
			}
			else if(x>0.05){
				btnFg = true;
				mSe[SE_TOUCH].play();
				scn.setScene(SCN_TITL);
			}
		}
	}

}
