/*
 * Drives Puck.move's goal and wall checks and a mallet strike against the running game's mallets.
 * placePieces and both goal counts are reset before each test.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/** Goal detection and strikes, on the running MIDlet's mallets while its menu is up. */
public class PuckTest
{
  private GameThread game;

  @Before
  public void menu() throws Exception
  {
    game = Midlet.mainMenu();
    game.placePieces();
    game.player.resetGoals();
    game.opponent.resetGoals();
  }

  /**
   * Builds a puck 8 wide moving vertically at vy and makes one move. The bounce checks below treat
   * 22 and 126 as the end walls.
   */
  private Puck puck(int x, int y, int vy)
  {
    Puck puck = new Puck(game, x, y, 8, 0, FixedMath.toFixed(vy), FixedMath.parseFixed("0.8"), 5, 22, 125, 126);
    puck.vy = FixedMath.toFixed(vy);
    puck.active = false;
    puck.move();
    return puck;
  }

  @Test
  public void puckIntoEitherMouthScoresForTheOtherSide()
  {
    // At x 60 a puck rising into the top mouth scores for you (direction -1), and one falling into
    // the bottom mouth scores for the opponent (direction 1).
    Puck top = puck(60, 24, -2);
    assertTrue(top.scored);
    assertEquals(-1, top.direction);
    assertEquals(1, game.player.getGoals());
    assertEquals(0, game.opponent.getGoals());

    Puck bottom = puck(60, 117, 2);
    assertTrue(bottom.scored);
    assertEquals(1, bottom.direction);
    assertEquals(1, game.opponent.getGoals());
  }

  @Test
  public void puckBesideEitherMouthBouncesOffTheEndWall()
  {
    // At x 10 and x 100 the puck misses the mouths. Its vy reverses, it stays between 22 and 126,
    // and no goal is counted.
    Puck top = puck(10, 24, -2);
    assertFalse(top.scored);
    assertTrue(top.vy > 0);
    assertTrue(top.y >= 22);

    Puck bottom = puck(100, 117, 2);
    assertFalse(bottom.scored);
    assertTrue(bottom.vy < 0);
    assertTrue(bottom.y + 8 <= 126);
    assertEquals(0, game.player.getGoals() + game.opponent.getGoals());
  }

  @Test
  public void malletStrikeTurnsThePuckAway()
  {
    // The puck at (62, 92) is falling onto the still mallet at (60, 100). strikePuck returns 1,
    // sends the puck upward, separates the two pieces and sets the puck active.
    Puck puck = game.puck;
    puck.x = 62;
    puck.y = 92;
    puck.vx = 0;
    puck.vy = FixedMath.toFixed(2);
    game.player.setPosition(60, 100);
    game.player.dirX = game.player.dirY = 0;
    assertTrue(game.player.overlapsPuck());
    assertEquals(1, game.player.strikePuck());
    assertTrue(puck.vy < 0);
    assertFalse(game.player.overlapsPuck());
    assertTrue(puck.active);
  }
}
