package ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the ad network's banner, an ad service that is not rebuilt here: a plain view
 * that shows the word AD.
 */
public class AdBanner extends TextView {

  public AdBanner( Context context ) {
    super( context );
    setText( "AD" );
    setGravity( Gravity.CENTER );
    setTextColor( Color.WHITE );
    setBackgroundColor( Color.DKGRAY );
    setPadding( 0, 16, 0, 16 );
  }

}
