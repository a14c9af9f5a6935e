/*
 * Plays a whole championship through keys only. It sets up the championship, picks Brazil and
 * checks the seeded bracket and its scrolling. It then loses and replays the first match and wins
 * four rounds while the field halves from 16 to 1. The last check is the Evolution screen built
 * from results. endMatch ends each match by setting the goals and waiting for the game thread to
 * leave the match and return to phase 2, so the next keys reach a menu.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

public class ChampionshipTest
{
  /** Ends the current match by the goals the puck would have added, as the banner shows it. */
  private static Vector endMatch(final GameThread game, int mine, int theirs) throws Exception
  {
    game.opponent.goals = theirs;
    game.player.goals = mine;
    Midlet.waitFor(() -> !GameAssets.selector.matchStarted);
    Vector banner = Midlet.screen();
    Midlet.waitFor(() -> game.phase == 2);
    return banner;
  }

  @Test
  public void fourRoundsWithLossReplayResultsAndEvolution() throws Exception
  {
    final GameThread game = Midlet.mainMenu();
    TournamentView bracket = GameAssets.selector;
    // Start, one step down and select enter the championship (gameMode -2).
    Midlet.keys(-5, -2, -5);
    assertEquals(-2, game.gameMode);
    Midlet.assertShows(Midlet.screen(), "Number of Games", "3");
    Midlet.keys(-4, -4);
    assertEquals(4, bracket.roundsLog2);
    // Three left presses from 4 leave 2. The two right presses after them restore 4, which gives
    // the 16-team field (2^4) checked below.
    Midlet.keys(-3, -3, -3);
    assertEquals(2, bracket.roundsLog2);
    Midlet.keys(-4, -4, -5);
    assertSame(game.menus.flagMenu, game.menus.current);

    // One right press moves the flag choice to team 1, Brazil.
    Midlet.keys(-4);
    Midlet.assertShows(Midlet.screen(), "CHAMPIONSHIP", "Brazil", "flag 1");
    Midlet.keys(-5);
    assertEquals(16, bracket.fieldSize);
    assertEquals(8, bracket.matchCount);
    assertEquals(1, bracket.matchesGrid[0][0]);
    Vector shown = Midlet.screen();
    // The first screen shows four matches. Match 3's second flag is drawn and match 4's first is
    // not.
    Midlet.assertShows(shown, "Play", "flag " + bracket.matchesGrid[3][1]);
    assertFalse(shown.contains("flag " + bracket.matchesGrid[4][0]));
    // Five down presses leave the first visible row at 4, the last start that still fits the 8
    // matches. One up press then gives 3.
    Midlet.keys(-2, -2, -2, -2, -2);
    assertEquals(4, game.displayCanvas.firstVisibleRow);
    Midlet.assertShows(Midlet.screen(), "flag " + bracket.matchesGrid[7][1]);
    Midlet.keys(-1);
    assertEquals(3, game.displayCanvas.firstVisibleRow);

    int opponent = bracket.matchesGrid[0][1];
    Midlet.keys(-5);
    assertEquals(3, game.phase);
    assertEquals(1, game.player.team);
    assertEquals(opponent, game.opponent.team);
    // The opponent's mode is half its strength rounded up; for example, strength 5 gives 3.
    assertEquals((GameAssets.strength[opponent] + 1) / 2, game.opponent.mode);
    // A 3–7 loss keeps the field at 16 and offers RePlay, which restarts against the same opponent
    // at 0 goals.
    Midlet.assertShows(endMatch(game, 3, 7), "You lose", "replay the game");
    Midlet.assertShows(Midlet.screen(), "RePlay");
    assertEquals(16, bracket.fieldSize);
    Midlet.keys(-5);
    assertEquals(3, game.phase);
    assertEquals(opponent, game.opponent.team);
    assertEquals(0, game.opponent.getGoals());

    // Each win is 7 to round, so the opponents score 0, 1, 2 and 3. fieldSize goes 8, 4, 2, 1 and
    // resultCount rises by one per round.
    int[] fields = { 8, 4, 2, 1 };
    for (int round = 0; round < 4; round++) {
      Vector banner = endMatch(game, 7, round);
      if (round < 3) {
        Midlet.assertShows(banner, "You qualified", "for next round");
      } else {
        Midlet.assertShows(banner, "Brazil is the", "new AirHockey champ");
      }
      Midlet.assertShows(Midlet.screen(), "Qualified");
      assertEquals(fields[round], bracket.fieldSize);
      assertEquals(round + 1, bracket.resultCount);
      assertEquals(1, bracket.matchesGrid[0][0]);
      if (round == 0) {
        // This key opens Results, which shows the first round's 7–0, and the same key closes it
        // again.
        Midlet.keys(-6);
        Midlet.assertShows(Midlet.screen(), "Results", "7", "0");
        for (int i = 1; i < 8; i++) {
          assertNotEquals(bracket.nextGrid[i][2], bracket.nextGrid[i][3]);
        }
        Midlet.keys(-6);
        assertFalse(Midlet.screen().contains("Results"));
      }
      if (round < 3) {
        Midlet.keys(-5);
        assertEquals(3, game.phase);
        assertEquals(bracket.matchesGrid[0][1], game.opponent.team);
      }
    }
    shown = Midlet.screen();
    Midlet.assertShows(shown, "Evolution", "You", "7", "3", "2", "1");
    for (int round = 0; round < 4; round++) {
      assertEquals(1, bracket.results[round][0]);
      assertEquals(7, bracket.results[round][2]);
      assertTrue(shown.contains("flag " + bracket.results[round][1]));
    }
  }
}
