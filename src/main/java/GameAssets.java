/*
 * Holds the game's shared fonts, images and random source in static fields, loaded from the jar's
 * resource paths. The constructor loads only the two splash images. loadResources must run after
 * it, before any screen reads the gameplay, menu or selector images, since those stay null until
 * then. Each group of images loads in its own try block, so a missing file prints a short code and
 * leaves the rest of that group unloaded while later groups still load. loadResources ends by
 * reading the country list and building the TournamentView from the selector images.
 */
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

public class GameAssets{
    /**
     * Replaced by a new SoundManager each time loadResources runs.
     */
    SoundManager controller = null;
    
    /**
     * All five fonts share face and size; the two bold fonts are identical, as are the three plain
     * ones.
     */
    public final static Font fontBoldA = Font.getFont(
            Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL);
    public final static Font fontPlainA = Font.getFont(
            Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    public final static Font fontBoldB = Font.getFont(
            Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL);     
    public final static Font fontPlainB = Font.getFont(
            Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    public final static Font fontPlainC = Font.getFont(
            Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    
    //Imagini pozante
    public static Image splashMobility = null;
    public static Image splashGame = null;
        
    //Imagini pentru deplasarea puckului
    static public Vector pukImages = null;
    public static Image lineLeft = null;
    public static Image lineRight = null;
    public static Image arrowLeft = null;
    public static Image arrowRight = null;
    public static Image boardImage = null;
    public static Image iceImage = null;
    
    //Imagini pentru menu
    public static Image menuNormal = null;
    public static Image menuOver = null;
    public static Image menuBackground = null;
    
    //Imagini pentru Selector
    static Vector countries = null;
    static Vector selectorImages = null;
    
    //Imagini pentru sonde
    public static Image blueStar = null;
    public static Image redStar = null;
    
    //Imagini pentru playeri
    public static Vector playersC = null;
    public static Vector playersH = null;
    
    //Secventa pt puctele random
    final static int[] strength = { 1, 2, 3, 6, 5, 4,
                                                   2, 5, 1, 3, 1, 4,
                                                   5, 3, 6, 5 };
    /**
     * Built at the end of loadResources from selectorImages; if a selector image failed to load,
     * it receives a shorter Vector.
     */
    public static TournamentView selector;
    
    public static Random random = new Random();
    
    /**
     * For a positive max the result lies in 0 to max-1; for example, nextInt of -13 with max 6
     * gives a remainder of -1, returned as 1.
     */
    public int nextRandom(int max)
    {
        // The remainder is taken before Math.abs, so the result is never negative; max must be
        // non-zero or the modulo throws.
        return Math.abs(random.nextInt() % max);
    }
    
    /**
     * Loads only the splash images; a failure prints eroare 1 and leaves the failed image, and any
     * after it, null.
     */
    public GameAssets()
    {
        try
        {
            splashMobility = Image.createImage("/splash_mobility.png");
            splashGame = Image.createImage("/splash_game.png");
        }
        catch(Exception ex)
        {
            System.out.println("eroare 1");
        }
    }
    
    public void loadResources()
    {	
        controller = new SoundManager();
        try
        {
            // The inner try covers the puck, line, arrow and player images; if one fails, the rest
            // in it are skipped but the star images below still load.
            try
            {
                    pukImages = new Vector();
                    pukImages.addElement(Image.createImage("/GameRun/puk5.png"));
                    pukImages.addElement(Image.createImage("/GameRun/puk6.png"));
                    pukImages.addElement(Image.createImage("/GameRun/puk7.png"));
                    pukImages.addElement(Image.createImage("/GameRun/puk8.png"));
                    //imagini pentru deplasarea puckului
                    lineLeft = Image.createImage("/Linie/st.png");
                    lineRight = Image.createImage("/Linie/dr.png");
                    arrowLeft = Image.createImage("/Sageti/st.png");
                    arrowRight = Image.createImage("/Sageti/dr.png");
                    //imagini pentru playeri
                    playersC = new Vector();
                    playersC.addElement(Image.createImage("/Players/omC7.png"));
                    playersC.addElement(Image.createImage("/Players/omC8.png"));
                    playersC.addElement(Image.createImage("/Players/omC9.png"));
                    playersH = new Vector();
                    playersH.addElement(Image.createImage("/Players/omH10.png"));
                    playersH.addElement(Image.createImage("/Players/omH11.png"));
                    playersH.addElement(Image.createImage("/Players/omH12.png"));
            }
            catch(Exception ex)
            {
                System.out.println("eroare 2");
            }
                //imagini pentru stele (sonde)
                blueStar = Image.createImage("/Stele/bluestar.png");
                redStar = Image.createImage("/Stele/redstar.png");
        }
        catch(Exception ex)
        {
            System.out.println("eroare 3");
        }
        
        try
        {
            //imagini pentru menu
            menuBackground = Image.createImage("/Menu/bck_meniu.png");
            menuNormal = Image.createImage("/Menu/normal.png");
            menuOver = Image.createImage("/Menu/over.png");
        }
        catch(Exception ex)
        {
            System.out.println("eroare 5");
        }
                
        try
        {
            //imagini pentru selector
            selectorImages = new Vector();
            selectorImages.addElement(Image.createImage("/Selector/1.png"));
            selectorImages.addElement(Image.createImage("/Selector/2.png"));
            selectorImages.addElement(Image.createImage("/Selector/3.png"));
            selectorImages.addElement(Image.createImage("/Selector/4.png"));
            selectorImages.addElement(Image.createImage("/Selector/5.png"));
            selectorImages.addElement(Image.createImage("/Selector/6.png"));
            selectorImages.addElement(Image.createImage("/Selector/7.png"));
            selectorImages.addElement(Image.createImage("/Selector/8.png"));
            selectorImages.addElement(Image.createImage("/Selector/9.png"));
            selectorImages.addElement(Image.createImage("/Selector/10.png"));
            selectorImages.addElement(Image.createImage("/Selector/11.png"));
            selectorImages.addElement(Image.createImage("/Selector/12.png"));
            selectorImages.addElement(Image.createImage("/Selector/13.png"));
            selectorImages.addElement(Image.createImage("/Selector/14.png"));
            selectorImages.addElement(Image.createImage("/Selector/15.png"));
            selectorImages.addElement(Image.createImage("/Selector/16.png"));
        }
        catch(Exception ex)
        {
            System.out.println("eroare 8");
        }
                
        // Runs after every image group regardless of earlier failures.
        countries = MainApp.instance.readLines("/tari.txt");
        
        // Created last so it receives the selector images loaded just above.
        selector = new TournamentView(selectorImages);
    }    
}
