/*
 * MIDI playback through the Mobile Media API: one looping melody plus a table of effect tracks,
 * loaded and realized when the first SoundManager is constructed. Playback runs through static
 * methods that check the soundOff and musicOff flags and playState. playEffect and playMelody
 * deallocate the players they don't need, then start their own from the beginning.
 */
import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

public class SoundManager
{
  private static SoundManager instance = null;
  /**
   * The value 6 blocks effects and 5 blocks the melody, so with the starting value 6, effects stay
   * silent until playState changes.
   */
  public static int playState = 6;
  /**
   * Track numbers given to playEffect index both this array and trackPlayers; entries 0 and 1 load
   * the same file.
   */
  private static String[] trackPaths = { "/Sound/hit_ball.mid", "/Sound/hit_ball.mid", "/Sound/happy.mid", "/Sound/sad.mid" };
  public static Player[] trackPlayers = new Player[trackPaths.length];
  private static Player currentPlayer = null;
  private static int lastTrack = 0;
  
  private static String label = new String();
  private static Player melodyPlayer = null;
  public static int soundOff = 0;
  public static int musicOff = 0;
  
  public SoundManager()
  {
    // Only the first construction loads anything; later instances leave the shared static players
    // unchanged.
    if (instance == null)
    {
      instance = this;
      loadTracks();
    }
  }
  
  private void loadTracks()
  {
    try
    {
      // A missing resource sets that player to null. Exceptions while loading are ignored for the
      // melody and printed for tracks.
      InputStream strm = getClass().getResourceAsStream("/Sound/melody.mid");
      if (strm != null)
      {
        melodyPlayer = Manager.createPlayer(strm, "audio/midi");
        melodyPlayer.realize();
      }
      else
      {
        melodyPlayer = null;
      }
    }
    catch (Exception e) {}
    for (int i = 0; i < trackPaths.length; i++) {
      try
      {
        InputStream strm = getClass().getResourceAsStream(trackPaths[i]);
        if (strm != null)
        {
          trackPlayers[i] = Manager.createPlayer(strm, "audio/midi");
          trackPlayers[i].realize();
        }
        else
        {
          trackPlayers[i] = null;
        }
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }
  
  public static void playEffect(int track)
  {
    if (soundOff == 1) {
      return;
    }
    if (playState == 6) {
      return;
    }
    try
    {
      if (currentPlayer != null) {
        // A started player is stopped before switching tracks.
        if (currentPlayer.getState() == Player.STARTED) {
          stopAll();
        }
      }
      currentPlayer = trackPlayers[track];
      melodyPlayer.deallocate();
      for (int i = 0; i < trackPaths.length; i++) {
        if (i != track) {
          trackPlayers[i].deallocate();
        }
      }
      // Anything below prefetched is brought up to prefetched before it starts.
      if (currentPlayer.getState() != Player.PREFETCHED)
      {
        currentPlayer.realize();
        currentPlayer.prefetch();
      }
      // Rewinds to the start and plays once. Any failure is printed, and the effect stays silent.
      currentPlayer.setMediaTime(0L);
      currentPlayer.setLoopCount(1);
      currentPlayer.start();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  public static void playMelody()
  {
    if (musicOff == 1) {
      return;
    }
    if (playState == 5) {
      return;
    }
    try
    {
      for (int i = 0; i < trackPaths.length; i++) {
        trackPlayers[i].deallocate();
      }
      if (currentPlayer != null) {
        currentPlayer.stop();
      }
      if (melodyPlayer.getState() != Player.PREFETCHED)
      {
        melodyPlayer.realize();
        melodyPlayer.prefetch();
      }
      melodyPlayer.setMediaTime(0L);
      
      // A loop count of -1 repeats the melody until it is stopped.
      melodyPlayer.setLoopCount(-1);
      melodyPlayer.start();
    }
    catch (Exception e) {}
  }
  
  public static void stopMelody()
  {
    try
    {
      melodyPlayer.stop();
    }
    catch (Exception e) {}
  }
  
  public static void stopAll()
  {
    // The melody is stopped here only once an effect player has been chosen. Before any effect has
    // played, stopAll leaves the melody running.
    if (currentPlayer != null) {
      try
      {
        currentPlayer.stop();
        melodyPlayer.stop();
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }
}
