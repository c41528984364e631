/*
 * Routes init, per-frame update, drawing and touch to whichever of four scene objects gScn
 * selects, and switches scenes through a fade: setScene starts a black-out, and procScene swaps
 * and fades back in once the screen is black. Unknown gScn values do nothing.
 */
package jp.beltalio.Dice;

import javax.microedition.khronos.opengles.GL10;

public class ScnCtrl extends Game {

	public void initScene(GL10 gl){
		switch(gScn){
		case SCN_TITL:
			titl.init(gl);
			break;
		case SCN_MANU:
			manu.init(gl);
			break;
		case SCN_GAME:
			game.init(gl);
			break;
		case SCN_END:
			end.init(gl);
			break;
		}
	}

	public void setScene(int no){
		// The check is against the pending target, not gScn, so asking for the current scene still
		// fades out and re-runs its init.
		if(nScn!=no){
			nScn = no;
			func.stopBgmAll();
			fade.setFade(BLACK_OUT, 0.05f);
			adsCmd = 2;
		}
	}

	public void procScene(GL10 gl){
		// Scenes swap only when spr[FADE_SPR] alpha equals exactly 1.0 and a target is pending.
		// nScn of -1 means nothing is pending.
		if(spr[FADE_SPR].alph==1.0f && nScn!=-1){
			oScn = gScn;
			gScn = nScn;
			nScn = -1;
			initScene(gl);

			fade.setFade(BLACK_IN, 0.05f);
		}
		switch(gScn){
		case SCN_TITL:
			titl.proc();
			break;
		case SCN_MANU:
			manu.proc();
			break;
		case SCN_GAME:
			game.proc();
			break;
		case SCN_END:
			end.proc();
			break;
		}
	}

	public void drawScene(GL10 gl){
		switch(gScn){
		case SCN_TITL:
			titl.draw(gl);
			break;
		case SCN_MANU:
			manu.draw(gl);
			break;
		case SCN_GAME:
			game.draw(gl);
			break;
		case SCN_END:
			end.draw(gl);
			break;
		}
	}

	public void tchSttScene(float x,float y){
		switch(gScn){
		case SCN_TITL:
			titl.tchStt(x, y);
			break;
		case SCN_MANU:
			manu.tchStt(x, y);
			break;
		case SCN_GAME:
			game.tchStt(x, y);
			break;
		case SCN_END:
			end.tchStt(x, y);
			break;
		}
	}

}
