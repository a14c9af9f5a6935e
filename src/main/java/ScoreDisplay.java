/*
 * Singleton that draws both goal counts as two digits each at the top of the canvas, the player's
 * left of centre and the opponent's right.
 */
import javax.microedition.lcdui.Graphics;

public class ScoreDisplay
{
  private static ScoreDisplay instance = null;
  private static char[] score = new char[4];
  
  public static ScoreDisplay getInstance()
  {
    if (instance == null) {
      return instance = new ScoreDisplay();
    }
    return instance;
  }
  
  /**
   * Formats both goal counts as two digit characters each. Counts are assumed to be 0–99.
   */
  public void drawScores(Graphics g, Ball player, PatrolSprite opponent)
  {
    // A count of 7 becomes "07" and 12 becomes "12". The player's pair starts 33 pixels left of
    // centre and the opponent's 22 pixels right of it.
    score[0] = ((char)(48 + player.getGoals() / 10));
    score[1] = ((char)(48 + player.getGoals() % 10));
    score[2] = ((char)(48 + opponent.getGoals() / 10));
    score[3] = ((char)(48 + opponent.getGoals() % 10));
    g.setFont(GameAssets.fontPlainB);
    if (player != null) {
      g.drawChars(score, 0, 2, GameThread.instance.displayCanvas.getWidth() / 2 - 11 - 10 - 7 - 5, 5, 20);
    }
    if (opponent != null) {
      g.drawChars(score, 2, 2, GameThread.instance.displayCanvas.getWidth() / 2 + 10 + 11 + 1, 5, 20);
    }
  }
}
