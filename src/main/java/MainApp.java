/*
 * MIDlet entry point. It keeps a static reference to the first instance and starts one GameThread
 * on the first startApp. shutdown stops and destroys the app, and readLines splits a bundled text
 * resource into lines.
 */
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class MainApp extends MIDlet 
{
	public static MainApp instance = null;
	public GameThread game = null;
    public boolean started = false; 
    public volatile boolean running = false;

    public MainApp()
    {
    	// Only the first constructed instance is kept.
    	if (instance == null)
    	{
    		instance = this;
    	}
    }
    public void startApp() throws MIDletStateChangeException
    {
        // startApp can run again after a pause; the started flag keeps it to one GameThread.
        if (!started)
        {
            started = true;
            running = true;
            game = new GameThread();
            game.startGame();
        }
    }
    
    public void shutdown() {
    	instance.running = false;
    	try{
    		// Waits for the game thread to finish its loop after running is cleared, so destroy
    		// happens only once it has stopped; the game thread itself does not wait on itself.
    		if (GameThread.instance != Thread.currentThread()) GameThread.instance.join();
    	}catch(Exception e){}
    	instance.destroyApp(true);
    	instance = null;
    	System.gc();
    	try{
			Thread.sleep(10);
		}catch(Exception e){}
    }

    protected void pauseApp()
    {
        notifyPaused();
    }

    protected void destroyApp(boolean flag)
    {
        notifyDestroyed();
    }
    
    public Vector readLines(String source)
	{
		Vector lines = new Vector();
	    InputStream is= null;
	    try {
	    	is = this.getClass().getResourceAsStream(source);
	    	StringBuffer s = new StringBuffer();
	    	byte[] data = new byte[1];
	    	// Reads one byte at a time. A '\n' ends a line, and '\r' is dropped so CRLF files
	    	// split the same way. Text after the last newline is never added, so "a\r\nb" yields
	    	// only "a".
	    	while (is.read(data) != -1)
		    {
	    		if(data[0] == '\n'){
	    			lines.addElement(s.toString());
	    			s.delete(0, s.length());
	    		}
	    		if((data[0] != '\n') && (data[0] != '\r')){
	    			s.append(new String(data));
	    		}
		    }
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
			// A read error returns null rather than the lines gathered so far.
			return null;
		}
		return lines;
	}
}
