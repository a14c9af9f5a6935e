/*
 * Player-steered piece that moves inside a box set by the constructor arguments. Keys set a
 * direction index and a velocity. Each game step moves the piece only while phase is 3 and
 * movement is on. Every moveDelay completed moves, the speed grows by 2 in the steered direction.
 * paint picks a sprite row from the piece's height in the box.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Ball extends Mallet
{
  int tick = 0;
  int moveDelay = 8;
  int direction = 0;
  
  public Ball(GameThread game, int x, int y, int size, int stepX, int stepY, int leftX, int topY, int rightX, int bottomY, int goalLeft, int goalRight)
  {
    super(game, x, y, size, stepX, stepY, leftX, topY, rightX, bottomY, goalLeft, goalRight, true);
  }
  
  /**
   * The keypad digits 4, 6, 2 and 8 are handled the same as the matching arrow keys. Key 5 toggles
   * movement on and off.
   */
  public void steer(int keyValue) {
    switch (keyValue)
    {
    // Each negative code shares a case with one digit key. Each case sets direction 0 for left, 1
    // for up, 2 for right or 3 for down, and move() speeds the piece up along that direction.
    case -4: 
    case Canvas.KEY_NUM6: 
      direction = 2;
      dirX = stepX;
      dirY = 0;
      isOwnTurn = true;
      break;
    case -3: 
    case Canvas.KEY_NUM4: 
      direction = 0;
      dirX = -stepX;
      dirY = 0;
      isOwnTurn = true;
      break;
    case -2: 
    case Canvas.KEY_NUM8: 
      direction = 3;
      dirX = 0;
      dirY = stepY;
      isOwnTurn = true;
      break;
    case -1: 
    case Canvas.KEY_NUM2: 
      direction = 1;
      dirX = 0;
      dirY = (-stepY);
      isOwnTurn = true;
      break;
    case Canvas.KEY_NUM5: 
      // Toggling off makes autoMove zero both velocities on the next step. Toggling back on
      // therefore restarts from zero, and move() then adds 2 every moveDelay steps in the last
      // steered direction.
      isOwnTurn = (!isOwnTurn); break;
    }
  }
  
  public void step()
  {
    autoMove();
  }
  
  /**
   * First trims the velocity so the piece stops at the box edges, then rejects any vertical move
   * outside topY..bottomY.
   */
  public void move()
  {
    // With bottomY 126, size 12, y 110 and dirY 5, the sum 110+5+12=127 reaches bottomY, so dirY
    // becomes 126-122=4 and the bottom edge lands exactly on bottomY.
    if (y + dirY + size >= bottomY) {
      dirY = (bottomY - (y + size));
    }
    if (x + dirX + size >= rightX) {
      dirX = (rightX - (x + size));
    }
    if (x + dirX <= leftX) {
      dirX = (leftX - x);
    }
    if ((x + dirX >= leftX) && (x + dirX + size <= rightX))
    {
      // Moves above topY are not trimmed, so an upward step that would cross topY is dropped whole
      // and tick does not advance.
      if ((y + dirY < topY) || (y + dirY + size > bottomY)) {
        return;
      }
      x += dirX;
      y += dirY;
      tick++;
      // With moveDelay 8, every eighth completed move adds 2 to the speed. A right-moving piece at
      // dirX 5 goes to 7, and a left-moving one at -5 goes to -7.
      if (tick >= moveDelay)
      {
        switch (direction)
        {
        case 0: 
          dirX -= 2;break;
        case 1: 
          dirY -= 2;break;
        case 2: 
          dirX += 2;break;
        case 3: 
          dirY += 2;
        }
        tick = 0;
      }
    }
  }
  
  public void autoMove()
  {
    if (game.phase != 3) {
      return;
    }
    if (isOwnTurn) {
      move();
    } else {
      dirY = (dirX = 0);
    }
  }
  
  public void paint(Graphics g)
  {
    // The clip is a 40-pixel square around the sprite. The image index is one sprite per 21 pixels
    // below topY, so y 102 with topY 60 picks element 2. Afterwards the clip is reset to the full
    // 176 by 220 area.
    g.setClip(game.puck.toScreenX(x, y) - 10, y - 10, 40, 40);
    g.drawImage((Image)GameAssets.playersH.
      elementAt((y - topY) / 21), game.puck.toScreenX(x, y), y, Graphics.TOP | Graphics.LEFT);
    g.setClip(0, 0, 176, 220);
  }
}
