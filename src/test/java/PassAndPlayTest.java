/*
 * Plays a pass-and-play match in which each player plays one half as a chosen team, with the goals
 * set directly. It then checks both halves' results, the final comparison and the entry of the
 * better balance into the high-score table under a typed name.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

public class PassAndPlayTest
{
  @Test
  public void twoHalvesResultsAndNameEntryIntoHighScores() throws Exception
  {
    final GameThread game = Midlet.mainMenu();
    // Start, two steps down and select enter pass and play (gameMode -3).
    Midlet.keys(-5, -2, -2, -5);
    assertEquals(-3, game.gameMode);
    Midlet.assertShows(Midlet.screen(), "PASS & PLAY", "Player 1");
    // The three choices end on flags 1 and 2 for the players and 15 for the opponent team.
    Midlet.keys(-4, -5);
    Midlet.keys(-4, -4, -5);
    Midlet.keys(-3, -5);
    Midlet.assertShows(Midlet.screen(), "flag 1", "flag 2", "flag 15", "Play");
    Midlet.keys(-5);
    assertEquals(3, game.phase);
    assertEquals(1, game.player.team);
    assertEquals(15, game.opponent.team);

    // Player 1 wins 7 - 2: the goals the puck would have added.
    game.opponent.goals = 2;
    game.player.goals = 7;
    Midlet.waitFor(() -> game.phase == 6);
    assertEquals(7, game.screenCode);
    Midlet.assertShows(Midlet.screen(), "flag 1", "Player 1:", "7 - 2", "+5", "Next");

    // Player 2's half starts at 0–0 with team 2. A 7–0 result gives +7, which beats Player 1's +5.
    Midlet.keys(-5);
    assertEquals(3, game.phase);
    assertEquals(2, game.player.team);
    assertEquals(0, game.player.getGoals());
    assertEquals(0, game.opponent.getGoals());
    game.player.goals = 7;
    Midlet.waitFor(() -> game.phase == 6);
    assertEquals(8, game.screenCode);
    Midlet.assertShows(Midlet.screen(), "flag 2", "Player 2:", "7 - 0", "+7", "Results");

    Midlet.keys(-5);
    assertEquals(9, game.screenCode);
    Midlet.assertShows(Midlet.screen(), "Final results", "+5", "+7", "Input Name");
    // Name entry is offered to Player 2, the better balance.
    Midlet.keys(-5);
    assertEquals(13, game.screenCode);
    Midlet.assertShows(Midlet.screen(), "by Player 2");
    // Down turns slot 0 from A to Z, right moves on and up turns slot 1 to B, giving "ZB   "
    // padded to five characters.
    Midlet.keys(-2, -4, -1, -5);
    assertEquals(2, game.phase);
    assertSame(game.menus.challengeMenu, game.menus.current);

    Midlet.mainMenu();
    Midlet.keys(-2, -2, -5);
    assertEquals(12, game.screenCode);
    Vector top = Midlet.screen();
    // The row text is the name's 1-based rank followed by ".  ZB   ", and the balance line comes
    // right after it.
    int row = top.indexOf(HighScores.getInstance().names.indexOf("ZB   ") + 1 + ".  ZB   ");
    assertTrue(top.toString(), row >= 0);
    assertEquals("7 - 0", top.elementAt(row + 1));
  }
}
