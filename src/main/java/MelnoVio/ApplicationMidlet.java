/*
 * MIDlet that builds the ad form and the loading, menu and game canvases once in the constructor,
 * then switches the Display among them. ScreenNo records the active screen (0 loading, 1 menu, 2
 * game). startApp reads it, so only the first start shows the ad form and later starts return to
 * the menu or the game. Instance lets other classes reach this MIDlet.
 */
package MelnoVio;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class ApplicationMidlet extends MIDlet {

    static String App_ID = "";
    WrapperAd wrapperAd;
    boolean game = false;
    boolean menu = false;
    LoadingCanvas lc;
    MenuCanvas MC;
    GameCanvas GC;
    public static int ScreenNo;
    public static ApplicationMidlet Instance;

    public ApplicationMidlet() {
        // getAppProperty returns null when the App-ID attribute is absent.
        App_ID = getAppProperty("App-ID");
        ScreenNo = 0;
        Instance = this;
        wrapperAd = new WrapperAd();
        lc = new LoadingCanvas(this);
        MC = new MenuCanvas(this);
        GC = new GameCanvas(this);
    }

    protected void destroyApp(boolean unconditional) {
    }

    void StartResultAnimation() {
    }

    public void iOpenUrl(String URL) {
        System.out.println("oepn URL" + URL);
        try {
            platformRequest(URL);
        } catch (Exception e) {
        }
    }

    void midpStop() {
        destroyApp(false);
        notifyDestroyed();
    }

    protected void pauseApp() {
    }

    void StartMenuScreen() {
        ScreenNo = 1; //MenuScreen
        Display.getDisplay(this).setCurrent(MC);
    }

    /**
     * Resets the game with SetInitialValue before showing it, whereas gameResume shows GC as it
     * was left.
     */
    void StartGameScreen() {
        ScreenNo = 2; //in Game Screen
        GC.SetInitialValue();
        Display.getDisplay(this).setCurrent(GC);
    }

    void gameResume() {
        Display.getDisplay(this).setCurrent(GC);
    }

    private void lunchAdd() {
    }

    protected void startMainApp() {
        Display.getDisplay(this).setCurrent(lc);
    }
    public void constructorMainApp() {
        
    }
    public void startApp() {
        if (ScreenNo == 0) { //Loading Screen
            //Start Add Obj
            wrapperAd.AdsForm(Instance, true);
            Display.getDisplay(this).setCurrent(wrapperAd);
        } else if (ScreenNo == 1) { //Menu Screen
            StartMenuScreen();
        } else if (ScreenNo == 2) { // in GameScreen
            gameResume();
        }
    }
  
}
