package jp.beltalio.Dice;

import javax.microedition.khronos.opengles.GL10;

public class ScnManu extends Game {

	public void init(GL10 gl){
		//BG
		TexMgr.delTex(gl, 70);
		// Slots 23 and 11 are freed, but only 70 and 23 are reloaded here.
		TexMgr.delTex(gl, 23);
		TexMgr.delTex(gl, 11);

		Draw.loadImg(gl, mContext.getResources(), 70, R.drawable.ryu);
		Draw.loadImg(gl, mContext.getResources(), 23, R.drawable.manual);

		btnFg = false;
		//BGM
		mBgm[0] = new SndBgm(mContext, R.raw.ohka, true);
		mBgm[0].play();
		mBgm[0].volume(0.5f);

		adsCmd = 1;
	}

	public void proc(){
	}

	public void draw(GL10 gl){
		Draw.drawImg(gl, 70,
			-0.2f, 0.0f, 0.5f,
			0.0f, 0.0f, 0.0f,
			1.2f, 0.5f, 0.5f, 0.5f, 1.0f);

		Draw.drawImg(gl, 23,		//manual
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

		// Any tap outside the pause button returns to scene 0. btnFg keeps it to a single request
		// until the next init.
		btnFg = true;
		mSe[0].play();
		scn.setScene(0);
	}

}
