/*
 * Checks the main menu reached after the splash: the MIDlet reports running, all six items are
 * drawn and the down key moves the selection to 1.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

public class StartTest
{
  @Test
  public void splashLeadsToMainMenuWhoseSelectionMovesWithKeys() throws Exception
  {
    GameThread game = Midlet.mainMenu();
    assertTrue(MainApp.instance.running);
    Vector texts = Midlet.screen();
    String[] items = { "Start", "Options", "HighScores", "Help", "About", "Exit" };
    for (int i = 0; i < items.length; i++) {
      assertTrue(items[i], texts.contains(items[i]));
    }
    assertEquals(6, game.menus.mainMenu.count);
    Midlet.keys(-2);
    assertEquals(1, game.menus.mainMenu.selected);
  }
}
