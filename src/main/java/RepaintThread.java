
/**
 * Singleton that drives the splash animation. startLoop calls run() directly, so run() repaints
 * the canvas every 100 ms on the caller's own thread. It returns only once the shared LogoSplash
 * frame count would pass 140.
 */
class RepaintThread
  extends Thread
{
  static boolean running;
  static RepaintThread instance;
  
  private RepaintThread()
  {
    if (instance == null) {
      instance = this;
    }
  }
  
  public static RepaintThread getInstance()
  {
    if (instance == null) {
      new RepaintThread();
    }
    return instance;
  }
  
  public void startLoop()
  {
    running = true;
    instance.run();
  }
  
  public void run()
  {
    while (running)
    {
      if (LogoSplash.frameCount + 1 > 140) {
        running = false;
      } else {
    	  LogoSplash.frameCount += 1;
      }
      GameThread.instance.displayCanvas.repaint();
      try
      {
        Thread.sleep(100L);
      }
      catch (Exception e) {}
    }
  }
}
