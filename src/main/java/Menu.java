/*
 * One menu page that draws its string items centred in rows below a fixed top, with the selected
 * row on a highlight image and the others on a normal one. Back and Go labels go at the bottom.
 * Pages link to each other through up and down. On the sound or music page, a two-character cursor
 * marks the row matching the off flag. A page typed "number_of_maches" draws a game-count picker
 * instead of items.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class Menu
{
  public GameThread game = null;
  public String type = null;
  final int maxItems = 3;
  public Vector items = null;
  public int count;
  public int selected = 0;
  /**
   * Row i sits at top + i * lineHeight, so the third row (i 2) starts at y 62.
   */
  public final int lineHeight = 11;
  public final int padding = 2;
  public final int top = 40;
  public Menu up = null;
  public Menu down = null;
  int cursorSize = 2;
  int flag = 0;
  char[] cursorChars = { 45, 62 };
  
  public Menu(GameThread game, Menu up, Menu down, Vector items, String type)
  {
    this.game = game;
    this.up = up;
    this.down = down;
    this.items = items;
    if (items != null) {
      count = this.items.size();
    } else {
      count = 0;
    }
    this.type = type;
  }
  
  public void render(Graphics g)
  {
    g.setFont(GameAssets.fontPlainC);
    if (GameThread.instance.menus.current == 
      GameThread.instance.menus.soundMenu) {
      try
      {
        // The cursor marks the row given by the on/off flag, on the same rows as the items.
        g.drawChars(cursorChars, 0, 2, 10, top + SoundManager.soundOff * lineHeight, 17);
      }
      catch (Exception e) {}
    }
    if (GameThread.instance.menus.current == 
      GameThread.instance.menus.musicMenu) {
      try
      {
        g.drawChars(cursorChars, 0, 2, 10, top + SoundManager.musicOff * lineHeight, 17);
      }
      catch (Exception e) {}
    }
    // type is compared by reference, so these branches match only when the exact same String
    // object, such as the same literal, was passed to the constructor.
    if (type != "number_of_maches")
    {
      // count is refreshed from items on every render, so items added to the Vector later are
      // drawn.
      this.count = this.items.size();
      // The selected item is drawn first, in white on menuOver. The loop then draws every other
      // non-null row in black on menuNormal.
      if (this.items.elementAt(this.selected) != null)
      {
        g.setColor(16777215);
        // Centring subtracts half the image or text width from half the canvas width. The text
        // sits one pixel below its row's top.
        g.drawImage(GameAssets.menuOver, GameThread.instance.displayCanvas.getWidth() / 2 - GameAssets.menuOver.getWidth() / 2, top + this.selected * lineHeight, Graphics.TOP | Graphics.LEFT);
        g.drawString((String)this.items
          .elementAt(this.selected), GameThread.instance.displayCanvas
          
          .getWidth() / 2 - GameAssets.fontPlainC.stringWidth((String)this.items
          .elementAt(this.selected)) / 2, top + this.selected * 
          
          lineHeight + 1, Graphics.TOP | Graphics.LEFT);
      }
      if (this.count == 0) {
        return;
      }
      for (int i = 0; i < this.count; i++)
      {
        g.setColor(0);
        if ((i != this.selected) && 
          (this.items.elementAt(i) != null))
        {
          g.drawImage(GameAssets.menuNormal, GameThread.instance.displayCanvas.getWidth() / 2 - GameAssets.menuNormal.getWidth() / 2, top + i * lineHeight, Graphics.TOP | Graphics.LEFT);
          g.drawString((String)this.items
            .elementAt(i), GameThread.instance.displayCanvas
            .getWidth() / 2 - GameAssets.fontPlainC.stringWidth((String)this.items
            .elementAt(i)) / 2, top + i * 
            lineHeight + 1, Graphics.TOP | Graphics.LEFT);
        }
      }
    }
    else if (type == "number_of_maches")
    {
      g.setFont(GameAssets.fontBoldB);
      g.setColor(4194304);
      char[] nrOfMach = { 'N', 'u', 'm', 'b', 'e', 'r', ' ', 'o', 'f', ' ', 'G', 'a', 'm', 'e', 's' };
      char[] nr = { '2', '3', '4' };
      g.drawChars(nrOfMach, 0, nrOfMach.length, 
        GameThread.instance.displayCanvas.getWidth() / 2, 
        35, Graphics.HCENTER | Graphics.TOP);
      // roundsLog2 of 2, 3 or 4 selects '2', '3' or '4' from nr. The left arrow appears only above
      // 2 and the right arrow only below 4, marking the ends of the range.
      g.drawChars(nr, GameAssets.selector.roundsLog2 - 2, 1, 
        GameThread.instance.displayCanvas.getWidth() / 2, 
        
        GameThread.instance.displayCanvas.getHeight() / 2 + 8, Graphics.HCENTER | Graphics.TOP);
      if (GameAssets.selector.roundsLog2 > 2) {
        g.drawImage(GameAssets.arrowLeft, GameThread.instance.displayCanvas.getWidth() / 2 - 20, 
        
          GameThread.instance.displayCanvas.getHeight() / 2, Graphics.TOP | Graphics.HCENTER);
      }
      if (GameAssets.selector.roundsLog2 < 4) {
        g.drawImage(GameAssets.arrowRight, GameThread.instance.displayCanvas.getWidth() / 2 + 20, 
        
          GameThread.instance.displayCanvas.getHeight() / 2, Graphics.TOP | Graphics.HCENTER);
      }
    }
    g.setColor(0);
    g.setFont(GameAssets.fontPlainA);
    // Back is left off only on the page typed "meniu_pr", while Go is drawn on every page.
    if (type != "meniu_pr") {
      g.drawString("Back", GameThread.instance.displayCanvas.getWidth() - 32, GameThread.instance.displayCanvas.getHeight() - 10, 20);
    }
    g.drawString("Go", GameThread.instance.displayCanvas.getWidth() / 2, GameThread.instance.displayCanvas.getHeight() - 10, Graphics.TOP | Graphics.HCENTER);
  }
}
