/*
 * Animated logo splash drawn through a static off-screen buffer. init loads the images, fills the
 * buffer with a background colour and places the logo, and it must run before draw. Each draw
 * advances frameCount, which RepaintThread also advances. After a delay, draw wipes the logo into
 * the buffer one strip at a time while a foreground image slides across it. Four coloured
 * triangles are projected in perspective and shrink toward a centre point as their depth grows.
 * When a triangle's depth passes a limit, its logo piece is stamped into the buffer for good.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class LogoSplash {
    static int screenWidth;
    static int screenHeight;
    static int frameCount = 0;
    static int startDelay = 40;
    static int logoX;
    static int logoY;
    static int logoRight;
    static int logoWidth;
    static int logoHeight;
    static int clipX;
    static int foregroundX;
    static int stepWidth = 8;
    /**
     * Rows are triangles and columns their three corners, as offsets from the projection centre.
     * pointDepth holds each triangle's distance.
     */
    static int[][] pointX = new int[][]{{-1248, 128, -1344}, {1696, 1216, 288}, {1376, -320, 1216}, {-2240, -1344, -448}};
    static int[][] pointY = new int[][]{{-1920, -1408, -896}, {-1184, -224, -1248}, {1312, 576, -96}, {384, -736, 544}};
    static int[] pointDepth = new int[]{2500, 2500, 2500, 2500};
    /**
     * Negative starts stagger the triangles, so triangle i first draws after 10·i calls. The value
     * 1000 marks a triangle as finished.
     */
    static int[] triangleDelay = new int[]{0, -10, -20, -30};
    static int[] screenPointX = new int[pointX[0].length];
    static int[] screenPointY = new int[pointX[0].length];
    static int[] baseX = new int[]{50, 66, 61, 42};
    static int[] baseY = new int[]{51, 57, 69, 63};
    static int[][] triangleColors = new int[][]{{4, 150, 209}, {220, 51, 69}, {242, 207, 63}, {66, 159, 91}};
    /**
     * Brightness is a multiplier out of 1024. It starts at 150 and rises 50 per frame, reaching
     * the 1024 cap after 18 frames.
     */
    static int[] brightness = new int[]{150, 150, 150, 150};
    static int centerX;
    static int centerY;
    static Image buffer;
    static Image logoImage;
    static Image[] logoFrames = new Image[4];
    static Image foregroundImage;

    public static boolean init(int width, int height) {
        screenWidth = width;
        screenHeight = height;
        buffer = Image.createImage(screenWidth, screenHeight);
        Graphics g = buffer.getGraphics();
        g.setColor(2828860);
        g.fillRect(0, 0, screenWidth, screenHeight);

        try {
            logoImage = Image.createImage("/mlogol.png");
            logoFrames[0] = Image.createImage("/mlogo1.png");
            logoFrames[1] = Image.createImage("/mlogo2.png");
            logoFrames[2] = Image.createImage("/mlogo3.png");
            logoFrames[3] = Image.createImage("/mlogo4.png");
            foregroundImage = Image.createImage("/mlogoFg.png");
        } catch (IOException e) {
            return false;
        }

        logoWidth = logoImage.getWidth();
        logoHeight = logoImage.getHeight();
        // The logo sits 80% of the way into the free horizontal space and 55% down. The foreground
        // starts fully to the left of the logo so it can slide in.
        logoX = (screenWidth - logoWidth) * 80 / 100;
        logoY = screenHeight * 55 / 100;
        clipX = logoX;
        foregroundX = logoX - foregroundImage.getWidth();
        logoRight = logoX + logoWidth;
        centerX = screenWidth >> 1;
        centerY = screenHeight * 44 / 100;
        return true;
    }

    public static void draw(Graphics g) {
        if (logoFrames != null) {
            int foreStartX = 0;
            int foreWidth = 0;
            boolean hasForeground = false;
            frameCount++;
            Graphics buf = buffer.getGraphics();
            // After startDelay (40) frames, each call copies one 8-pixel strip of the logo into
            // the buffer and moves the foreground 8 pixels right. This repeats until the
            // foreground's left edge passes the logo's right edge.
            if (frameCount >= startDelay && foregroundX < logoRight) {
                buf.setClip(clipX, logoY, stepWidth, logoHeight);
                buf.drawImage(logoImage, logoX, logoY, 20);
                foregroundX += stepWidth;
                clipX += stepWidth;
                // The foreground is clipped to where it overlaps the logo area, so it shows only
                // over the logo.
                foreStartX = Math.max(foregroundX, logoX);
                foreWidth = Math.min(foregroundX + foregroundImage.getWidth(), logoRight) - foreStartX;
                hasForeground = true;
            }

            g.drawImage(buffer, 0, 0, 20);
            if (hasForeground) {
                g.setClip(foreStartX, logoY, foreWidth, logoHeight);
                g.drawImage(foregroundImage, foregroundX, logoY, 20);
                g.setClip(0, 0, screenWidth, screenHeight);
            }

            for(int i = 0; i < triangleDelay.length; ++i) {
                int[] px = null;
                int[] py = null;
                int depth2 = 0;
                // The post-increment both tests and advances the counter. A waiting triangle
                // counts up to 0, and an active one keeps counting until it is set to 1000.
                if (triangleDelay[i]++ >= 0 && triangleDelay[i] < 1000) {
                    px = pointX[i];
                    py = pointY[i];
                    depth2 = pointDepth[i] * pointDepth[i] >> 10;

                    // perspective projection of the triangle's corners
                    for(int j = px.length - 1; j >= 0; --j) {
                        // Depth is the corner's squared distance in units of 1/1024. The corner is
                        // placed 860·offset/depth from (centerX, centerY), so the triangle shrinks
                        // toward that point as pointDepth grows by 200 each frame.
                        int depth = (px[j] * px[j] >> 10) + (py[j] * py[j] >> 10) + depth2;
                        screenPointX[j] = centerX + 860 * px[j] / depth;
                        screenPointY[j] = centerY + 860 * py[j] / depth;
                    }

                    int b = brightness[i];
                    // Each channel is scaled by b/1024, so at the starting 150 a channel of 209
                    // draws as 30.
                    g.setColor(triangleColors[i][0] * b >> 10, triangleColors[i][1] * b >> 10, triangleColors[i][2] * b >> 10);
                    g.fillTriangle(screenPointX[0], screenPointY[0], screenPointX[1], screenPointY[1], screenPointX[2], screenPointY[2]);
                    b += 50;
                    if (b > 1024) {
                        b = 1024;
                    }

                    brightness[i] = b;
                    pointDepth[i] += 200;
                    // Depth passes 9200 after 34 frames of +200 from 2500. The logo piece is then
                    // drawn into the buffer, raised by (160 - screenHeight) >> 1, which is 16
                    // pixels for a 128-high buffer.
                    if (pointDepth[i] > 9200) {
                        triangleDelay[i] = 1000;
                        buf.setClip(0, 0, screenWidth, screenHeight);
                        buf.drawImage(logoFrames[i], baseX[i], baseY[i] - (160 - screenHeight >> 1), 20);
                    }
                }
            }

        }
    }
}
