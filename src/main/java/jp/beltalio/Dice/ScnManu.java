package jp.beltalio.Dice;

import javax.microedition.khronos.opengles.GL10;

public class ScnManu extends Game {

	public void init(GL10 gl){
		//BG
		TexMgr.delTex(gl, TEX_RYU);
		// TEX_MANU and BG_TITL are freed, but only TEX_RYU and TEX_MANU are reloaded here.
		TexMgr.delTex(gl, TEX_MANU);
		TexMgr.delTex(gl, BG_TITL);

		Draw.loadImg(gl, mContext.getResources(), TEX_RYU, R.drawable.ryu);
		Draw.loadImg(gl, mContext.getResources(), TEX_MANU, R.drawable.manual);

		btnFg = false;
		//BGM
		mBgm[0] = new SndBgm(mContext, R.raw.ohka, true);
		mBgm[0].play();
		mBgm[0].volume(BGM_VOL);

		adsCmd = 1;
	}

	public void proc(){
	}

	public void draw(GL10 gl){
		Draw.drawImg(gl, TEX_RYU,
			-0.2f, 0.0f, 0.5f,
			0.0f, 0.0f, 0.0f,
			1.2f, 0.5f, 0.5f, 0.5f, 1.0f);

		Draw.drawImg(gl, TEX_MANU,		//manual
				0.0f, -0.1f, 0.5f,
				0.0f, 0.0f, 0.0f,
				1.0f, 1.0f, 1.0f, 1.0f, 1.0f);

		func.drawPauseBtn(gl);
	}

	public void tchStt(float x,float y){
		if(func.chkPauseBtn(x, y)){
			return;
		}

		if(btnFg){
			return;
		}

		// Any tap outside the pause button returns to the title. btnFg keeps it to a single request
		// until the next init.
		btnFg = true;
		mSe[SE_TOUCH].play();
		scn.setScene(SCN_TITL);
	}

}
