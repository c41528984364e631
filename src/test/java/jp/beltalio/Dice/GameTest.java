/*
 * Plays the game end to end on a Host sized in screen pixels, stepping frames and tapping at game
 * coordinates. It checks the scenes passed through along with money, bets, sound, ads and saved
 * values. tap turns game units into pixels with the same letterbox mapping as
 * DiceActivity.onSurfaceChanged, so one set of coordinates works on any screen size. until steps
 * up to 1000 frames for a condition. Reflection reaches the private media objects inside the sound
 * wrappers so Robolectric shadows can report volume and played sounds.
 */
package jp.beltalio.Dice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;

import host.Host;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

  private Host host;

  @Before
  public void start() {
    // Each test starts on a new 720 x 1280 host.
    host = new Host( 720, 1280 );
  }

  // a tap at game coordinates, sent as screen pixels
  private void tap( float x, float y ) {
    // Game x from -WIDTH to WIDTH maps to mSofX..mSofX + mScrW. y is flipped because game y points
    // up and screen y points down. Example: on 720 x 1600, about 1280 pixels of height and a
    // 160-pixel bar put y 0.0 at pixel 800.
    host.tap( ( x / Game.WIDTH + 1.0f ) / 2.0f * Game.mScrW + Game.mSofX,
              ( 1.0f - y / Game.HEIGHT ) / 2.0f * Game.mScrH + Game.mSofY );
  }

  private void until( BooleanSupplier done ) {
    // Fails only after 1000 frames pass without the condition, so slow animations still pass.
    for ( int i = 0; i < 1000 && !done.getAsBoolean(); i++ ) host.frames( 1 );
    assertTrue( done.getAsBoolean() );
  }

  private static Object field( Object o, String name ) throws Exception {
    Field f = o.getClass().getDeclaredField( name );
    f.setAccessible( true );
    return f.get( o );
  }

  private static float musicVolume() throws Exception {
    // The left channel's volume serves as the music volume: 0.5 when on and 0.0 when muted.
    return Shadow.<ShadowMediaPlayer>extract( field( Game.mBgm[0], "mBgm" ) ).getLeftVolume();
  }

  private static ShadowSoundPool touchSound() throws Exception {
    return Shadow.<ShadowSoundPool>extract( field( Game.mSe[Game.SE_TOUCH], "mSePool" ) );
  }

  private void toTitle() {
    // The tests treat these two values as the title being ready to take taps.
    until( () -> Game.sttSts == 2 && Game.btn[2].mode == 2 );
  }

  private void toGame( int money ) {
    toTitle();
    // The money is set before START is tapped, so the game scene begins with it.
    Game.totSco = money;
    tap( -0.41f, -0.1f );
    until( () -> Game.gScn == Game.SCN_GAME && Game.gSeq == Game.SQ_BET );
  }

  @Test
  public void titleFollowsTheCreditsWithItsThreeButtonsInPlace() {
    host.frames( 1 );
    assertEquals( Game.SCN_TITL, Game.gScn );
    assertEquals( 0, Game.sttSts );

    toTitle();
    assertEquals( -0.41f, Game.btn[0].xpos, 0.0f );
    assertEquals( -0.40f, Game.btn[1].xpos, 0.0f );
    assertEquals( -0.41f, Game.btn[2].xpos, 0.0f );
    assertEquals( Game.BTN_START, Game.btn[0].texn );
  }

  @Test
  public void startLeadsToTheGame() {
    toTitle();
    // Uses raw pixels rather than the tap helper, so the 720 x 1280 mapping itself is tested.
    host.tap( 212, 687 );	// START on a 720 x 1280 screen
    until( () -> Game.gScn == Game.SCN_GAME );
  }

  @Test
  public void tapsOnAWideOrTallScreenLandInTheCentredGameArea() {
    host = new Host( 1000, 1280 );		// wider than 1 : 1.78, bars left and right
    toTitle();
    host.tap( 517, 687 );			// START at its right end, x 0.05
    until( () -> Game.gScn == Game.SCN_GAME );

    host = new Host( 720, 1600 );		// taller, bars above and below
    toTitle();
    host.tap( 212, 800 );			// START at its top, y 0.0
    until( () -> Game.gScn == Game.SCN_GAME );
  }

  @Test
  public void manualLeadsToTheManualAndATapBack() {
    toTitle();
    tap( -0.40f, -0.47f );
    until( () -> Game.gScn == Game.SCN_MANU );
    tap( 0.0f, 0.0f );
    until( () -> Game.gScn == Game.SCN_TITL );
  }

  @Test
  public void aWonRoundPaysBothBetsDouble() {
    toGame( 1000 );
    // the dice are cast before the bets: take the side that wins
    float sideY = Game.rsltPari == 0 ? 0.7f : -0.1f;
    tap( 0.4f, sideY );
    // The chosen side matches the result: sidFlg is rsltPari + 1.
    assertEquals( Game.rsltPari + 1, Game.sidFlg );
    tap( -0.03f, -1.0f );			// stake 1 -> 10
    assertEquals( 1, Game.ketNo );
    // Each coin of 10 is taken from the money at once: 1000 becomes 990, and the second coin makes
    // it 980.
    tap( -0.6f, -1.0f );			// a coin of 10
    assertEquals( 990, Game.totSco );
    until( () -> Game.kane.mode == 0 );
    tap( -0.6f, -1.0f );
    until( () -> Game.kane.mode == 0 );
    assertEquals( 20, Game.choSco + Game.hanSco );

    tap( 0.4f, 0.3f );				// OPEN
    assertEquals( Game.SQ_OPEN, Game.gSeq );
    until( () -> Game.gSeq == Game.SQ_RSLT );
    until( () -> Game.gSeq == Game.SQ_HAND );
    // A win returns double the 20 bet, so 980 + 40 = 1020, and the table is cleared.
    assertEquals( 1020, Game.totSco );
    assertEquals( 0, Game.choSco + Game.hanSco );
  }

  @Test
  public void aLostRoundWithTheLastMoneyEndsTheGame() {
    toGame( 5 );
    float sideY = Game.rsltPari == 0 ? -0.1f : 0.7f;
    tap( 0.4f, sideY );
    // With 5 left, the coin takes only the 5, leaving 0 money and a bet of 5.
    tap( -0.03f, -1.0f );			// stake 10, more than is left
    tap( -0.6f, -1.0f );
    assertEquals( 0, Game.totSco );
    until( () -> Game.kane.mode == 0 );
    assertEquals( 5, Game.choSco + Game.hanSco );

    tap( 0.4f, 0.3f );
    until( () -> Game.gSeq == Game.SQ_RSLT );
    until( () -> Game.gScn == Game.SCN_END );
    assertEquals( 0, Game.choSco + Game.hanSco );
    assertEquals( 10, Game.totSco );	// the end raises 10 or less to 10

    tap( -0.35f, -0.9f );			// REPLAY
    // REPLAY leads straight back to the game's hand sequence, not to the title.
    until( () -> Game.gScn == Game.SCN_GAME && Game.gSeq == Game.SQ_HAND );
  }

  @Test
  public void quitLeadsToTheEndAndItsTitleButton() {
    toGame( 0 );
    tap( 0.8f, -1.0f );			// QUIT
    until( () -> Game.gScn == Game.SCN_END );
    // Quitting with 0 money also ends with 10.
    assertEquals( 10, Game.totSco );
    tap( 0.35f, -0.9f );			// TITLE
    until( () -> Game.gScn == Game.SCN_TITL );
  }

  @Test
  public void soundButtonSwitchesMusicAndEffects() throws Exception {
    toTitle();
    tap( -0.40f, -0.47f );
    until( () -> Game.gScn == Game.SCN_MANU && Game.fade.chkFade() );
    assertEquals( 0.5f, musicVolume(), 0.0f );

    // The sound button sits near the top-left corner. Turning it off mutes the music at once.
    tap( -0.9f, 1.68f );
    assertEquals( Game.OFF, Game.gBgm );
    assertEquals( 0.0f, musicVolume(), 0.0f );
    touchSound().clearPlayed();
    tap( 0.0f, 0.0f );
    until( () -> Game.gScn == Game.SCN_TITL );
    // The tap back to the title made no touch sound while sound was off.
    assertFalse( touchSound().wasResourcePlayed( R.raw.se_touch ) );

    tap( -0.9f, 1.68f );
    assertEquals( Game.ON, Game.gBgm );
    tap( -0.40f, -0.47f );
    // With sound on again, the touch effect plays on the tap itself, before the scene changes.
    assertTrue( touchSound().wasResourcePlayed( R.raw.se_touch ) );
    until( () -> Game.gScn == Game.SCN_MANU );
    assertEquals( 0.5f, musicVolume(), 0.0f );

    // a track stopped by a change of scene plays again, under a device's state rules
    Shadow.<ShadowMediaPlayer>extract( field( Game.mBgm[0], "mBgm" ) )
      .setInvalidStateBehavior( ShadowMediaPlayer.InvalidStateBehavior.EMULATE );
    // Under EMULATE the shadow treats invalid state calls as a device does, so play after a stop
    // has to bring the player back through a valid sequence.
    Game.func.stopBgmAll();
    assertFalse( Game.mBgm[0].isPlaying() );
    Game.mBgm[0].play();
    assertTrue( Game.mBgm[0].isPlaying() );
  }

  @Test
  public void pauseStopsTheSceneAndMutesTheMusic() throws Exception {
    toGame( 100 );
    tap( 0.8f, -1.0f );
    until( () -> Game.gScn == Game.SCN_END );
    host.frames( 30 );
    // Zeroed once the end scene has settled. From then on it counts one per running frame.
    Game.mesTct = 0;
    host.pause();
    host.frames( 5 );
    // Frames during a pause neither advance the counter nor unmute the music.
    assertEquals( 0, Game.mesTct );
    assertEquals( 0.0f, musicVolume(), 0.0f );

    host.resume();
    host.frames( 5 );
    // Five frames after the resume add five, and the music is back at 0.5.
    assertEquals( 5, Game.mesTct );
    assertEquals( 0.5f, musicVolume(), 0.0f );
  }

  @Test
  public void moneyBestSoundAndStakeSurviveARestart() {
    host.frames( 1 );
    assertEquals( Game.ON, Game.gBgm );		// a first run has the sound on
    toGame( 1000 );
    tap( 0.4f, 0.7f );
    tap( -0.03f, -1.0f );			// stake 10
    host.frames( 1 );
    tap( -0.6f, -1.0f );
    tap( -0.9f, 1.68f );			// sound off
    host.frames( 1 );

    // After the restart, the values come back from the preferences written by the S_PUT command.
    host.restart();
    toTitle();
    assertEquals( 990, Game.totSco );
    // The best is 1000, the most held before the coin was laid, while 990 is the money after it.
    assertEquals( 1000, Game.hiSco );
    assertEquals( Game.OFF, Game.gBgm );
    assertEquals( 1, Game.ketNo );
  }

  @Test
  public void adBannerIsShownOnTheTitleAndHiddenWhileTheSceneChanges() {
    toTitle();
    assertEquals( View.VISIBLE, host.adBanner().getVisibility() );
    tap( -0.41f, -0.1f );
    // One frame after START, the banner is hidden for the change of scene.
    host.frames( 1 );
    assertEquals( View.GONE, host.adBanner().getVisibility() );
    until( () -> Game.gScn == Game.SCN_GAME && host.adBanner().getVisibility() == View.VISIBLE );
  }

  @Test
  public void moreGamesOpensTheWallOncePerTap() {
    toTitle();
    tap( -0.41f, -0.81f );
    host.frames( 5 );
    assertEquals( 1, ShadowDialog.getShownDialogs().size() );
    assertEquals( "MORE GAMES", Shadow.<ShadowAlertDialog>extract( ShadowAlertDialog.getLatestAlertDialog() ).getTitle() );
    // A second tap opens a second dialog, so each command was used once and cleared.
    tap( -0.41f, -0.81f );
    host.frames( 5 );
    assertEquals( 2, ShadowDialog.getShownDialogs().size() );
  }

  @Test
  public void resultNamesThePairAndItsParityEitherWayRound() {
    new Game( host.activity );
    Game.dice[0] = new Sprite();
    Game.dice[1] = new Sprite();
    // The yaku keys must run Y_11 to Y_16, then Y_22 and so on up to Y_66, in order, so yaku steps
    // by one per pair. All 21 pairs are tried with each die in either slot.
    int yaku = Game.Y_11;
    for ( int lo = 1; lo <= 6; lo++ ) {
      for ( int hi = lo; hi <= 6; hi++, yaku++ ) {
        for ( int swap = 0; swap < 2; swap++ ) {
          Game.dice[swap].flg0 = lo;
          Game.dice[1 - swap].flg0 = hi;
          Game.game.chkRslt();
          assertEquals( lo + "-" + hi, yaku, Game.rsltYaku );
          // rsltPari is the parity of the sum: 0 for even and 1 for odd.
          assertEquals( lo + "-" + hi, ( lo + hi ) % 2, Game.rsltPari );
        }
      }
    }
  }

}
