import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class PatrolSprite extends Mallet{
    int topLimit2;
    int centerX;
    int topLimitMode3;
    public int mode = 1; //1 - patrol; 2 - prudent;
                                              //3 - defense
    public int limitLow;
    public int limitHigh;
    
    int direction = 1;
    
    /**
     * y2 becomes the resting row for patrol and prudent modes, x2 the column returned to on its
     * own turn.
     */
    public PatrolSprite(GameThread thread, int x2, int y2, int topLimit2,
                                int bottomLimit, int leftLimit, int topLimit,
                                int sizeScale, int topLimit3, int leftLimit2,
                                int positionY, int maxCount)
    {
        super(thread, x2, y2, topLimit2, bottomLimit, leftLimit, topLimit,
                    sizeScale, topLimit3, leftLimit2, positionY,
                    maxCount, false);
        
        dirY = 0;
        dirX = 0;
        
        mode = 1;
        
        centerX = x2;
        this.topLimit2 = y2;
                
        // Pixel bounds for horizontal motion in defense mode, narrower than the full field limits.
        limitLow = 33;
        limitHigh = 87;
        
        topLimitMode3 = 25;
    }
    
    public void tick()
    {
        updateIfActive();
    }
    
    public void move()
    {
        // Step sizes in pixels per tick, scaled by speed; the dir fields record direction without
        // that factor.
        int moveTrajectory = topLimit * speed;
        int moveBottom = bottomLimit * speed;
                
        // When the puck lies within this sprite's vertical band, it chases the puck on both axes;
        // otherwise it follows the current mode.
        if(isOwnTurn == false)
        {
            if(limitEnd >= game.puck.y
                    && startLimit <= game.puck.y)
            {
                //vertical
                if(y >= game.puck.y
                        && (y - moveBottom) > startLimit)
                                  {
                                        y -= moveBottom;
                                        dirY = -bottomLimit;
                                    }
                else if(y + moveBottom < game.puck.y
                              && (y + moveBottom + size) < limitEnd)
                              {
                                        y += moveBottom;
                                        dirY = bottomLimit;
                              }
                //orizontal
                if((x + size / 2) > game.puck.x
                        && (x - moveTrajectory) > maxCount)
                                  {
                                        x -= moveTrajectory;
                                        dirX = -topLimit;
                                    }
                else if((x + size / 2) < game.puck.x
                              && (x + moveTrajectory + size) < sizeScale)
                              {
                                        x += moveTrajectory;
                                        dirX = topLimit;
                              }
            }
            else
            {
                // Patrol bounces between maxCount and sizeScale; the edge checks use the
                // speed-scaled step but the move itself is unscaled.
                if(mode == 1)
                {
                    if(x - moveTrajectory < maxCount)
                        direction = 1;
                    if(x + size + moveTrajectory > sizeScale)
                        direction = -1;
                    x = x + direction * topLimit;
                    dirX = topLimit * direction;
                }
                if(mode == 2)
                {
                    if(x > game.puck.x
                            && (x - moveTrajectory) > maxCount)
                                      {
                                            x -= moveTrajectory;
                                            dirX = -topLimit;
                                        }
                    else if(x + size < game.puck.x
                                  && (x + moveTrajectory + size) < sizeScale)
                                  {
                                        x += moveTrajectory;
                                        dirX = topLimit;
                                  }
                }
                if(mode == 3)
                {
                    if(x > game.puck.x
                            && (x - moveTrajectory) > limitLow)
                                      {
                                            x -= moveTrajectory;
                                            dirX = -topLimit;
                                        }
                    else if(x + size < game.puck.x
                                  && (x + moveTrajectory + size) < limitHigh)
                                  {
                                        x += moveTrajectory;
                                        dirX = topLimit;
                                  }
                }
                // Outside its band the sprite drifts back up toward its resting row, which is
                // lower in defense mode.
                if(y > (mode==3 ? topLimitMode3 : topLimit2))
                {
                    y -= moveBottom;
                    dirY = -bottomLimit;
                }
            }
        }
        else
        {
            // Counts the axes that needed no move; only when both are settled does the sprite give
            // up its turn.
            int moveOK = 0;
            if(x > centerX && (x - moveTrajectory) > maxCount)
                        {
                              x -= moveTrajectory;
                              dirX = -topLimit;
                        }
            else if(x < centerX && (x + moveTrajectory + size) < sizeScale)
                        {
                              x += moveTrajectory;
                              dirX = topLimit;
                        }
            else
                        {
                              moveOK++; 
                        }
            // Snaps toward the resting row; a row that cannot be hit exactly keeps the sprite
            // stepping back and forth without settling.
            if(y < (mode==3 ? topLimitMode3 : topLimit2)
                    && (y + moveBottom) < limitEnd)
                        {
                              y += moveBottom;
                              dirY = bottomLimit;
                        }
            else if(y > (mode==3 ? topLimitMode3 : topLimit2)
                    && (y - moveBottom) > startLimit)
                        {
                              y -= moveBottom;
                              dirY = -bottomLimit;
                        }
            else
                        {
                              moveOK++;
                        }
            if(moveOK == 2)
                        {
                              isOwnTurn = false;
                        }
        }
    }
    
    public void updateIfActive()
    {
        // Moves only while the game is in phase 3.
        if(this.game.phase == 3)
        {
            move();
        }
    }
    
    public void paint(Graphics g)
    {
        
        // Clips to a 40 by 40 area around the sprite so only that part of the screen is redrawn.
        g.setClip(game.puck.toScreenX(x, y) - 10, y - 10, 40, 40);
        // The frame index comes from the distance below startLimit in steps of 13 pixels; with
        // three frames, a distance of 39 or more falls off the Vector.
        g.drawImage((Image) GameAssets.playersC.elementAt((y - startLimit)/13),
                game.puck.toScreenX(x, y), y,
                Graphics.TOP|Graphics.LEFT);
        //restore the full-screen clip
        g.setClip(0, 0, 176, 220);
    }
}
