/*
 * Shows the loading and splash phases, then switches to the menu phase after three seconds. The
 * constructor loads resources and builds the MenuScreen before the splash phase and melody begin.
 * A one-shot Timer task then frees the splash images and loads the board images.
 */
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Image;

public class SplashScreen 
{
	public static SplashScreen instance = null;
	public Timer timer = null;

	public SplashScreen() 
	{
		GameThread.instance.phase = 1;
		GameThread.instance.displayCanvas.repaint();
		GameThread.instance.resources.loadResources();
		GameThread.instance.menus = new MenuScreen();
		GameThread.instance.phase = 0;
		GameThread.instance.displayCanvas.repaint();
		SoundManager.playState = 6;
		SoundManager.playMelody();
		instance = this;
		scheduleLoad();
	}

	public void scheduleLoad() 
	{
		// At most one timer is ever scheduled; timer is not cleared after cancel, so later calls
		// return here.
		if (timer != null) 
		{
			return;
		}

		Date time = new Date();
		this.timer = new Timer();
		time.setTime(System.currentTimeMillis() + 3000);
		this.timer.schedule(new TimerTask() 
		{
			public void run() 
			{
				GameThread.instance.phase = 2;
				GameAssets.splashMobility = null;
				GameAssets.splashGame = null;
				Runtime.getRuntime().gc();
				try
				{
					GameAssets.boardImage = Image.createImage("/Board/background.png");
					GameAssets.iceImage = Image.createImage("/Board/ice.png");
				} 
				catch (Exception ignored) 
				{}
				GameThread.instance.displayCanvas.repaint();
				// Cancelling after the single run ends the timer's background thread.
				timer.cancel();
			}
		}, time);
	}
}
