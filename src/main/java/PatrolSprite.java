/*
 * Drives a computer-controlled mallet that moves only while the game is in phase 3, one step per
 * tick. When it is not its own turn and the puck's y is inside its zone, it chases the puck on
 * both axes within the table bounds. Otherwise it acts by mode: patrolling side to side, following
 * the puck horizontally, or following it inside the narrower limitLow to limitHigh range, while
 * climbing back to its home row. On its own turn it walks back to homeX and its home row, then
 * clears isOwnTurn. paint draws a frame from GameAssets.playersC, so GameAssets.loadResources must
 * have run first.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class PatrolSprite extends Mallet{
    /**
     * Home row for patrol and prudent modes; defenseHomeY replaces it in mode 3.
     */
    int homeY;
    int homeX;
    int defenseHomeY;
    public int mode = 1; //1 - patrol; 2 - prudent;
                                              //3 - defense
    public int limitLow;
    public int limitHigh;
    
    /**
     * Patrol heading, 1 for right and -1 for left; it flips only when the next step would pass a
     * bound.
     */
    int direction = 1;
    
    /**
     * y becomes the resting row for patrol and prudent modes, x the column returned to on its
     * own turn.
     */
    public PatrolSprite(GameThread thread, int x, int y, int size,
                                int stepX, int stepY, int leftX,
                                int topY, int rightX, int bottomY,
                                int goalLeft, int goalRight)
    {
        super(thread, x, y, size, stepX, stepY, leftX,
                    topY, rightX, bottomY, goalLeft,
                    goalRight, false);
        
        // Both directions start at zero, so nothing reads as moving until the first move.
        dirY = 0;
        dirX = 0;
        
        mode = 1;
        
        homeX = x;
        homeY = y;
                
        // With a size of 14 and a moveX of 2, defense stops stepping right once x reaches 71,
        // since 71 + 2 + 14 is not below 87.
        limitLow = 33;
        limitHigh = 87;
        
        defenseHomeY = 25;
    }
    
    /**
     * Called each game tick; movement goes through updateIfActive, which checks the phase.
     */
    public void tick()
    {
        updateIfActive();
    }
    
    public void move()
    {
        // Both steps are scaled by speed; the dir fields store the unscaled step with its sign and
        // keep their last value on ticks with no move.
        int moveX = stepX * speed;
        int moveY = stepY * speed;
                
        if(isOwnTurn == false)
        {
            // The puck is in this sprite's zone when its y lies between topY and bottomY
            // inclusive; the sprite then chases it on both axes each tick.
            if(bottomY >= game.puck.y
                    && topY <= game.puck.y)
            {
                //vertical
                if(y >= game.puck.y
                        && (y - moveY) > topY)
                                  {
                                        y -= moveY;
                                        dirY = -stepY;
                                    }
                else if(y + moveY < game.puck.y
                              && (y + moveY + size) < bottomY)
                              {
                                        y += moveY;
                                        dirY = stepY;
                              }
                //orizontal
                if((x + size / 2) > game.puck.x
                        && (x - moveX) > leftX)
                                  {
                                        x -= moveX;
                                        dirX = -stepX;
                                    }
                else if((x + size / 2) < game.puck.x
                              && (x + moveX + size) < rightX)
                              {
                                        x += moveX;
                                        dirX = stepX;
                              }
            }
            else
            {
                // Patrol bounces between leftX and rightX; the edge checks use the
                // speed-scaled step but the move itself is unscaled.
                if(mode == 1)
                {
                    if(x - moveX < leftX)
                        direction = 1;
                    if(x + size + moveX > rightX)
                        direction = -1;
                    x = x + direction * stepX;
                    dirX = stepX * direction;
                }
                if(mode == 2)
                {
                    // Prudent mode tracks the puck by the sprite's edges, not its center, so it
                    // stays still while puck x lies between x and x + size.
                    if(x > game.puck.x
                            && (x - moveX) > leftX)
                                      {
                                            x -= moveX;
                                            dirX = -stepX;
                                        }
                    else if(x + size < game.puck.x
                                  && (x + moveX + size) < rightX)
                                  {
                                        x += moveX;
                                        dirX = stepX;
                                  }
                }
                if(mode == 3)
                {
                    if(x > game.puck.x
                            && (x - moveX) > limitLow)
                                      {
                                            x -= moveX;
                                            dirX = -stepX;
                                        }
                    else if(x + size < game.puck.x
                                  && (x + moveX + size) < limitHigh)
                                  {
                                        x += moveX;
                                        dirX = stepX;
                                  }
                }
                // Outside its zone the sprite only climbs toward its home row; a sprite already
                // above that row is not moved down here.
                if(y > (mode==3 ? defenseHomeY : homeY))
                {
                    y -= moveY;
                    dirY = -stepY;
                }
            }
        }
        else
        {
            // Counts the axes that take no step, either because they are at home or because the
            // next step would cross a bound; both must count before the turn ends.
            int moveOK = 0;
            if(x > homeX && (x - moveX) > leftX)
                        {
                              x -= moveX;
                              dirX = -stepX;
                        }
            else if(x < homeX && (x + moveX + size) < rightX)
                        {
                              x += moveX;
                              dirX = stepX;
                        }
            else
                        {
                              moveOK++; 
                        }
            // Mode 3 returns to defenseHomeY instead of homeY, the same row it climbs to while the
            // puck is away.
            if(y < (mode==3 ? defenseHomeY : homeY)
                    && (y + moveY) < bottomY)
                        {
                              y += moveY;
                              dirY = stepY;
                        }
            else if(y > (mode==3 ? defenseHomeY : homeY)
                    && (y - moveY) > topY)
                        {
                              y -= moveY;
                              dirY = -stepY;
                        }
            else
                        {
                              moveOK++;
                        }
            // Clearing isOwnTurn sends the next tick into the puck-tracking branch.
            if(moveOK == 2)
                        {
                              isOwnTurn = false;
                        }
        }
    }
    
    public void updateIfActive()
    {
        // Phase 3 is the only phase in which this sprite moves.
        if(this.game.phase == 3)
        {
            move();
        }
    }
    
    public void paint(Graphics g)
    {
        
        // The clip box is 40 pixels square, reaching 10 pixels left of and above the drawn corner;
        // x is converted through the puck's toScreenX but y is used as is.
        g.setClip(game.puck.toScreenX(x, y) - 10, y - 10, 40, 40);
        // The frame index comes from the distance below topY in steps of 13 pixels; with
        // three frames, a distance of 39 or more falls off the Vector.
        g.drawImage((Image) GameAssets.playersC.elementAt((y - topY)/13),
                game.puck.toScreenX(x, y), y,
                Graphics.TOP|Graphics.LEFT);
        //restore the full-screen clip
        g.setClip(0, 0, 176, 220);
    }
}
