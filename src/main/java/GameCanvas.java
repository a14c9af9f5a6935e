/*
 * Draws whichever screen GameThread.instance.phase selects and turns key presses into menu,
 * scoreboard or mallet actions on that shared game state. Phase 0 shows a splash image, 1 a logo
 * splash, 2 the menus and 6 the scoreboard. Phase 3 is the match, painted back to front: ice, puck
 * and mallets, board overlay, timer and scores, then flags and banners. Key handling writes back
 * into GameThread.instance, changing phase, the current menu or qualifiedFlag, and requests a
 * repaint, so the next paint call shows the new screen. The static messages list is drawn over
 * every phase.
 */
import com.nokia.mid.ui.FullCanvas;

import java.util.Date;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class GameCanvas extends FullCanvas {
	
	 int frameCount = 0;
	 
	 Date startTime = null;
	 
	  /**
	   * Labels are char arrays for drawChars, and every draw call passes an explicit length that
	   * must match the array (19 for newChampLabel), so changing a label means changing its calls
	   * too.
	   */
	  static final char[] backLabel = {'B','a','c','k'};
	  static final char[] goLabel = {'G','o'};
	  static final char[] letsLabel = {'L','e','t',39,'s'};
	  static final char[] beginLabel = {'B','e','g','i','n'};
	  static final char[] newChampLabel = {'n','e','w',' ','A','i','r','H','o','c','k','e','y',' ','c','h','a','m','p'};
	  static final char[] qualifiedLabel = {'Y','o','u',' ','q','u','a','l','i','f','i','e','d'};
	  static final char[] nextRoundLabel = {'f','o','r',' ','n','e','x','t',' ','r','o','u','n','d'};
	  static final char[] loseLabel = {'Y','o','u',' ','l','o','s','e'};
	  static final char[] replayLabel = {'r','e','p','l','a','y',' ','t','h','e',' ','g','a','m','e'};
	  static final char[] scoredLabel = {'S','c','o','r','e','d'};
	  static final char[] menuLabel = {'M','e','n','u'}; 
		  
	  /**
	   * Puck.move replaces this array with the first three characters of the scoring team's
	   * country name just before starting the goal effect.
	   */
	  public static char[] playerInitials = new char[3];
	  
	  public int margin = 4;
	  
	  /**
	   * Text lines drawn at x 10 from y 50, 12 pixels apart.
	   */
	  private static Vector messages = new Vector();
	  
	  /**
	   * Scroll window over the flag selector list; keyPressed keeps firstVisibleRow between 0 and
	   * the list count minus visibleRows.
	   */
	  public int firstVisibleRow = 0;
	  public int visibleRows = 4;
	  public int round = 0;
	  
	  public void paint(Graphics g) {
		  switch (GameThread.instance.phase)  {
		  case 0:
			  try {
				  // Anchor 20 is Graphics.TOP | Graphics.LEFT, placing images by their top-left
				  // corner; the match screen uses the same value.
				  g.drawImage(GameAssets.splashGame, 0, 0, 20);
			  } catch (Exception e1) { System.out.println("e1"); }
			  break;
		  case 1: {
			  try {
				  LogoSplash.draw(g);
			  } catch (Exception e1) { System.out.println("aualeu"); }
		  }
		  break;
		  case 2:
			  try {
				  if (GameThread.instance.menus != null) {
					  GameThread.instance.menus.paint(g);
				  } break;
			  } catch (Exception e1) { System.out.println("e3"); }
			  break;
		  case 6:
			  GameThread.instance.scoreboard.paint(g);
			  break;
		   case 3:
			   // Clipping is narrowed to the ice image for the draw and widened back to the whole
			   // canvas, so the puck and mallets that follow are not cut off.
			   g.setClip(0, 0, GameAssets.iceImage.getWidth(), GameAssets.iceImage.getHeight());
			   g.drawImage(GameAssets.iceImage, 0, 0, 20);
			   g.setClip(0, 0, GameThread.instance.displayCanvas.getWidth(), GameThread.instance.displayCanvas.getHeight());
			   GameThread.instance.puck.draw(g);
			   GameThread.instance.player.paint(g);
			   GameThread.instance.opponent.paint(g);
			   // The board is drawn after the pieces so its rim covers them, then the full clip is
			   // restored for text and flags.
			   g.setClip(0, 0, GameAssets.boardImage.getWidth(), GameAssets.boardImage.getHeight());
			   g.drawImage(GameAssets.boardImage, 0, 0, 20);
			   g.setClip(0, 0, GameThread.instance.displayCanvas.getWidth(), GameThread.instance.displayCanvas.getHeight());
			   g.setFont(GameAssets.fontPlainB); 
			   GameTimer.getInstance().draw(g);
			   ScoreDisplay.getInstance().drawScores(g, GameThread.instance.player, GameThread.instance.opponent);
			   // Flag icons are clipped to 15x11 boxes in the two top corners, left for player
			   // and right for opponent.
			   if (GameThread.instance.gameMode != -1) {
				   	   g.setClip(0, 0, 15, 11);
				   	   GameAssets.selector.drawFlag(GameThread.instance.player.team, 6, 0, 0, g);
				   	   g.setClip(this.getWidth() - 15, 0, 15, 11);
				   	   GameAssets.selector.drawFlag(GameThread.instance.opponent.team, 6, this.getWidth() - 15, 0, g);
				   	   g.setClip(0, 0, GameThread.instance.displayCanvas.getWidth(), GameThread.instance.displayCanvas.getHeight());
			   }
			   if (GameAssets.selector.matchStarted) {
				   g.setFont(GameAssets.fontBoldA);
				   g.setColor(0);
				   // Both halves slide in with effects.offset, one from the left edge and one from
				   // the right, at margin pixels per step.
				   g.drawChars(letsLabel, 0, 5, GameThread.instance.effects.offset * margin - 50, GameThread.instance.displayCanvas.getHeight()/2 - 6 + 2, 20);
				   g.drawChars(beginLabel, 0, 5, GameThread.instance.displayCanvas.getWidth() - GameThread.instance.effects.offset * margin + 10, GameThread.instance.displayCanvas.getHeight()/2 - 6 + 2, 20);
			   }
			   // Either result banner is drawn when a mallet's goals equal
			   // GameThread.championshipTarget; both use the same band of 40 pixels centred vertically.
			   if (GameThread.instance.gameMode == -2) 
			   {
			   	if (GameThread.instance.player.getGoals() == GameThread.championshipTarget) {
			   		// Win notification string
			   		g.setColor(0x126A7);
			   		g.fillRect(0, GameThread.instance.displayCanvas.getHeight()/2 - 20, GameThread.instance.displayCanvas.getWidth(), 40);
			   		g.setFont(GameAssets.fontBoldA);
					g.setColor(0xFFFFFF);
			   		// fieldSize 2 or 3 gives the champion banner naming the player's country; any
			   		// other size shows the qualified banner. Anchor 17 is TOP | HCENTER, centring
			   		// each line on half the canvas width.
			   		if (GameAssets.selector.fieldSize/2 == 1) {
			   			g.drawString(GameAssets.countries.elementAt(GameThread.instance.player.team) + " is the", GameThread.instance.displayCanvas.getWidth()/2, GameThread.instance.displayCanvas.getHeight()/2 - 13, 17);
			   			g.drawChars(newChampLabel, 0,19, GameThread.instance.displayCanvas.getWidth()/2, GameThread.instance.displayCanvas.getHeight()/2 + 5, 17);
			   		}
			   		else {
				   		g.drawChars(qualifiedLabel, 0, 13, GameThread.instance.displayCanvas.getWidth()/2, GameThread.instance.displayCanvas.getHeight()/2 - 13, 17);	
				   		g.drawChars(nextRoundLabel, 0, 14, GameThread.instance.displayCanvas.getWidth()/2, GameThread.instance.displayCanvas.getHeight()/2 + 5, 17);
				   		g.setFont(GameAssets.fontPlainB);
				   		GameThread.instance.returnToMenu = true;
			   		}
			   	}
			   	if (GameThread.instance.opponent.getGoals() == GameThread.championshipTarget)
			   	{
			   		// Lose notification string
			   		g.setColor(0x126A7);
			   		g.fillRect(0, GameThread.instance.displayCanvas.getHeight()/2 - 20, GameThread.instance.displayCanvas.getWidth(), 40);
			   		g.setFont(GameAssets.fontBoldA);
			   		g.setColor(0xFFFFFF);
			   		g.drawChars(loseLabel, 0, 8, GameThread.instance.displayCanvas.getWidth()/2, GameThread.instance.displayCanvas.getHeight()/2 - 13, 17);
			   		g.drawChars(replayLabel, 0, 15, GameThread.instance.displayCanvas.getWidth()/2, GameThread.instance.displayCanvas.getHeight()/2 + 5, 17);
			   		g.setFont(GameAssets.fontPlainB);
			   		GameThread.instance.returnToMenu = true;
			   	}
			   }
			   if (GameThread.instance.gameMode != -1)
			   {
				   if (GameThread.instance.effects.animating && (GameThread.instance.opponent.getGoals() != GameThread.championshipTarget || GameThread.instance.player.getGoals() != GameThread.championshipTarget)) {
					   g.setFont(GameAssets.fontPlainA);
					   g.setColor(0x0);
					   // direction -1 marks a goal by player and 1 a goal by opponent; both draw
					   // the same banner with playerInitials.
					   if (GameThread.instance.puck.direction == -1 && GameThread.instance.player.getGoals() > 0) {
						   	// lineLeft starts half a canvas width off the left edge and lineRight
						   	// at the right edge; both move inward by margin pixels per offset
						   	// step.
						   	g.drawImage(GameAssets.lineLeft, GameThread.instance.effects.offset * margin - GameThread.instance.displayCanvas.getWidth()/2, GameThread.instance.displayCanvas.getHeight()/2 - 5, 20);
							g.drawChars(playerInitials, 0, 3, GameThread.instance.effects.offset * margin - 50 + 10, GameThread.instance.displayCanvas.getHeight()/2 - 5 + 2, 20);
							g.drawImage(GameAssets.lineRight, GameThread.instance.displayCanvas.getWidth() - GameThread.instance.effects.offset * margin, GameThread.instance.displayCanvas.getHeight()/2 - 5, 20);
							g.drawChars(scoredLabel, 0, 6, GameThread.instance.displayCanvas.getWidth() - GameThread.instance.effects.offset * margin + 10, GameThread.instance.displayCanvas.getHeight()/2 - 5 + 2, 20);
					   }
					   if (GameThread.instance.puck.direction == 1 && GameThread.instance.opponent.getGoals() > 0) {
						   g.drawImage(GameAssets.lineLeft, GameThread.instance.effects.offset * margin - GameThread.instance.displayCanvas.getWidth()/2, GameThread.instance.displayCanvas.getHeight()/2 - 5, 20);
						   g.drawChars(playerInitials, 0, 3, GameThread.instance.effects.offset * margin - 50 + 10, GameThread.instance.displayCanvas.getHeight()/2 - 5 + 2, 20);
						   g.drawImage(GameAssets.lineRight, GameThread.instance.displayCanvas.getWidth() - GameThread.instance.effects.offset * margin, GameThread.instance.displayCanvas.getHeight()/2 - 5, 20);
						   g.drawChars(scoredLabel, 0, 6, GameThread.instance.displayCanvas.getWidth() - GameThread.instance.effects.offset * margin + 10, GameThread.instance.displayCanvas.getHeight()/2 - 5 + 2, 20);
					   }
					   g.setFont(GameAssets.fontPlainB);
				   }
			   }
			   break;
		   default: break;
		  }
		 
		  for (int c = 0; c<messages.size(); c++) 
			  g.drawString((String) messages.elementAt(c), 10, 50+c*12 , Graphics.TOP | Graphics.LEFT);
		  
		  // Once more than six lines have been drawn the list is emptied, so at most seven lines
		  // show before it clears.
		  if (messages.size() > 6)
			  messages.removeAllElements();
	}
	
	/**
	 * Releasing any key in the match phase ends player's turn flag.
	 */
	public void keyReleased(int keyCode) 
	{
		if (GameThread.instance.phase == 3 && GameThread.instance.player != null)
			GameThread.instance.player.isOwnTurn = false;
	}
	  	
	public void keyPressed(int keyCode)
	{
   	 // Splash phases 0 and 1 ignore every key, including the exit key checked next.
   	 if (GameThread.instance.phase == 0) 
   	 {
   		 return;
   	 }
   	 if (GameThread.instance.phase == 1)
   	 {
   		 return;
   	 }
   	 
   	 if (keyCode == -11)
   	 { 
   		 MainApp.instance.shutdown();
   		 return;
   	 }

   	 if (GameThread.instance.menus != null)
   	 {
		 // Up and down scroll only while the current menu is the flag selector and the selector is
		 // active; otherwise they reach the menu's own handler below.
		 if (GameThread.instance.menus.current.type == "meniu_flag_selector" && GameAssets.selector.active) 
   		 {
   			 // up
   			 if (keyCode == -1)
   			 {
   				 if (this.firstVisibleRow - 1 >= 0) {
   					 firstVisibleRow--;
   				 }
   				 GameThread.instance.displayCanvas.repaint();
   				 return;
   			 }

   			 // down
   			 if (keyCode == -2)
   			 {
   				 // The list length is matchCount when qualifiedFlag is set and nextCount
   				 // otherwise.
   				 int countSize;
   				 if (GameAssets.selector.qualifiedFlag) {
   					 countSize = GameAssets.selector.matchCount;
   				 } 
   				 else 
   				 {
   					 countSize = GameAssets.selector.nextCount;
   				 }
   				 // With 10 entries and 4 visible rows, firstVisibleRow stops at 6, where rows 6 to
   				 // 9 fill the window.
   				 if (this.firstVisibleRow + this.visibleRows < countSize) 
   					 firstVisibleRow++;
   				 GameThread.instance.displayCanvas.repaint();
   				 return;
   			 }
   		 }
   	 }
   		 
   	 // left soft key
   	 if (keyCode == -6 && GameThread.instance.gameMode == -2) 
   	 {
   		 // The left soft key in gameMode -2 resets the list to its top, flips qualifiedFlag so the
   		 // other count applies, and opens the flag menu in phase 2.
   		 GameThread.instance.displayCanvas.firstVisibleRow = 0;
   		 GameAssets.selector.qualifiedFlag = !GameAssets.selector.qualifiedFlag;
   		 GameThread.instance.menus.current = GameThread.instance.menus.flagMenu;
   		 GameThread.instance.phase = 2;
   		 GameThread.instance.displayCanvas.repaint();
   		 return;
   	 }
   	 // right soft key
   	 if (keyCode == -7)
   	 {
   		 if (GameThread.instance.phase == 3) 
   		 {
   			 // During a match the right soft key pauses into the main menu; offset going from 0 to
   			 // 1 guards the insert, so "Resume" is added once however often the match is paused.
   			 if (GameThread.instance.menus.offset == 0)
   			 {
   				 GameThread.instance.menus.offset = 1;
   				 GameThread.instance.menus.mainItems.insertElementAt("Resume", 0);
   			 }
   			 GameThread.instance.menus.current = GameThread.instance.menus.mainMenu;
   			 if (SoundManager.musicOff == 0) {
   				SoundManager.playState = 6;
   				SoundManager.playMelody();
   			 }
   			 GameThread.instance.phase = 2;
   			 return;
   		 }
   		 // For screen codes 7 to 9 the right soft key on the flag selector leads back to the
   		 // challenge menu instead of the parent item.
   		 if (GameThread.instance.menus.current.type == "meniu_flag_selector" && 
   				 (GameThread.instance.screenCode == 7 ||
   				  GameThread.instance.screenCode == 8 ||
   				  GameThread.instance.screenCode == 9)
   		   )
   		 {
   			 GameThread.instance.menus.current = GameThread.instance.menus.challengeMenu;
   			 GameThread.instance.phase = 2;
   			 GameThread.instance.displayCanvas.repaint();
   			 return;
   		 }
   		 // In phase 2 the key moves up one menu level; the next branch does the same from other
   		 // phases such as 6 and also switches to phase 2.
   		 if ((GameThread.instance.phase == 2) && GameThread.instance.menus.current.up != null) 
   		 {
   			 GameThread.instance.menus.current = GameThread.instance.menus.current.up;
   			 GameThread.instance.displayCanvas.repaint();
   			 return;
   		 }
   		 if (GameThread.instance.menus.current.up != null) 
   		 {
   			 GameThread.instance.menus.current = GameThread.instance.menus.current.up;
   			 GameThread.instance.displayCanvas.repaint();
   			 GameThread.instance.phase = 2;
   			 return;
   		 }
   	 }
	  // The right soft key never reaches steering, because the match case above always returns.
	  if (GameThread.instance.phase == 3) {
		  if (GameThread.instance.player != null)
			  GameThread.instance.player.steer(keyCode);
	  }
	  if (GameThread.instance.phase == 2) {
		  {
			  // Every menu key plays sound effect 0 before it is passed on.
			  SoundManager.playEffect(0);
			  if (GameThread.instance.menus != null)
				  GameThread.instance.menus.handleKey(keyCode);
		  }
	  }
	  if (GameThread.instance.phase == 6) {
		  if (GameThread.instance.menus != null)
			  GameThread.instance.scoreboard.handleKey(keyCode);
	  }
   }

	
}
