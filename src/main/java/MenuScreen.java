/*
 * Holds the game's menu tree and routes key presses through it. The constructor builds the item
 * lists and links Menu objects to one another. paint either draws the current menu or hands the
 * flag-selection screen to GameAssets.selector. handleKey moves the selection or acts on it by
 * changing current, the GameThread phase and screenCode, sound settings, or match setup. current
 * is the single cursor into the tree, and GameScreen sets it directly to return here.
 */
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class MenuScreen
{
	public Menu current = null;
	public Menu mainMenu = null;
	public Menu optionsMenu = null;
	public Menu soundMenu = null;
	public Menu musicMenu = null;
	public Menu flagMenu = null;
	public Menu challengeMenu = null;
	public Menu matchesMenu = null;
	public Vector mainItems = null;
	public Vector soundStateItems = null;
	public Vector musicStateItems = null;
	public Vector optionsItems = null;
	public Vector extraItems = null;
	public Vector challengeItems = null;
	boolean changed;
	/**
	 * When 1, mainItems holds an extra first entry that shifts every main-menu index by one.
	 * handleKey removes that entry and resets offset to 0 once the shifted Start item is chosen.
	 */
	int offset = 0;
	
	public MenuScreen()
    {
		mainItems = new Vector();
		soundStateItems = new Vector();
		musicStateItems = new Vector();
		optionsItems = new Vector();
		challengeItems = new Vector();
		challengeItems.addElement("Practice");
		challengeItems.addElement("Championship");
		challengeItems.addElement("2 Pass & Play");
        mainItems.addElement("Start");
        mainItems.addElement("Options");
        mainItems.addElement("HighScores");
        mainItems.addElement("Help");
        mainItems.addElement("About");
        mainItems.addElement("Exit");
        optionsItems.addElement("Sound");
        optionsItems.addElement("Music");
        soundStateItems.addElement("On");
        soundStateItems.addElement("Off");
        musicStateItems.addElement("On");
        musicStateItems.addElement("Off");
        mainMenu = new Menu(GameThread.instance, null, null, mainItems, "meniu_pr");
        optionsMenu = new Menu(GameThread.instance, mainMenu, null, optionsItems, "meniu_op");
        flagMenu = new Menu(GameThread.instance, challengeMenu, null, null, "meniu_flag_selector");
        challengeMenu = new Menu(GameThread.instance, mainMenu, flagMenu, challengeItems, "meniu_chelenge");
        matchesMenu = new Menu(GameThread.instance, challengeMenu, flagMenu, null, "number_of_maches");
        soundMenu = new Menu(GameThread.instance, optionsMenu, null, soundStateItems, "menu_sound_state");
        musicMenu = new Menu(GameThread.instance, optionsMenu, null, musicStateItems, "menu_music_state");
        // Linked here because challengeMenu was still null when flagMenu was constructed.
        flagMenu.up = challengeMenu;
        // soundMenu is created after optionsMenu, so this link can only be set now.
        optionsMenu.down = soundMenu;
        current = mainMenu;
    }
    
    public void paint(Graphics g)
    {
    	g.setColor(0xc6e8ff);
    	g.fillRect(0, 0, 128, 128);
    	g.drawImage(GameThread.instance.resources.menuBackground, 0, 0, Graphics.TOP | Graphics.LEFT);
    	g.setColor(0x000000);
    	// The flag selector is drawn by GameAssets.selector rather than by Menu.render.
    	if (current.type == "meniu_flag_selector")
    	{
    		GameAssets.selector.paintScreen(g);
    	}
    	else
    	{
    		current.render(g);
    	}
    }
    
    public void handleKey(int k)
    {
        changed = false;
        // Local copy of the selection used by the up and down cases.
        int sel = current.selected;
        switch(k)
        {
        // Select key. Every path through this case ends in break, so it never falls into the
        // left-key case below.
        case Canvas.KEY_NUM5:
        case -5:
       		if(current.type == "menu_sound_state")
       		{
       			// The selected index is stored as is: by item order, 0 is "On" and 1 is "Off".
       			SoundManager.soundOff = current.selected;
         		changed = true;
       			break;
       		}
       		if(current.type == "menu_music_state")
       		{
       			SoundManager.musicOff = current.selected;
       			// Music On sets playState 6 and starts the melody; Off sets 5 and stops it.
       			if(SoundManager.musicOff == 0)
       			{
       				SoundManager.playState = 6;
       				SoundManager.playMelody();
       			}
       			if(SoundManager.musicOff == 1)
       			{
       				SoundManager.playState = 5;
       				SoundManager.stopMelody();
       			}
         		changed = true;
       			break;
       		}
        	if(current.type == "meniu_start_game")
			{
        			GameAssets.selector.selectedCol = GameAssets.selector.selectedRow = 1;
        			GameThread.instance.lastDelta = 1 + (current.selected);
            		if(current.selected >= 0)
            		{
            			current = flagMenu;
            		}
    		
         		changed = true;
       			break;
			}
        	if(current.type == "meniu_chelenge")
			{
        		GameAssets.selector.active = false;
        		// Index 2 is "2 Pass & Play" by the order of challengeItems; it sets gameMode -3
        		// and opens flag selection.
        		if (current.selected == 2)
        		{
        			GameThread.instance.gameMode = -3;
        			GameAssets.selector.phase = 1;
        			current = flagMenu;
        			current.up = challengeMenu;
    				changed = true;
    				break;
        		}
            	// Practice resets the timer, pieces, teams, goals and opponent mode, starts the
            	// effects, and goes straight to phase 3. It stops the melody only when music is
            	// on.
            	if(current.selected == 0)
            	{
            		GameThread.instance.gameMode = -1;
            		GameTimer.getInstance().reset();
            		GameThread.instance.placePieces();
            		GameThread.instance.player.team = -1;
            		GameThread.instance.opponent.team = -1;
            		GameThread.instance.opponent.mode = 2;
            		GameThread.instance.opponent.resetGoals();
            		GameThread.instance.player.resetGoals();
            		GameAssets.selector.matchStarted = true;
            		GameThread.instance.effects.start();
            		SoundManager.playState = 5;
            		if(SoundManager.musicOff == 0)
            		{
            			SoundManager.stopMelody();
            		}
                	GameThread.instance.phase = 3;
                	changed = true;
        			break;
            	}
            	// Championship resets the selector's tournament state, starts roundsLog2 at 3 and
            	// goes to the matches menu before flag selection.
            	if(current.selected == 1)
            	{
            		if (GameThread.instance.player != null)
            		{
            			GameThread.instance.player.goals = -1;
            			GameThread.instance.opponent.goals = -1;
            		}
            		GameAssets.selector.phase = 1;
            		GameAssets.selector.finished = false;
            		GameAssets.selector.qualifiedFlag = true;
            		GameThread.instance.displayCanvas.round = 0;
            		GameAssets.selector.roundsLog2 = 3;
            		GameThread.instance.gameMode = -2;
            		current = GameThread.instance.menus.matchesMenu;
    				changed = true;
    				break;
            	}
			}
          	if(current.type == "number_of_maches")
        	{
        		GameAssets.selector.selectedCol = GameAssets.selector.selectedRow = 1;
        		// Moves on to the matches menu's down link, which the constructor sets to
        		// flagMenu.
        		current = current.down;
				changed = true;
				break;
        	}
        	// Options: index 0 opens the sound menu and index 1 the music menu.
        	if(current.type == "meniu_op")
        	{
        		if(current.selected == 0)
        		{
        			current = soundMenu;
    				changed = true;
    				break;
        		}
        		if(current.selected == 1)
        		{
        			current = musicMenu;
    				changed = true;
    				break;
        		}
        	}
        	if(current.type == "meniu_flag_selector")
        	{
        		GameAssets.selector.handleKey(k);
        		changed = true;
    			break;
        	}
			else
			{
				if(current.type == "meniu_pr")
				{
					// With the extra leading entry present, index 0 stops the melody if music is
					// on and enters phase 3.
					if(current.selected == 0 && offset == 1)
					{
						SoundManager.playState = 5;
						if(SoundManager.musicOff == 0)
						{
							SoundManager.stopMelody();
						}
						GameThread.instance.phase = 3;
					}
					// offset % 2 shifts each index by the extra entry. With offset 1, "Start" sits
					// at index 1 and "Exit" at index 6.
					if(current.selected == 0 + offset % 2)
					{
						if(GameThread.instance.menus.offset == 1)
						{
							GameThread.instance.menus.offset = 0;
							GameThread.instance.menus.mainItems.removeElementAt(0);
						}
						current = challengeMenu;
        				changed = true;
        				break;
					}

					if(current.selected == 1 + offset % 2)
					{
			            current = optionsMenu;
					}
					if(current.selected == 2 + offset % 2)
					{
						GameThread.instance.scoreboard.scroll = 0;
						GameThread.instance.screenCode = 12;
                    	GameThread.instance.phase = 6;
					}
					if(current.selected == 3 + offset % 2)
					{
						GameThread.instance.scoreboard.scroll = 0;
						GameThread.instance.screenCode = 10;
                    	GameThread.instance.phase = 6;
					}
					if(current.selected == 4 + offset % 2)
					{
						GameThread.instance.scoreboard.scroll = 0;
						GameThread.instance.screenCode = 11;
                    	GameThread.instance.phase = 6;
					}
					// Exit tears the whole MIDlet down through MainApp.shutdown.
					if(current.selected == 5 + offset % 2)
					{
			            MainApp.instance.shutdown();
					}
				}
		        // On any other menu, select only triggers a repaint.
		        changed = true;
				break;
			}
        case Canvas.KEY_NUM4:
        case -3:
        	if(current.type == "meniu_flag_selector")
        	{
        	  GameAssets.selector.handleKey(k);   
        	}
          	if(current.type == "number_of_maches")
        	{
          		// Left and right keep roundsLog2 within 2..4; Championship starts it at 3.
          		if(GameAssets.selector.roundsLog2 > 2)
          		{
          			GameAssets.selector.roundsLog2--;
          		}
        	}
			changed = true;
            break;
        case Canvas.KEY_NUM6:
        case -4:
        	if(current.type == "meniu_flag_selector")
        	{
        	  GameAssets.selector.handleKey(k);   
        	}
          	if(current.type == "number_of_maches")
        	{
          		if(GameAssets.selector.roundsLog2 < 4)
          		{
          			GameAssets.selector.roundsLog2++;
          		}
        	}
			changed = true;
            break;
        case Canvas.KEY_NUM2:
        case -1:
        	// On the flag selector the key is forwarded, and the menu selection below still moves.
        	if(current.type == "meniu_flag_selector")
        	{
        		GameAssets.selector.handleKey(k);
        	} 
			// Up wraps around: from index 0 with 6 items it goes to 5.
			if(sel > 0)
            {
                sel--;
                current.selected = sel;
            }
            else
            {
                current.selected = current.count - 1;
            }
			changed = true;
            break;
        
        case Canvas.KEY_NUM8:
        case -2:
        	if(current.type == "meniu_flag_selector")
        	{
        		GameAssets.selector.handleKey(k);
        	}
            // Down wraps from the last index back to 0.
            if(sel + 1 < current.count)
            {
                sel++;
                current.selected = sel;
            }
            else
            {
                current.selected = 0;
            }
            changed = true;
            break;
        default:
        }
        
        if(changed)
        {   
        	GameThread.instance.repaintScreen();
        }
    }
}
