/*
 * Renders and drives the post-match and info screens, with GameThread.instance.screenCode choosing
 * which block of paint runs. Screens 7 and 8 show each player's half score and balance, 9 shows
 * final balances and decides whether a high-score name may be entered, 10 and 11 page through help
 * and about text, 12 lists saved scores, and 13 edits a five-letter name. handleKey changes
 * screenCode and edits the fields that paint reads, so the scroll offset and the name buffer
 * persist between repaints. It ends by calling repaintScreen whenever a key was consumed.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Draws the result, help, about, high-score and name-entry screens, choosing one by
 * GameThread.instance.screenCode.
 */
public class GameScreen 
{
	int lineHeight;
	int startY;
	boolean handled;
	/**
	 * Index of the first text line shown on the help and about screens. Both screens share it, so
	 * it carries over between them unless reset.
	 */
	int scroll = 0;
	/**
	 * Name typed on screen 13; it has five slots and is refilled with spaces each time name entry
	 * starts from screen 9.
	 */
	char[] nameChars = new char[5];
	/**
	 * Slot of nameChars being edited; the left and right keys keep it within 0..4.
	 */
	int cursor = 0;
	/**
	 * 65 and 90 are the ASCII codes of 'A' and 'Z'; currentChar stays between minChar and maxChar
	 * and wraps from one end to the other.
	 */
	int minChar = 65;
	int currentChar = minChar;
	int maxChar = 90;
	/**
	 * Recomputed on every paint of screen 9 and read by handleKey, so select there acts on the
	 * result of the last repaint.
	 */
	boolean qualifies = false;
	
    public GameScreen()
    {
    	lineHeight = 10;
    	startY = 40;
    }
    
