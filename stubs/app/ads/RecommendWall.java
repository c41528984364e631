package ads;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Stand-in for the ad network's wall of recommended games, an ad service that is not rebuilt
 * here: a plain dialog titled MORE GAMES.
 */
public final class RecommendWall {

  private RecommendWall() {}

  public static void show( Activity activity ) {
    new AlertDialog.Builder( activity ).setTitle( "MORE GAMES" )
      .setPositiveButton( android.R.string.ok, null ).show();
  }

}
