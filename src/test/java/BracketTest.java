/*
 * Checks the knockout bracket kept in the shared GameAssets.selector. Each test first resizes its
 * arrays through field. It then either calls buildMatches directly or lets the running game thread
 * finish a championship round. Each match row holds two team indices and then their two scores,
 * which is how the assertions read columns 0–3. buildMatches(true) seeds a fresh field.
 * buildMatches(false) pairs the winners, keeps the finished round in nextGrid and logs your match
 * in results.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/** TournamentView.buildMatches and the game loop's scoring of the matches you don't play. */
public class BracketTest
{
  private GameThread game;
  private TournamentView bracket;

  @Before
  public void menu() throws Exception
  {
    game = Midlet.mainMenu();
    game.placePieces();
    bracket = GameAssets.selector;
  }

  /**
   * Sizes every array for a field of teams. With 16 teams that is 8 rows in matchesGrid and
   * nextGrid and 16 rows in results. resultCount goes back to 0 so no earlier round is logged.
   */
  private void field(int teams)
  {
    bracket.fieldSize = teams;
    bracket.matchCount = bracket.nextCount = teams / 2;
    bracket.matchesGrid = new int[teams / 2][4];
    bracket.nextGrid = new int[teams / 2][4];
    bracket.results = new int[teams][4];
    bracket.resultCount = 0;
  }

  @Test
  public void seedingPutsYourTeamFirstAndEveryTeamOnce()
  {
    // firstChoice cycles through 0–15, so every team is seeded once as yours and four are seeded
    // twice. Sixteen distinct values in 0–15 over the 8 matches means each team appears exactly
    // once.
    for (int run = 0; run < 20; run++) {
      field(16);
      bracket.firstChoice = run % 16;
      bracket.buildMatches(true);
      assertEquals(run % 16, bracket.matchesGrid[0][0]);
      boolean[] seen = new boolean[16];
      for (int i = 0; i < 8; i++) {
        for (int side = 0; side < 2; side++) {
          int team = bracket.matchesGrid[i][side];
          assertFalse(seen[team]);
          seen[team] = true;
          assertEquals(team, bracket.nextGrid[i][side]);
        }
      }
    }
  }

  @Test
  public void advancingPairsWinnersInOrderAndKeepsYourMatch()
  {
    field(8);
    // The winners are 5 (9–7), 2 (1–3), 3 (4–0) and 7 (0–2). Consecutive winners are paired as 5 v
    // 2 and 3 v 7, with -1 for the scores not yet played. Row 0, your match, is logged in
    // results[0].
    int[][] round = { { 5, 9, 7, 2 }, { 1, 2, 1, 3 }, { 3, 4, 4, 0 }, { 6, 7, 0, 2 } };
    for (int i = 0; i < 4; i++) {
      bracket.matchesGrid[i] = round[i].clone();
    }
    bracket.buildMatches(false);
    assertEquals(4, bracket.fieldSize);
    assertEquals(2, bracket.matchCount);
    assertArrayEquals(new int[] { 5, 2, -1, -1 }, bracket.matchesGrid[0]);
    assertArrayEquals(new int[] { 3, 7, -1, -1 }, bracket.matchesGrid[1]);
    assertEquals(1, bracket.resultCount);
    assertArrayEquals(round[0], bracket.results[0]);
    assertEquals(4, bracket.nextCount);
    for (int i = 0; i < 4; i++) {
      assertArrayEquals(round[i], bracket.nextGrid[i]);
    }
  }

  @Test
  public void otherMatchesGetScoresWithoutDrawsAndTheStrongerSideWins() throws Exception
  {
    field(8);
    // Strengths (GameAssets.strength): team 0 has 1, team 8 has 1, team 3 has 6, team 14 has 6.
    int[][] teams = { { 1, 2 }, { 0, 8 }, { 3, 0 }, { 0, 14 } };
    for (int i = 0; i < 4; i++) {
      bracket.matchesGrid[i][0] = teams[i][0];
      bracket.matchesGrid[i][1] = teams[i][1];
    }
    // Puts the game thread into a running championship match (gameMode -2) that has already ended
    // 7–0 for you. The thread then scores the other three matches itself.
    bracket.finished = true;
    game.gameMode = -2;
    bracket.matchStarted = true;
    game.player.resetGoals();
    game.opponent.resetGoals();
    game.phase = 3;
    game.player.goals = 7;
    Midlet.waitFor(() -> !bracket.matchStarted);
    // Copies the scores as they stand when the match ends, before the result screen is painted and
    // play returns to the menu phase.
    int[][] played = new int[4][];
    for (int i = 0; i < 4; i++) {
      played[i] = bracket.matchesGrid[i].clone();
    }
    Midlet.screen();
    Midlet.waitFor(() -> game.phase == 2);
    assertEquals(7, played[0][2]);
    // Team 0 against team 8 is equal in strength, so that match is only checked for valid scores
    // and no draw.
    for (int i = 1; i < 4; i++) {
      assertTrue(played[i][2] >= 0 && played[i][3] >= 0);
      assertTrue(played[i][2] != played[i][3]);
    }
    assertTrue(played[2][2] > played[2][3]);
    assertTrue(played[3][2] < played[3][3]);
  }
}
