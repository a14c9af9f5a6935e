/*
 * Holds the shared game state and runs the main loop on its own thread. The constructor builds the
 * assets and canvas, shows the canvas, then runs the splash loop on the calling thread before
 * loading the splash screen, scoreboard and text files. Once started, run() loops while the app is
 * running. In phase 3 it steps the player, puck and opponent, checks the match target for modes -3
 * and -2, sleeps, repaints and advances the game clock. Phase 4 shuts the app down and ends the
 * thread. Other classes reach the pieces and screens through the static instance.
 */
import java.util.Vector;

import javax.microedition.lcdui.Display;

public class GameThread
  extends Thread
{
  public static GameThread instance = null;
  public int gameMode;
  public int elapsed = 0;
  public int lastDelta;
  public int screenCode;
  /**
   * volatile, so a value written on another thread is seen by run() on its next pass. run() plays
   * in 3, ends in 4, and does nothing of its own in 2 or 6.
   */
  public volatile int phase = -1;
  public Puck puck = null;
  public GameCanvas displayCanvas = null;
  public GameAssets resources = null;
  public GameScreen scoreboard = null;
  public Ball player = null;
  public PatrolSprite opponent = null;
  public MenuScreen menus = null;
  public Animator effects = null;
  public SplashScreen splash = null;
  public Vector helpText = null;
  public Vector aboutText = null;
  /**
   * Goal count that ends a stage when gameMode is -3 or -2. The checks use ==, so a count must
   * land exactly on it.
   */
  public static int passAndPlayTarget = 7;
  public static int championshipTarget = 7;
  public boolean returnToMenu = false;
  
  /**
   * The first call creates the puck and both pieces. Later calls keep the same objects and only
   * call setPosition on them.
   */
  public void placePieces()
  {
    if (puck == null) {
      puck = new Puck(this, 63, 61, 8, 
        FixedMath.toFixed(0), 
        FixedMath.toFixed(1), 
        FixedMath.parseFixed("0.8"), 
        5, 22, 125, 126);
    } else {
      puck.setPosition(60, 61, FixedMath.toFixed(0), FixedMath.toFixed(1));
    }
    if (player == null) {
      player = new Ball(this, 60, 100, 12, 5, 5, 5, 60, 125, 126, 49, 79);
    } else {
      player.setPosition(60, 100);
    }
    if (opponent == null) {
      opponent = new PatrolSprite(this, 51, 31, 12, 3, 5, 5, 22, 125, 60, 49, 79);
    } else {
      opponent.setPosition(60, 31);
    }
  }
  
  public GameThread()
  {
    effects = new Animator();
    // instance is set before GameAssets and GameCanvas are built, so code run from their
    // constructors can already read GameThread.instance.
    instance = this;
    resources = new GameAssets();
    phase = 1;
    LogoSplash.init(128, 128);
    displayCanvas = new GameCanvas();
    Display.getDisplay(MainApp.instance).setCurrent(displayCanvas);
    phase = 1;
    // This blocks the constructor until the splash loop finishes, so splash, scoreboard and the
    // text are loaded afterwards.
    RepaintThread.getInstance().startLoop();
    splash = new SplashScreen();
    scoreboard = new GameScreen();
    aboutText = MainApp.instance.readLines("about.txt");
    helpText = MainApp.instance.readLines("help.txt");
  }
  
  public void repaintScreen()
  {
    displayCanvas.repaint();
  }
  
  public void run()
  {
    int elapsedMs = 0;
    while (MainApp.instance.running)
    {
      if (phase == 3)
      {
        player.step();
        puck.refresh();
        opponent.tick();
        // When either side reaches passAndPlayTarget, the first time records the score and its
        // difference and resets the goals for the next stage. The second time records the score and
        // difference and ends with screenCode 8.
        if ((gameMode == -3) && 
        
          ((instance.opponent.getGoals() == passAndPlayTarget) || 
          (instance.player.getGoals() == passAndPlayTarget)))
        {
          // -1000 marks a balance not yet recorded. The first stage also gives the player player
          // 2's team choice and restarts the clock and positions before phase 6.
          if (GameAssets.selector.player1Balance == -1000)
          {
            GameAssets.selector.player1Balance = (instance.player.getGoals() - instance.opponent.getGoals());
            GameAssets.selector.halfPlayerGoals = instance.player.goals;
            GameAssets.selector.halfOpponentGoals = instance.opponent.goals;
            instance.player.goals = 0;instance.opponent.goals = 0;
            instance.player.team = GameAssets.selector.player2Choice;
            

            GameTimer.getInstance().reset();
            instance.placePieces();
            screenCode = 7;
            instance.phase = 6;
          }
          else if (GameAssets.selector.player2Balance == -1000)
          {
            GameAssets.selector.player2Balance = (instance.player.getGoals() - instance.opponent.getGoals());
            GameAssets.selector.halfPlayerGoals = instance.player.goals;
            GameAssets.selector.halfOpponentGoals = instance.opponent.goals;
            screenCode = 8;
            instance.phase = 6;
          }
        }
        if ((gameMode == -2) && 
        
          ((instance.opponent.getGoals() == championshipTarget) || 
          (instance.player.getGoals() == championshipTarget)))
        {
          GameAssets.selector.qualifiedFlag = true;
          GameAssets.selector.finished = false;
          GameAssets.selector.active = true;
          // Columns 2 and 3 hold the scores. Columns 0 and 1 are indexes into GameAssets.strength
          // for the two sides.
          GameAssets.selector.matchesGrid[0][2] = instance.player.getGoals();
          GameAssets.selector.matchesGrid[0][3] = instance.opponent.getGoals();
          // Row 0 holds the played match. The other rows get random scores in which the side with
          // the higher strength wins. Close values, equal or differing by 1, choose the
          // winner at random.
          for (int i = 1; i < GameAssets.selector.matchCount; i++)
          {
            int indicator = 0;
            if ((GameAssets.strength[GameAssets.selector.matchesGrid[i][0]] == 
              GameAssets.strength[GameAssets.selector.matchesGrid[i][1]]) || 
              (Math.abs(GameAssets.strength[GameAssets.selector.matchesGrid[i][0]] - 
              GameAssets.strength[GameAssets.selector.matchesGrid[i][1]]) == 1))
            {
              // indicator picks which of columns 2 and 3 takes the base score, and the column 1 -
              // indicator + 2 gets that score plus nextRandom(3) + 1.
              indicator = instance.resources.nextRandom(2);
              GameAssets.selector.matchesGrid[i][(indicator + 2)] = instance.resources.nextRandom(3);
              GameAssets.selector.matchesGrid[i][(1 - indicator + 2)] = (GameAssets.selector.matchesGrid[i][
                (indicator + 2)] + instance.resources.nextRandom(3) + 1);
            }
            else if (GameAssets.strength[GameAssets.selector.matchesGrid[i][0]] - GameAssets.strength[GameAssets.selector.matchesGrid[i][1]] >= 2)
            {
              // When the side in column 0 is at least 2 stronger, column 2 is set to column 3's
              // score plus nextRandom(3) + 1.
              GameAssets.selector.matchesGrid[i][3] = instance.resources.nextRandom(4);
              GameAssets.selector.matchesGrid[i][2] = (GameAssets.selector.matchesGrid[i][3] + instance.resources.nextRandom(3) + 1);
            }
            else
            {
              // Reached only when the side in column 1 is at least 2 stronger, so column 3 gets
              // the added amount.
              GameAssets.selector.matchesGrid[i][2] = instance.resources.nextRandom(4);
              GameAssets.selector.matchesGrid[i][3] = (GameAssets.selector.matchesGrid[i][2] + instance.resources.nextRandom(3) + 1);
            }
          }
          try
          {
            GameAssets.selector.matchStarted = false;
            // The loop pauses 3 seconds after starting effects. If returnToMenu is still false,
            // phase stays 3 and the same target check runs again on the next pass.
            effects.start();
            Thread.sleep(3000L);
          }
          catch (Exception e) {}
          if (returnToMenu)
          {
            instance.menus.current = instance.menus.flagMenu;
            instance.phase = 2;
          }
        }
        try
        {
          Thread.sleep(60L);
        }
        catch (Exception e) {}
        repaintScreen();
      }
      if (phase == 2) {}
      if (phase == 6) {}
      // Phase 4 shuts the app down and leaves run(), ending this thread.
      if (phase == 4) {
        MainApp.instance.shutdown();
        return;
      }
      if (phase == 3)
      {
        // Each playing pass adds 30, so every 30th pass (900) adds a second. At 60 seconds the
        // minutes go up by one and seconds restart at 0.
        elapsedMs += 30;
        if (elapsedMs % 900 == 0) {
          elapsedMs = 0;
          GameTimer.getInstance().seconds += 1;
          if (GameTimer.getInstance().seconds == 60) {
            GameTimer.getInstance().minutes += 1;
            GameTimer.getInstance().seconds = 0;
          }
        }
      }
    }
  }
  
  public void startGame()
  {
    // Starts the thread, which executes run().
    start();
  }
}