	public void paint(Graphics g)
	{
		// Base y for most rows; the screens place their text at offsets from it.
		int h = 40;
   		g.setColor(0xc6e8ff);
    	g.fillRect(0, 0, 128, 128);
    	g.drawImage(GameThread.instance.resources.menuBackground, 0, 0, Graphics.TOP | Graphics.LEFT);
    	g.setColor(0x000000);
    	if (GameThread.instance.screenCode == 7)
    	{
    		g.setFont(GameThread.instance.resources.fontBoldB);
    		g.setFont(GameThread.instance.resources.fontPlainA);
			// Flags sit at x = 15 on the left and at width - 30 on the right, with the score drawn
			// between them.
			GameAssets.selector.drawFlag(GameAssets.selector.player1Choice, 6, 15, h + 10, g);
			GameAssets.selector.drawFlag(GameThread.instance.opponent.team, 6, GameThread.instance.displayCanvas.getWidth() - 15 - 15, h + 10, g);
			g.drawString("Player 1:", 12, h, Graphics.TOP | Graphics.LEFT);
    		g.drawString(GameAssets.selector.halfPlayerGoals + " - " + GameAssets.selector.halfOpponentGoals , 55, h + 11, Graphics.TOP | Graphics.LEFT);
    		g.drawString("Balance:", 12, 65, Graphics.TOP | Graphics.LEFT);
    		// Only positive balances get an explicit plus sign: 3 prints "+3", 0 prints "0" and -2
    		// prints "-2", because the minus comes from the number itself.
    		if (GameAssets.selector.player1Balance > 0)
    		{
    			g.drawString("+" + GameAssets.selector.player1Balance , 60, 65, Graphics.TOP | Graphics.LEFT);
    		}
    		else
    		{
    			g.drawString("" + GameAssets.selector.player1Balance , 60, 65, Graphics.TOP | Graphics.LEFT);
    		}
    		// Anchor 0x10 | 1 is Graphics.TOP | Graphics.HCENTER, so the label is centred
    		// horizontally, 10 px above the bottom edge.
    		g.drawString("Next", GameThread.instance.displayCanvas.getWidth() / 2, GameThread.instance.displayCanvas.getHeight() - 10, 0x10 | 1);
    	}
    	// Same layout as screen 7, but for player 2; select here moves on to screen 9.
    	if (GameThread.instance.screenCode == 8)
    	{
    		h = 40;
    		g.setFont(GameThread.instance.resources.fontBoldB);
    		g.setFont(GameThread.instance.resources.fontPlainA);
			GameAssets.selector.drawFlag(GameAssets.selector.player2Choice, 6, 15, h + 10, g);
			GameAssets.selector.drawFlag(GameThread.instance.opponent.team, 6, GameThread.instance.displayCanvas.getWidth() - 15 - 15, h + 10, g);
    		g.drawString("Player 2:", 12, h, Graphics.TOP | Graphics.LEFT);
    		g.drawString(GameAssets.selector.halfPlayerGoals + " - " + GameAssets.selector.halfOpponentGoals, 55, h + 11, Graphics.TOP | Graphics.LEFT);
    		g.drawString("Balance:", 12, 65, Graphics.TOP | Graphics.LEFT);
    		if (GameAssets.selector.player2Balance > 0)
    		{
    			g.drawString("+" + GameAssets.selector.player2Balance , 60, 65, Graphics.TOP | Graphics.LEFT);
    		}
    		else
    		{
    			g.drawString("" + GameAssets.selector.player2Balance , 60, 65, Graphics.TOP | Graphics.LEFT);
    		}
    		g.drawString("Results", GameThread.instance.displayCanvas.getWidth() / 2, GameThread.instance.displayCanvas.getHeight() - 10, 0x10 | 1);
    	}
    	if (GameThread.instance.screenCode == 9)
    	{
    		h = 40;
    		g.setFont(GameThread.instance.resources.fontPlainA);
    		g.drawString("Final results", GameThread.instance.displayCanvas.getWidth() / 2, h - 10, 0x10 | 1);
			GameAssets.selector.drawFlag(GameAssets.selector.player1Choice, 6, 55, (h + 10) - 1, g);
			GameAssets.selector.drawFlag(GameAssets.selector.player2Choice, 6, 55, (h + 30) - 1, g);
    		g.drawString("Player 1:", 12, h + 10, Graphics.TOP | Graphics.LEFT);
    		g.drawString("Player 2:", 12, h + 30, Graphics.TOP | Graphics.LEFT);
    		if (GameAssets.selector.player1Balance > 0)
    		{
    			g.drawString("+" + GameAssets.selector.player1Balance , 72, h + 10, Graphics.TOP | Graphics.LEFT);
    		}
    		else
    		{
    			g.drawString("" + GameAssets.selector.player1Balance , 72, h + 10, Graphics.TOP | Graphics.LEFT);
    		}
    		if (GameAssets.selector.player2Balance > 0)
    		{
    			g.drawString("+" + GameAssets.selector.player2Balance , 72, h + 30, Graphics.TOP | Graphics.LEFT);
    		}
    		else
    		{
    			g.drawString("" + GameAssets.selector.player2Balance , 72, h + 30, Graphics.TOP | Graphics.LEFT);
    		}
    		// Scores are reloaded and re-sorted on every paint of this screen before the
    		// qualification test reads them.
    		HighScores.getInstance().loadScores();
    		HighScores.getInstance().sortScores();
    		// Qualifies if either balance is at least the score at the last index of the list, so
    		// a tie qualifies. For example, a last score of 2 admits a balance of 2.
    		if (GameAssets.selector.player1Balance >= HighScores.getInstance().scores[HighScores.getInstance().names.size() - 1] || GameAssets.selector.player2Balance >= HighScores.getInstance().scores[HighScores.getInstance().names.size() - 1])
    		{
    			qualifies = true;
    		}
    		else
    		{
    			qualifies = false;
    		}
    		if (qualifies)
    		{
    			g.drawString("Input Name", GameThread.instance.displayCanvas.getWidth() / 2, GameThread.instance.displayCanvas.getHeight() - 10, 0x10 | 1);
    		}
    	}
    	if (GameThread.instance.screenCode == 10)
    	{
    		g.setFont(GameThread.instance.resources.fontPlainB);
    		for (int i = scroll; i < scroll + 8; i++)
            {
            	if(i < GameThread.instance.helpText.size()){
            		g.drawString(GameThread.instance.helpText.elementAt(i).toString(), GameThread.instance.displayCanvas.getWidth() / 2, startY + ((i - scroll) * lineHeight), 0x10 | 1);
            	}
            }
    	}
    	if (GameThread.instance.screenCode == 11)
    	{
    		g.setFont(GameThread.instance.resources.fontPlainB);
    		for (int i = scroll; i < scroll + 8; i++)
            {
            	if(i < GameThread.instance.aboutText.size()){
            		g.drawString(GameThread.instance.aboutText.elementAt(i).toString(), GameThread.instance.displayCanvas.getWidth() / 2, startY + ((i - scroll) * lineHeight), 0x10 | 1);
            	}
            }
    	}
    	if (GameThread.instance.screenCode == 12)
    	{
    		h = 40;
    		int pos = 2;
    		g.setFont(GameThread.instance.resources.fontBoldA);
    		g.drawString("TOP 5",  GameThread.instance.displayCanvas.getWidth() / 2, h - 10, 0x10 | 1);
    		g.setFont(GameThread.instance.resources.fontPlainB);
    		HighScores.getInstance().loadScores();
    		HighScores.getInstance().sortScores();
    		// One row per stored name, 15 px apart, with the rank, name and score side by side.
    		for(int i = 0; i < HighScores.getInstance().names.size(); i++)
    		{
    			g.drawString((i + 1) + ".  " + (String)HighScores.getInstance().names.elementAt(i), pos + 15, h + (i * 15), Graphics.TOP | Graphics.LEFT);
    			// A score of 0 prints "0 - 0"; any other score s prints "7 - (7 - s)", so 5 shows
    			// as "7 - 2".
    			if(HighScores.getInstance().scores[i] == 0)
    			{
    			g.drawString("0 - " + HighScores.getInstance().scores[i], pos + 75, h + (i * 15) , Graphics.TOP | Graphics.LEFT);   			
    			}
    			else
    			{
    			g.drawString("7 - " + (7 - HighScores.getInstance().scores[i]), pos + 75, h + (i * 15) , Graphics.TOP | Graphics.LEFT);
    			}
    		}
    	}
    	if (GameThread.instance.screenCode == 13)
    	{
    		h = 40;
    		HighScores.getInstance().loadScores();
    		HighScores.getInstance().sortScores();
    		// The player with the higher balance is credited. On a tie the else branch credits
    		// Player 2, the same rule handleKey uses when saving.
    		if (GameAssets.selector.player1Balance > GameAssets.selector.player2Balance)
    		{
    			g.setFont(GameThread.instance.resources.fontBoldA);
    			g.drawString("A new TOP " + HighScores.getInstance().TOP_SIZE, 30, h, Graphics.TOP | Graphics.LEFT);
    			g.setFont(GameThread.instance.resources.fontPlainA);
    			g.drawString("by Player 1", 20, h + 10, Graphics.TOP | Graphics.LEFT);
    		}
    		else
    		{
    			g.setFont(GameThread.instance.resources.fontBoldA);
    			g.drawString("A new TOP 5", 30, h, Graphics.TOP | Graphics.LEFT);
    			g.setFont(GameThread.instance.resources.fontPlainA);
    			g.drawString("by Player 2", 20, h + 10, Graphics.TOP | Graphics.LEFT);
    		}
    		g.drawString("Your name: ", 15, h + 20, Graphics.TOP | Graphics.LEFT);
    		g.setFont(GameThread.instance.resources.fontPlainA);
    		// Every slot is drawn, including spaces, at x = 20 + k * 6.
    		for(int k = 0; k < nameChars.length; k++)
    		{
    			g.drawString("" + nameChars[k], 20 + (k * 6), h + 30, Graphics.TOP | Graphics.LEFT);
    		}
    		// The letter being chosen is drawn one row below, under the cursor slot, using the
    		// same 6 px spacing.
    		g.drawString("" + (char)currentChar, 20 + (cursor * 6), h + 40, Graphics.TOP | Graphics.LEFT);
    		g.drawString("Save", GameThread.instance.displayCanvas.getWidth() / 2, GameThread.instance.displayCanvas.getHeight() - 10, 0x10 | 1);
    	}
    	// Drawn on every screen as the label for the right soft key, which handleKey maps back to
    	// the main menu.
    	g.setFont(GameThread.instance.resources.fontPlainA);
    	g.drawString("Menu", GameThread.instance.displayCanvas.getWidth() - 32, GameThread.instance.displayCanvas.getHeight() - 10, Graphics.TOP | Graphics.LEFT);
   }
	
