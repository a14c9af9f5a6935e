import static org.junit.Assert.assertNull;

import org.junit.Test;

/** Runs in a Surefire fork of its own, since phase 4 ends the MIDlet. */
public class ExitFromGameThreadTest
{
  @Test
  public void phaseFourEndsGameThreadAndDestroysMidlet() throws Exception
  {
    final GameThread game = Midlet.mainMenu();
    // Phase 4 ends the game thread and destroys the MIDlet, which clears MainApp.instance.
    game.phase = 4;
    Midlet.waitFor(() -> !game.isAlive());
    assertNull(MainApp.instance);
  }
}
