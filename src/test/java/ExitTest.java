import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** Runs in a Surefire fork of its own, since Exit ends the MIDlet. */
public class ExitTest
{
  @Test
  public void exitEndsGameThreadAndDestroysMidlet() throws Exception
  {
    GameThread game = Midlet.mainMenu();
    // Up wraps to the last main-menu item, and selecting it ends the MIDlet.
    Midlet.keys(-1);
    Midlet.keys(-5);
    assertFalse(game.isAlive());
    assertNull(MainApp.instance);
  }
}
