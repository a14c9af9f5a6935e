/*
 * Checks HighScores on its own and the final-results name entry that feeds it. Each test starts
 * from a deleted store, which means five placeholders with score 0.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.Test;

/** The high-score table and the result screens' name entry around it. */
public class ScoreEntryTest
{
  private GameThread game;
  private HighScores table = HighScores.getInstance();

  @Before
  public void emptyTable() throws Exception
  {
    game = Midlet.mainMenu();
    try {
      RecordStore.deleteRecordStore("HighScores");
    } catch (Exception noneStoredYet) {
    }
  }

  @Test
  public void tableKeepsTheBestFiveInOrderWithTheirNames()
  {
    table.loadScores();
    assertEquals(HighScores.TOP_SIZE, table.names.size());
    assertEquals(0, table.scores[HighScores.TOP_SIZE - 1]);
    // Trace on placeholders of 0. P0's 3 replaces a 0. P1's -2 is below the last 0 and is dropped.
    // P2, P3 and P4 replace the other 0s. P5's 4 then replaces the last 0, giving 7, 5, 4, 3, 1.
    int[] balances = { 3, -2, 7, 1, 5, 4 };
    for (int i = 0; i < balances.length; i++) {
      table.addScore("P" + i, balances[i]);
    }
    table.loadScores();
    table.sortScores();
    String[] names = { "P2", "P4", "P5", "P0", "P3" };
    int[] scores = { 7, 5, 4, 3, 1 };
    for (int i = 0; i < 5; i++) {
      assertEquals(names[i], table.names.elementAt(i));
      assertEquals(scores[i], table.scores[i]);
    }
  }

  /**
   * Sets both balances and shows the final results screen (code 9). The select key then offers
   * name entry only when a balance qualifies.
   */
  private void finalResults(int balanceA, int balanceB)
  {
    GameAssets.selector.player1Balance = balanceA;
    GameAssets.selector.player2Balance = balanceB;
    game.screenCode = 9;
    game.phase = 6;
    Midlet.screen();
    Midlet.keys(-5);
  }

  @Test
  public void aBalanceQualifiesWhenItReachesTheLastEntry()
  {
    // Five 4s fill the table, so 3 and 2 fall short. A 4 ties the last entry and still qualifies,
    // because addScore rejects only smaller scores.
    for (int i = 0; i < 5; i++) {
      table.addScore("FULL" + i, 4);
    }
    finalResults(3, 2);
    assertEquals(2, game.phase);
    assertSame(game.menus.challengeMenu, game.menus.current);
    finalResults(1, 4);
    assertEquals(13, game.screenCode);
  }

  @Test
  public void nameEntryWrapsLettersAndKeepsTheCursorOnFiveSlots()
  {
    // A zero balance qualifies against the empty table's 0s.
    finalResults(0, 0);
    GameScreen entry = game.scoreboard;
    assertEquals(13, game.screenCode);
    // Letters wrap from A down to Z and back up to A. The cursor stays within slots 0–4, and two
    // up presses on slot 4 give C.
    Midlet.keys(-2);
    assertEquals('Z', entry.nameChars[0]);
    Midlet.keys(-1);
    assertEquals('A', entry.nameChars[0]);
    Midlet.keys(-3);
    assertEquals(0, entry.cursor);
    Midlet.keys(-4, -4, -4, -4, -4, -4);
    assertEquals(4, entry.cursor);
    Midlet.keys(-1, -1);
    assertEquals("AAAAC", new String(entry.nameChars));
  }
}
