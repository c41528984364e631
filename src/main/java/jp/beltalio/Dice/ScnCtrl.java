package jp.beltalio.Dice;

import javax.microedition.khronos.opengles.GL10;

public class ScnCtrl extends Game {

	public void initScene(GL10 gl){
		switch(gScn){
		case 0:
			titl.init(gl);
			break;
		case 1:
			manu.init(gl);
			break;
		case 2:
			game.init(gl);
			break;
		case 3:
			end.init(gl);
			break;
		}
	}

	/**
	 * The change is deferred: this only records the target and starts the fade. A repeated request
	 * for the same target is ignored.
	 */
	public void setScene(int no){
		if(nScn!=no){
			nScn = no;
			func.stopBgmAll();
			fade.setFade(1, 0.05f);
			adsCmd = 2;
		}
	}

	public void procScene(GL10 gl){
		// Scenes swap only when spr[120] alpha equals exactly 1.0 and a target is pending. nScn of
		// -1 means nothing is pending.
		if(spr[120].alph==1.0f && nScn!=-1){
			oScn = gScn;
			gScn = nScn;
			nScn = -1;
			initScene(gl);

			fade.setFade(0, 0.05f);
		}
		switch(gScn){
		case 0:
			titl.proc();
			break;
		case 1:
			manu.proc();
			break;
		case 2:
			game.proc();
			break;
		case 3:
			end.proc();
			break;
		}
	}

	public void drawScene(GL10 gl){
		switch(gScn){
		case 0:
			titl.draw(gl);
			break;
		case 1:
			manu.draw(gl);
			break;
		case 2:
			game.draw(gl);
			break;
		case 3:
			end.draw(gl);
			break;
		}
	}

	public void tchSttScene(float x,float y){
		switch(gScn){
		case 0:
			titl.tchStt(x, y);
			break;
		case 1:
			manu.tchStt(x, y);
			break;
		case 2:
			game.tchStt(x, y);
			break;
		case 3:
			end.tchStt(x, y);
			break;
		}
	}

}
