/*
 * Single shared game clock in minutes and seconds. The game loop advances it, and draw shows it as
 * MM:SS centred at the top of the canvas.
 */
import javax.microedition.lcdui.Graphics;

public class GameTimer
{
  private static GameTimer instance = null;
  static char[] digits = new char[5];
  
  public int minutes = 0;
  public int seconds = 1;
  
  public void reset()
  {
    seconds = 1;
    minutes = 0;
  }
  
  public static GameTimer getInstance()
  {
    if (instance == null) {
      return instance = new GameTimer();
    }
    return instance;
  }
  
  public void draw(Graphics g)
  {
    // Each value is split into tens and units and offset from '0' (48), so 7 minutes 5 seconds
    // draws as "07:05".
    digits[0] = ((char)(48 + minutes / 10));
    digits[1] = ((char)(48 + minutes % 10));
    digits[2] = ':';
    digits[3] = ((char)(48 + seconds / 10));
    digits[4] = ((char)(48 + seconds % 10));
    g.setFont(GameAssets.fontPlainB);
    g.setColor(16777215);
    g.drawChars(digits, 0, 5, GameThread.instance.displayCanvas.getWidth() / 2, 
      1, Graphics.HCENTER | Graphics.TOP);
  }
}
