/*
 * Runs practice mode on the live game thread. It checks mallet steering, the running clock, a goal
 * scored with the puck placed by hand during a pause, and the pause menu's single Resume entry.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PracticeTest
{
  /**
   * Two selects pick Start and then practice, the first challenge item, which starts play at once.
   */
  private GameThread startPractice() throws Exception
  {
    GameThread game = Midlet.mainMenu();
    Midlet.keys(-5, -5);
    assertEquals(-1, game.gameMode);
    assertEquals(3, game.phase);
    return game;
  }

  /**
   * Holds the key until the mallet has moved, releases it and lets 150 ms pass. The mallet must
   * then keep its place for 300 ms, which shows that releasing stops it.
   */
  private void steer(GameThread game, int key, Midlet.Condition moved) throws Exception
  {
    game.displayCanvas.keyPressed(key);
    Midlet.waitFor(moved);
    game.displayCanvas.keyReleased(key);
    Thread.sleep(150);
    int x = game.player.x, y = game.player.y;
    Thread.sleep(300);
    assertEquals(x, game.player.x);
    assertEquals(y, game.player.y);
  }

  @Test
  public void matchMovesMalletAndPuckRunsClockAndScoresGoals() throws Exception
  {
    final GameThread game = startPractice();
    // The thread of the opening slide is kept so the test can later wait for it to end.
    final Thread slide = game.effects.worker;
    final int puckY = game.puck.y;
    Midlet.waitFor(() -> game.puck.y != puckY);
    final int x = game.player.x, y = game.player.y;
    steer(game, -4, () -> game.player.x > x);
    steer(game, -3, () -> game.player.x < x);
    steer(game, -1, () -> game.player.y < y);
    steer(game, -2, () -> game.player.y > y - 2);
    Midlet.waitFor(() -> GameTimer.getInstance().seconds > 1);
    Midlet.waitFor(() -> !slide.isAlive()); // the "Let's begin" slide's thread ends with it

    // Paused, the puck is put in front of the computer's goal mouth, heading in.
    Midlet.keys(-7);
    assertEquals(2, game.phase);
    int goals = game.player.getGoals();
    // Your opponent's mallet is put near the left wall, clear of the puck's path at x 60. The puck
    // rises at 2 per step into the computer's mouth.
    game.opponent.setPosition(5, 31);
    game.puck.x = 60;
    game.puck.y = 24;
    game.puck.vx = 0;
    game.puck.vy = FixedMath.toFixed(-2);
    Midlet.keys(-5);
    // Waits for the puck at y 61 and your mallet at y 100, then checks that exactly one goal was
    // added for you.
    Midlet.waitFor(() -> game.puck.y == 61 && game.player.y == 100);
    assertEquals(goals + 1, game.player.getGoals());
    assertEquals(0, game.opponent.getGoals());
    Thread.sleep(1200); // the game thread's pause after a goal
  }

  @Test
  public void rightSoftKeyPausesWithResumeOnceAndStartRemovesIt() throws Exception
  {
    GameThread game = startPractice();
    MenuScreen menus = game.menus;
    Midlet.keys(-7);
    assertEquals(2, game.phase);
    assertSame(menus.mainMenu, menus.current);
    assertEquals("Resume", menus.mainItems.elementAt(0));
    assertTrue(Midlet.screen().contains("Resume"));
    // While paused, the puck keeps its place for 300 ms.
    int x = game.puck.x, y = game.puck.y, seconds = GameTimer.getInstance().seconds;
    Thread.sleep(300);
    assertEquals(x, game.puck.x);
    assertEquals(y, game.puck.y);

    Midlet.keys(-5);
    assertEquals(3, game.phase);
    // Resuming does not reset the clock.
    assertTrue(GameTimer.getInstance().seconds >= seconds);
    // Pausing again gives seven items with Start at 1, so Resume is inserted only once.
    Midlet.keys(-7);
    assertEquals(7, menus.mainItems.size());
    assertEquals(1, menus.mainItems.indexOf("Start"));

    Midlet.keys(-2, -5);
    assertFalse(menus.mainItems.contains("Resume"));
    assertSame(menus.challengeMenu, menus.current);
  }
}