	/**
	 * The keypad digits 2, 4, 5, 6 and 8 work as the matching navigation keys; -7 is the right soft
	 * key.
	 */
	void handleKey(int k)
	{
		// Set by any branch that consumes the key; only then is the screen repainted.
		handled = false;
        if ((k == Canvas.KEY_NUM5) || (k == -5))
        {
        	// Screen 7 leaves through phase 3 rather than to another screen code.
        	if (GameThread.instance.screenCode == 7)
            {
            	GameThread.instance.phase = 3;
            	handled = true;
            }
        	else if (GameThread.instance.screenCode == 8)
            {
            	GameThread.instance.screenCode = 9;
            	handled = true;
            }
        	else if (GameThread.instance.screenCode == 9)
            {
        		// Uses the qualifies value from the last paint of screen 9.
        		if (qualifies)
        		{
        			// reset the name entry
        			cursor = 0;
        			// Name entry starts at slot 0 with 'A' selected and every slot blank.
        			minChar = 65;
        			currentChar = minChar;
        			maxChar = 90;
        			nameChars = new char[5];
        			for(int i = 0; i < nameChars.length; i++)
        			{
        				nameChars[i] = ' ';
        			}
                	GameThread.instance.screenCode = 13;
                	handled = true;
        		}
        		else
        		{
        			// No qualifying balance, so the flow goes straight back to the challenge menu.
        			GameThread.instance.menus.current = GameThread.instance.menus.challengeMenu;
                	GameThread.instance.phase = 2;
                	handled = true;
        		}
            	handled = true;
            }
        	else if (GameThread.instance.screenCode == 13)
            {
        		// Picks the balance by the same rule paint uses on screen 13, so the saved score
        		// belongs to the player named there.
        		if (GameAssets.selector.player1Balance > GameAssets.selector.player2Balance)
        		{
        			HighScores.getInstance().addScore(new String(nameChars), GameAssets.selector.player1Balance);
        		}
        		else
        		{
        			HighScores.getInstance().addScore(new String(nameChars), GameAssets.selector.player2Balance);
        		}
        		GameThread.instance.menus.current = GameThread.instance.menus.challengeMenu;
            	GameThread.instance.phase = 2;
            	handled = true;
            }
            else if ((GameThread.instance.screenCode == 10) || (GameThread.instance.screenCode == 11) || (GameThread.instance.screenCode == 12) || (GameThread.instance.screenCode == 13))
            {
            	handled = true;
            }
            else
            {
            	// Any other screen code returns to the challenge menu.
            	GameThread.instance.menus.current = GameThread.instance.menus.challengeMenu;
                GameThread.instance.phase = 2;
            	handled = true;
            }
        }
        // Right soft key: returns to the main menu from any screen.
        if (k == -7)
        {
        	GameThread.instance.menus.current = GameThread.instance.menus.mainMenu;
            GameThread.instance.phase = 2;
            handled = true;
        }
        if ((k == Canvas.KEY_NUM4) || (k == -3))
        {
        	// Left is ignored at slot 0. Otherwise currentChar is committed into the slot being
        	// left, and currentChar restarts at 'A'; the new slot keeps its stored letter until up
        	// or down rewrites it.
        	if (cursor - 1 >= 0)
        		{
					nameChars[cursor] = (char)currentChar;
					cursor--;
					currentChar = minChar;
    			}
            handled = true;
        }
        if ((k == Canvas.KEY_NUM6) || (k == -4))
        {
        	// 4 is the last index of nameChars, so the cursor cannot leave the buffer.
        	if (cursor + 1 <= 4)
    		{
				nameChars[cursor] = (char)currentChar;
				cursor++;
				currentChar = minChar;
			}
            handled = true;
        }
        // Up steps to the next letter, wrapping 'Z' to 'A', and writes it into the slot at once.
        // The same key also scrolls text up by one line. Both happen whatever the screen.
        if ((k == Canvas.KEY_NUM2) || (k == -1))
        {
        	if (currentChar + 1 <= maxChar)
		    {
				currentChar++;
				nameChars[cursor] = (char)currentChar;
			}
        	else
        	{
        		currentChar = minChar;
        		nameChars[cursor] = (char)currentChar;
        	}
        	// Scroll never goes below 0.
        	if (scroll - 1 >= 0)
            	{
            		scroll--;
            	}
        	handled = true;
        }
        // Down steps to the previous letter, wrapping 'A' to 'Z'.
        if ((k == Canvas.KEY_NUM8) || (k == -2))
        {
        	if (currentChar - 1 >= minChar)
		    {
				currentChar--;
				nameChars[cursor] = (char)currentChar;
			}
        	else
        	{
        		currentChar = maxChar;
        		nameChars[cursor] = (char)currentChar;
        	}
        	if (GameThread.instance.screenCode == 10)
            {
            	if(scroll + 8 < GameThread.instance.helpText.size())
            	{
            		scroll++;
            	}
            }
        	else if (GameThread.instance.screenCode == 11)
            {
            	if(scroll + 8 < GameThread.instance.aboutText.size())
            	{
            		scroll++;
            	}
            }
            handled = true;
        }
        if (handled)
        {   
        	GameThread.instance.repaintScreen();
        }
	}
}
