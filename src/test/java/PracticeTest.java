import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PracticeTest
{
  private GameThread startPractice() throws Exception
  {
    GameThread game = Midlet.mainMenu();
    Midlet.keys(-5, -5);
    assertEquals(-1, game.pendingCommand);
    assertEquals(3, game.phase);
    return game;
  }

  private void steer(GameThread game, int key, Midlet.Condition moved) throws Exception
  {
    game.displayCanvas.keyPressed(key);
    Midlet.waitFor(moved);
    game.displayCanvas.keyReleased(key);
    Thread.sleep(150);
    int x = game.ballOne.x, y = game.ballOne.y;
    Thread.sleep(300);
    assertEquals(x, game.ballOne.x);
    assertEquals(y, game.ballOne.y);
  }

  @Test
  public void matchMovesMalletAndPuckRunsClockAndScoresGoals() throws Exception
  {
    final GameThread game = startPractice();
    final Thread slide = game.effects.worker;
    final int puckY = game.optionsMenu.y;
    Midlet.waitFor(() -> game.optionsMenu.y != puckY);
    final int x = game.ballOne.x, y = game.ballOne.y;
    steer(game, -4, () -> game.ballOne.x > x);
    steer(game, -3, () -> game.ballOne.x < x);
    steer(game, -1, () -> game.ballOne.y < y);
    steer(game, -2, () -> game.ballOne.y > y - 2);
    Midlet.waitFor(() -> GameTimer.getInstance().seconds > 1);
    Midlet.waitFor(() -> !slide.isAlive()); // the "Let's begin" slide's thread ends with it

    // Paused, the puck is put in front of the computer's goal mouth, heading in.
    Midlet.keys(-7);
    assertEquals(2, game.phase);
    int hits = game.ballOne.getHits();
    game.ballTwo.setPosition(5, 31);
    game.optionsMenu.x = 60;
    game.optionsMenu.y = 24;
    game.optionsMenu.vx = 0;
    game.optionsMenu.vy = FixedMath.toFixed(-2);
    Midlet.keys(-5);
    Midlet.waitFor(() -> game.optionsMenu.y == 61 && game.ballOne.y == 100);
    assertEquals(hits + 1, game.ballOne.getHits());
    assertEquals(0, game.ballTwo.getHits());
    Thread.sleep(1200); // the game thread's pause after a goal
  }

  @Test
  public void rightSoftKeyPausesWithResumeOnceAndStartRemovesIt() throws Exception
  {
    GameThread game = startPractice();
    MenuScreen menus = game.stateMachine;
    Midlet.keys(-7);
    assertEquals(2, game.phase);
    assertSame(menus.mainMenu, menus.current);
    assertEquals("Resume", menus.mainItems.elementAt(0));
    assertTrue(Midlet.screen().contains("Resume"));
    int x = game.optionsMenu.x, y = game.optionsMenu.y, seconds = GameTimer.getInstance().seconds;
    Thread.sleep(300);
    assertEquals(x, game.optionsMenu.x);
    assertEquals(y, game.optionsMenu.y);

    Midlet.keys(-5);
    assertEquals(3, game.phase);
    assertTrue(GameTimer.getInstance().seconds >= seconds);
    Midlet.keys(-7);
    assertEquals(7, menus.mainItems.size());
    assertEquals(1, menus.mainItems.indexOf("Start"));

    Midlet.keys(-2, -5);
    assertFalse(menus.mainItems.contains("Resume"));
    assertSame(menus.challengeMenu, menus.current);
  }
}
