/*
 * Checks menu navigation on the running MIDlet. It covers selection wrapping and backing out, the
 * sound and music toggles, the high-score table, scrolling of the help and about texts, and
 * reading text lines. Each test starts from the main menu that Midlet.mainMenu restores.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class MenusTest
{
  @Test
  public void selectionWrapsAndRightSoftKeyGoesBack() throws Exception
  {
    GameThread game = Midlet.mainMenu();
    MenuScreen menus = game.menus;
    // Up from item 0 wraps to 5, the last of six items, and down wraps back to 0.
    Midlet.keys(-1);
    assertEquals(5, menus.mainMenu.selected);
    Midlet.keys(-2);
    assertEquals(0, menus.mainMenu.selected);
    Midlet.keys(-2, -5);
    assertSame(menus.optionsMenu, menus.current);
    // Up from 0 wraps to 1, so Options has two items. The right soft key returns to the main menu.
    Midlet.keys(-1);
    assertEquals(1, menus.optionsMenu.selected);
    Midlet.keys(-7);
    assertSame(menus.mainMenu, menus.current);
  }

  @Test
  public void soundAndMusicChoicesAreStoredAndMarked() throws Exception
  {
    GameThread game = Midlet.mainMenu();
    MenuScreen menus = game.menus;
    // Midlet.mainMenu resets only the main and challenge selections, so the Options selection is
    // reset here.
    menus.optionsMenu.selected = 0;
    // Down and select open Options, and selecting its first item opens the sound menu. The second
    // entry turns sound off and is marked with "->". Up and select turn it back on.
    Midlet.keys(-2, -5, -5);
    assertSame(menus.soundMenu, menus.current);
    Midlet.keys(-2, -5);
    assertEquals(1, SoundManager.soundOff);
    assertTrue(Midlet.screen().contains("->"));
    Midlet.keys(-1, -5);
    assertEquals(0, SoundManager.soundOff);

    // Back in Options, the second item opens the music menu. Its toggles change both musicOff and
    // playState.
    Midlet.keys(-7, -2, -5);
    assertSame(menus.musicMenu, menus.current);
    Midlet.keys(-2, -5);
    assertEquals(1, SoundManager.musicOff);
    assertEquals(5, SoundManager.playState);
    assertTrue(Midlet.screen().contains("->"));
    Midlet.keys(-1, -5);
    assertEquals(0, SoundManager.musicOff);
    assertEquals(6, SoundManager.playState);
  }

  @Test
  public void highScoresScreenListsTheTopFive() throws Exception
  {
    GameThread game = Midlet.mainMenu();
    try {
      // The store is deleted so the table starts with placeholders. The exception thrown when no
      // store exists yet is ignored.
      RecordStore.deleteRecordStore("HighScores");
    } catch (Exception noneStoredYet) {
    }
    // ANNA's 5 beats the placeholders' 0 and comes first. The screen shows balance 5 as "7 - 2"
    // and each placeholder as "0 - 0". Two down presses and select open HighScores, item 2.
    HighScores.getInstance().addScore("ANNA ", 5);
    Midlet.keys(-2, -2, -5);
    assertEquals(12, game.screenCode);
    Vector texts = Midlet.screen();
    assertTrue(texts.toString(), texts.contains("TOP 5"));
    assertEquals("1.  ANNA ", texts.elementAt(1));
    assertEquals("7 - 2", texts.elementAt(2));
    for (int row = 2; row <= 5; row++) {
      int at = texts.indexOf(row + ".  -----");
      assertTrue(texts.toString(), at > 0);
      assertEquals("0 - 0", texts.elementAt(at + 1));
    }
  }

  /**
   * Opens a main-menu item and expects eight lines per view. One down press per line runs past the
   * end, and scroll stops at size - 8 with the last line in row 7. The same number of up presses
   * return scroll to 0.
   */
  private void assertScrollsEightLinesAtATime(int item, Vector text) throws Exception
  {
    GameThread game = Midlet.mainMenu();
    game.menus.mainMenu.selected = item;
    Midlet.keys(-5);
    assertEquals(6, game.phase);
    Vector shown = Midlet.screen();
    assertEquals(text.elementAt(0), shown.elementAt(0));
    assertEquals(text.elementAt(7), shown.elementAt(7));
    assertFalse(shown.contains(text.elementAt(8)));
    for (int i = 0; i < text.size(); i++) {
      Midlet.keys(-2);
    }
    assertEquals(text.size() - 8, game.scoreboard.scroll);
    shown = Midlet.screen();
    assertEquals(text.lastElement(), shown.elementAt(7));
    for (int i = 0; i < text.size(); i++) {
      Midlet.keys(-1);
    }
    assertEquals(0, game.scoreboard.scroll);
    Midlet.keys(-7);
    assertEquals(2, game.phase);
    assertSame(game.menus.mainMenu, game.menus.current);
  }

  @Test
  public void helpAndAboutScrollTheirText() throws Exception
  {
    // The arguments read GameThread.instance before the helper calls mainMenu, so the MIDlet must
    // already be running.
    Midlet.start();
    assertScrollsEightLinesAtATime(3, GameThread.instance.helpText);
    assertScrollsEightLinesAtATime(4, GameThread.instance.aboutText);
  }

  @Test
  public void readLinesGivesTheSameLinesForCrlfAndLf() throws Exception
  {
    // readLines needs MainApp.instance. The CRLF file yielding the same four lines shows that
    // carriage returns are not kept in the lines.
    Midlet.start();
    Vector lf = MainApp.instance.readLines("/lf.txt");
    assertEquals(4, lf.size());
    assertEquals("two words", lf.elementAt(1));
    assertEquals(lf, MainApp.instance.readLines("/crlf.txt"));
  }
}
