import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.app.Headless;

/**
 * Starts MainApp once per test JVM in MicroEmulator's headless host, sends keys to its canvas as
 * the device does and records what a paint of the canvas draws.
 */
final class Midlet
{
  interface Condition
  {
    boolean holds();
  }

  static synchronized GameThread start() throws Exception
  {
    if (GameThread.instance == null) {
      // The screen is 128 by 128. GameThread.instance is static, so later calls in the same JVM
      // reuse this MIDlet.
      Headless.main(new String[] { "--usesystemclassloader", "--resizableDevice", "128", "128", "MainApp" });
      // Tests wait for the main menu and for loaded images, so that paint has something to draw.
      waitFor(() -> GameThread.instance.phase == 2 && GameAssets.iceImage != null);
    }
    return GameThread.instance;
  }

  /** Puts the MIDlet back on its main menu, without Resume, for the next test. */
  static GameThread mainMenu() throws Exception
  {
    GameThread game = start();
    game.phase = 2;
    MenuScreen menus = game.menus;
    // An offset of 1 means a Resume item sits at index 0. Removing it restores the item indices
    // the tests use.
    if (menus.offset == 1) {
      menus.offset = 0;
      menus.mainItems.removeElementAt(0);
    }
    menus.current = menus.mainMenu;
    menus.mainMenu.selected = menus.challengeMenu.selected = 0;
    screen();
    return game;
  }

  static void keys(int... codes)
  {
    for (int code : codes) {
      // Press and release are sent synchronously on the test thread, one pair per code.
      GameThread.instance.displayCanvas.keyPressed(code);
      GameThread.instance.displayCanvas.keyReleased(code);
    }
  }

  static void waitFor(Condition condition) throws InterruptedException
  {
    // The condition is polled every 20 ms for up to 30 seconds.
    long end = System.currentTimeMillis() + 30000;
    while (!condition.holds()) {
      assertTrue("timed out", System.currentTimeMillis() < end);
      Thread.sleep(20);
    }
  }

  static void assertShows(Vector texts, String... expected)
  {
    for (String text : expected) {
      assertTrue(text + " in " + texts, texts.contains(text));
    }
  }

  /**
   * Paints the canvas once and returns the texts it drew, with the flags as "flag N"; what is
   * placed at or past the right edge is not seen.
   */
  static Vector screen()
  {
    Screen g = new Screen();
    GameThread.instance.displayCanvas.paint(g);
    return g.texts;
  }

  static final class Screen extends Graphics
  {
    final Vector texts = new Vector();

    public void drawString(String s, int x, int y, int anchor) { drawChars(s.toCharArray(), 0, s.length(), x, y, anchor); }
    public void drawChars(char[] c, int off, int len, int x, int y, int anchor)
    {
      // Only x is checked. Text at or past the right edge is dropped, which is how off-page flags
      // stay unseen.
      if (x < GameThread.instance.displayCanvas.getWidth()) {
        texts.addElement(new String(c, off, len));
      }
    }
    public void drawImage(Image image, int x, int y, int anchor)
    {
      // Only images from selectorImages are recorded, as "flag " plus their index.
      int flag = GameAssets.selectorImages.indexOf(image);
      if (flag >= 0 && x < GameThread.instance.displayCanvas.getWidth()) {
        texts.addElement("flag " + flag);
      }
    }
    /**
     * The other drawing calls do nothing, so paint runs without a real display.
     */
    public void setColor(int rgb) {}
    public void setColor(int r, int gr, int b) {}
    public void setFont(Font font) {}
    public void setClip(int x, int y, int w, int h) {}
    public void fillRect(int x, int y, int w, int h) {}
    public void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3) {}
  }
}
