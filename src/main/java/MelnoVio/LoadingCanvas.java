package MelnoVio;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import src.com.moonglabs.adslib.AddsRequest;

/**
 * Loading screen shown after the ad form: requests the banner ads, then opens the menu. Also holds
 * the back button every screen draws and the scaling all art goes through.
 */
public class LoadingCanvas extends Canvas implements Runnable {

    ApplicationMidlet AppMidlet;
    int screenH = Constants.CANVAS_HEIGHT;
    int screenW = Constants.CANVAS_WIDTH;
    public static Image back;

    public LoadingCanvas(ApplicationMidlet appMidlet) {
        setFullScreenMode(true);
        AppMidlet = appMidlet;
        try {
            // If loading fails, the exception is dropped and back keeps its old value, null on the
            // first run.
            back = Image.createImage("/res/back.png");
        } catch (Exception e) {
        }
    }

    protected void showNotify() {
        repaint();
        // Runs once the loading text is painted.
        Display.getDisplay(AppMidlet).callSerially(this);
    }

    public void paint(Graphics g) {
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, screenW, screenH);
        g.setColor(255, 255, 255);
        g.drawString("Loading...", screenW / 2, screenH / 2, Graphics.TOP | Graphics.HCENTER);
    }

    /**
     * Called through callSerially, so this runs on the UI thread.
     */
    public void run() {
        // The game canvas puts the answer, or the placeholder ad, in MenuCanvas's ad slots.
        AddsRequest.requestAdds(ApplicationMidlet.App_ID, AppMidlet.GC);
        // Opened only after requestAdds has returned.
        AppMidlet.StartMenuScreen();
    }

    /**
     * Scales the image to w x h by nearest pixel, keeping transparency.
     */
    public static Image scaleImage(Image img, int w, int h) {
        int srcW = img.getWidth();
        int srcH = img.getHeight();
        int[] src = new int[srcW * srcH];
        img.getRGB(src, 0, srcW, 0, 0, srcW, srcH);
        int[] scaled = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Integer division picks the nearest lower source pixel: scaling 40 to 80 wide
                // maps x 0 and 1 both to source 0.
                scaled[y * w + x] = src[(y * srcH / h) * srcW + (x * srcW / w)];
            }
        }
        // A w or h of 0 or less makes createRGBImage throw IllegalArgumentException.
        return Image.createRGBImage(scaled, w, h, true);
    }
}
