package host;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's run command: plays a script on Host and prints the game's state after each step.
 * The script comes from -Dplay="step; step" or -Dplay.file=PATH (a step a line). Steps:
 * screen W H (first, optional; 720 1280 by default), frames N, tap X Y (screen pixels), pause,
 * resume, restart.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {

  @Test
  public void play() throws Exception {
    String file = System.getProperty( "play.file" );
    String script = file != null ? new String( Files.readAllBytes( Paths.get( file ) ) )
      : System.getProperty( "play", "" ).replace( ';', '\n' );
    Host host = null;
    for ( String line : script.split( "\n" ) ) {
      String[] p = line.trim().split( "\\s+" );
      if ( p[0].isEmpty() ) continue;
      if ( host == null ) {
        boolean screen = p[0].equals( "screen" );
        host = new Host( screen ? Integer.parseInt( p[1] ) : 720, screen ? Integer.parseInt( p[2] ) : 1280 );
        if ( screen ) { System.out.println( line.trim() + "  " + host.status() ); continue; }
      }
      switch ( p[0] ) {
      case "frames":  host.frames( Integer.parseInt( p[1] ) ); break;
      case "tap":     host.tap( Float.parseFloat( p[1] ), Float.parseFloat( p[2] ) ); break;
      case "pause":   host.pause(); break;
      case "resume":  host.resume(); break;
      case "restart": host.restart(); break;
      default: throw new IllegalArgumentException( "unknown step: " + line.trim() );
      }
      System.out.println( line.trim() + "  " + host.status() );
    }
  }

}
