/*
 * Runs the in-game screen: it loads and scales the shared images, hands sprite creation, game
 * drawing and egg jumps to a Concept object, and draws a score bar, two ad banners and a back
 * button over a full-screen background. CurrentScreen decides where input goes: the handlers here
 * while playing, or a DrawResultPage after gameOver switches to the result screen. A single
 * java.util.Timer runs an AnimationGame task on a fixed period. The best score is kept in memory
 * in MAXscore and stored through rms_counter under the key "MAXscore". selectedMenu tracks focus:
 * 0 and MaxMenuItem + 1 are the two banners, and MaxMenuItem is the game area.
 */
package MelnoVio;

import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import src.com.moonglabs.adslib.AddsResponce;

public class GameCanvas extends Canvas implements AddsResponce {

    Font ResultFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    Timer AnimationTimer;
    MenuCanvas MC;
    /**
     * Sizes come from fixed constants, not from getWidth/getHeight, so all layout assumes the
     * canvas matches them; sizeChanged tracks whether it does.
     */
    int screenH = Constants.CANVAS_HEIGHT;
    int screenW = Constants.CANVAS_WIDTH;
    // Whether the top [0] and bottom [1] ads can be selected
    boolean[] isAdsOn = {true, true};
    //---- Screen identifiers-------
    int GScreen = 1;
    int RScreen = 2;
    int CurrentScreen = GScreen;
    /**
     * Focus position of the game area. The banners sit one below it (0) and one above it
     * (MaxMenuItem + 1).
     */
    int MaxMenuItem = 1;
    //------------------------------
    Font GameScreenFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
    ApplicationMidlet AppMidlet;
    public Sprite spriteEgg;
    public int noOfEggFrames;
    int selectedMenu = 1;
    /**
     * Wrap bounds for selectedMenu, set by selectedMenuMinMaxValue from isAdsOn.
     */
    int selectedMenuMinValue;
    int selectedMenuMaxValue;
    //===Ads==
    public static int AdsHeightDisplacement = 0;
    DrawResultPage drawResult;
    public static Image defaultAddImg;
    public static Image imgBackground;
    public static Image bucketImg;
    public static Image eggImg;
    Concept con;
    /**
     * Both flags must be true before drawScore adds points. Focus changes set only beginGame; the
     * OK handler on the game area sets both.
     */
    public static boolean beginGame = false;
    public static boolean okPressed = false;
    public static double score = 0;
    public boolean checkScreenSize = false;
    public static double MAXscore = 0;
    String str_score = "";

    /**
     * Any size other than the exact constants sets screen_size false. paint then shows the
     * orientation message, and key and pointer handlers ignore input.
     */
    protected void sizeChanged(int w, int h) {
        if ((w == Constants.CANVAS_WIDTH) && (h == Constants.CANVAS_HEIGHT)) {
            screen_size = true;
        } else {
            screen_size = false;
        }
    }
    boolean screen_size = true;

    /**
     * Order matters here: con must exist before createSprite and SetInitialValue call into it, and
     * AppMidlet must be set before DrawResultPage is built with it.
     */
    public GameCanvas(ApplicationMidlet appMidlet) {
        setFullScreenMode(true);
        //---------------screen hieght <=240 LandScap Mode----------------
        if (screenH <= 240) {
            AdsHeightDisplacement = 15;
            checkScreenSize = true;
        } else {
            AdsHeightDisplacement = 0;
            checkScreenSize = false;
        }//--------------------------------------------------------------------------
        con = new Concept(this);
        //--------------------------------
        selectedMenuMinMaxValue();
        AppMidlet = appMidlet;
        drawResult = new DrawResultPage(this, appMidlet);
        LoadImage();
        createSprite();
        SetInitialValue();
        // Forces screen_size back to true, so the first paint draws the game even if sizeChanged
        // ran during construction.
        screen_size = true;
    }

    /**
     * Resets a round: flags, focus, Concept items and score. It reloads the stored best score and
     * starts the timer if it is not already running.
     */
    void SetInitialValue() {

        beginGame = false;
        okPressed = false;
        noOfEggFrames = 18;
        readyItems();
        selectedMenu = 1;
        CurrentScreen = GScreen;
        con.resetItems();
        str_score = rms_counter.Get("MAXscore");
        // An empty stored value means no best score yet. A value that fails to parse is ignored
        // and leaves the previous MAXscore in place.
        if (str_score.length() == 0) {
            MAXscore = 0;
        } else {
            try {
                MAXscore = Double.parseDouble(str_score);
            } catch (Exception e) {
            }
        }
        score = 0;
        startTimer();

    }

    void readyItems() {
    }

    protected void hideNotify() {
        super.hideNotify();
        beginGame = false;
    }

    /**
     * Each image loads in its own try, so one failure only leaves that static field unchanged
     * (null if it was never loaded). On a 240×320 canvas the bucket becomes 60×30 and the egg
     * strip 1080×30.
     */
    void LoadImage() {

        try {
            imgBackground = LoadingCanvas.scaleImage(Image.createImage("/res/item/background.png"), screenW, screenH);
        } catch (Exception e) {
        }

        try {
            defaultAddImg = LoadingCanvas.scaleImage(Image.createImage("/res/add.png"), screenW, 50);
        } catch (Exception e) {
        }

        try {
            bucketImg = LoadingCanvas.scaleImage(Image.createImage("/res/item/bucket.png"), (int) (0.25 * screenW), (int) (0.09375 * screenH));
        } catch (Exception e) {
        }

        try {
            eggImg = LoadingCanvas.scaleImage(Image.createImage("/res/item/egg4.png"), (int) (4.5 * screenW), (int) (0.09375 * screenH));
        } catch (Exception e) {
        }
    }
//---Create animating Sprite-------------------------------

    public void createSprite() {
        con.createSprite();

    }

//================================
    //use for key handaling like if top add is nott coming
    void selectedMenuMinMaxValue() {
        if (isAdsOn[0]) {
            selectedMenuMinValue = 0;
        } else {
            selectedMenuMinValue = 1;
        }

        if (isAdsOn[1]) {
            selectedMenuMaxValue = MaxMenuItem + 1;
        } else {
            selectedMenuMaxValue = MaxMenuItem;
        }

    }
//==============================

    public void paint(Graphics g) {
        if (!screen_size) {
            beginGame = false;
            showisOrientationChange(g);
            return;
        }
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, screenW, screenH);
        drawBackground(g);
        g.setClip(0, 0, screenW, screenH);
        g.setColor(255, 255, 255);
        if (CurrentScreen == GScreen) {
            drawGamesection(g);
        } else if (CurrentScreen == RScreen) {//Draw Result Screen 
            drawResult.drawResultPage(g);
        }
        drawAdd(g);
        drawBack(g);
    }

    private void showisOrientationChange(Graphics g) {

        int W = getWidth();
        int H = getHeight();
        g.setColor(25, 25, 25);
        g.fillRect(0, 0, W, H);
        g.setColor(255, 255, 255);
        g.drawString("screen orientation change", W / 2, 55, Graphics.TOP | Graphics.HCENTER);
        g.drawString("is not supported", W / 2, 75, Graphics.TOP | Graphics.HCENTER);
        g.drawString("Please switch back to", W / 2, 95, Graphics.TOP | Graphics.HCENTER);
        g.drawString("previous screen orientation", W / 2, 115, Graphics.TOP | Graphics.HCENTER);

    }

    void drawGamesection(Graphics g) {
        drawBackground(g);
        con.draw(g);
        drawScore(g);
    }

    /**
     * Moves Concept's pending points into score and clears the counter, so each point is added
     * once. This only happens while both beginGame and okPressed are set.
     */
    public void drawScore(Graphics g) {
//-------------score-----------

        if (okPressed && beginGame) {
            score = score + con.scoreCounter;
            con.scoreCounter = 0;
        }
        if (((int) score % 500) == 0) {
        }

        g.setFont(GameScreenFont);
        g.setColor(255, 255, 255);
        // The score line sits below the top banner (its height minus the banner offset), plus half
        // a bucket height. It is inset a quarter bucket width from the left edge, and BEST is
        // inset the same distance from the right.
        g.drawString("SCORE :" + (int) score, bucketImg.getWidth() / 4, MenuCanvas.addImg.getHeight() - AdsHeightDisplacement + (bucketImg.getHeight() / 2), Graphics.TOP | Graphics.LEFT);

        // This runs on every paint. While score equals or passes the best score, the stored value
        // is rewritten each frame. MAXscore == 0 also triggers a write, even at score 0.
        if ((MAXscore <= score) || (MAXscore == 0.0)) {
            MAXscore = score;
            rms_counter.Set("MAXscore", MAXscore + "");
        }
//---------bestscore---------
        g.drawString("BEST :" + (int) MAXscore, (screenW - bucketImg.getWidth() / 4), MenuCanvas.addImg.getHeight() - AdsHeightDisplacement + (bucketImg.getHeight() / 2), Graphics.TOP | Graphics.RIGHT);
    }

    private void drawBackground(Graphics g) {
        g.drawImage(GameCanvas.imgBackground, screenW / 2, screenH / 2, Graphics.HCENTER | Graphics.VCENTER);
    }

    /**
     * Stops play, saves a strictly higher score, and switches to the result screen.
     */
    public void gameOver() {
        System.out.println("game oer----------------------------");
        beginGame = false;
        okPressed = false;
        //--Set value--
        if (score > MAXscore) {
            MAXscore = score;
            rms_counter.Set("MAXscore", MAXscore + "");
        }
        changeScreen();
    }

    void changeScreen() {
        // After this, keys and touches go to the result page.
        CurrentScreen = RScreen;
    }

    void drawBack(Graphics g) {
        g.drawImage(LoadingCanvas.back, screenW - LoadingCanvas.back.getWidth(), screenH - LoadingCanvas.back.getHeight(), Graphics.TOP | Graphics.LEFT);
    }

    public void mypaint() {
        repaint();
        serviceRepaints();
    }

    /**
     * Key codes not listed are ignored. -3/-4 move focus, -1 jumps, -5 runs the OK handler, and -7
     * leaves to the menu.
     */
    public void keyPressedMenu(int keyCode) {
        switch (keyCode) {
            case -3: {
                HandleLeft();
            }
            break;
            case -4: {
                HandleRight();
            }
            break;
            case -1: {
                HandleUp();
            }
            break;
            case -2: {
                HandleDown();
            }
            break;
            case -5: {
                HandelOKKey();
            }
            break;
            case -6: {
                HandleLeftSoft();
            }
            break;
            case -7: {
                HandleRightSoft();
            }
            break;
        }
    }

    /**
     * Every handled key is followed by a synchronous repaint through mypaint.
     */
    protected void keyPressed(int keyCode) {
        if (screen_size) {
            if (CurrentScreen == GScreen) {
                keyPressedMenu(keyCode);
            } else {//For CurrentScreen == RScreen 
                drawResult.keyPressed(keyCode);
            }
            mypaint();
        }
    }

    protected void keyReleased(int keyCode) {
        if (screen_size) {
        }
    }

    /**
     * A jump starts only during play and only when the egg is on the ground. It sets the egg frame
     * to 6, clears the collision flag, marks the egg in air, and resets con.l to 0.
     */
    private void HandleUp() {
        if (beginGame == true) {
            if (!con.eggobject.inAir) {
                con.eggobject.frame = 6;
                con.collision = false;
                con.eggobject.inAir = true;
                con.l = 0;
            }

        }
    }

    private void HandleDown() {
    }

    /**
     * beginGame is judged before wrapping. With MaxMenuItem = 1, going from 2 to 1 resumes play.
     * Going from 0 to -1 pauses it, and then focus wraps to selectedMenuMaxValue.
     */
    private void HandleLeft() {

        selectedMenu--;
        if (selectedMenu != MaxMenuItem) {
            beginGame = false;
        }

        if (selectedMenu == MaxMenuItem) {
            beginGame = true;
        }

        if (selectedMenu < selectedMenuMinValue) {
            selectedMenu = selectedMenuMaxValue;
        }
    }

    /**
     * Same as HandleLeft, in the other direction. From 2, focus goes to 3, play pauses, and focus
     * wraps to selectedMenuMinValue.
     */
    private void HandleRight() {
        selectedMenu++;
        if (selectedMenu != MaxMenuItem) {
            beginGame = false;
        }

        if (selectedMenu == MaxMenuItem) {
            beginGame = true;
        }

        if (selectedMenu > selectedMenuMaxValue) {
            selectedMenu = selectedMenuMinValue;
        }

    }

    /**
     * Three separate checks on selectedMenu. 0 opens addURL1, MaxMenuItem + 1 opens addURL, and
     * the game area sets both flags so scoring begins.
     */
    private void HandelOKKey() {

        if (selectedMenu == 0) {
            beginGame = false;
            openBottumURl();
        }
        if (selectedMenu == MaxMenuItem + 1) {

            beginGame = false;
            openTopURl();
        }

        if (selectedMenu == MaxMenuItem) {
            beginGame = true;
            okPressed = true;
        }

    }

    void HandleLeftSoft() {
    }

    /**
     * Leaving the game clears both flags, which stops scoring before the midlet switches screens.
     */
    void HandleRightSoft() {
        beginGame = false;
        okPressed = false;
        AppMidlet.StartMenuScreen();
    }

    //--Start Timer
    void startTimer() {
        // The null check keeps a single timer per canvas, even though SetInitialValue may run
        // again. The task first runs after 100 ms, then every 50 ms.
        if (AnimationTimer == null) {
            AnimationTimer = new Timer();
            // click timer schedule
            AnimationTimer.schedule(new AnimationGame(this), 100, 50);
        }
    }

    void endTimer() {
    }

    /**
     * Splits a touch into three bands. Example: 240×320 canvas, 50-pixel banners, 40×40 back
     * image, no offset. (100,300) selects the bottom banner. (100,20) selects the top banner.
     * (100,150) jumps and starts play. (220,300) matches no band, so the back corner is left to
     * pointerReleased.
     */
    void calculateSelectionitem(int x, int y) {
        if ((y > screenH - MenuCanvas.addImg.getHeight() && y < screenH - (LoadingCanvas.back.getHeight())) || (x < screenW - (LoadingCanvas.back.getWidth()) && y > (screenH - MenuCanvas.addImg.getHeight()))) {
            beginGame = false;
            selectedMenu = MaxMenuItem + 1;
            // Sends the key code that keyPressed routes to HandelOKKey, then repaints.
            keyPressed(-5);
        } else if (y > 0 && y < MenuCanvas.addImg.getHeight()) {
            beginGame = false;
            selectedMenu = 0;
            keyPressed(-5);

        } else if (y > MenuCanvas.addImg.getHeight() - AdsHeightDisplacement && y < (screenH - (MenuCanvas.addImg1.getHeight() + AdsHeightDisplacement))) {
            selectedMenu = MaxMenuItem;
            HandleUp();
            HandelOKKey();
        }

        mypaint();
    }

    /**
     * On the result screen, the press is passed to the result page's pointerReleased.
     */
    protected void pointerPressed(int x, int y) {
        if (screen_size) {
            if (CurrentScreen == GScreen) {
                calculateSelectionitem(x, y);
            } else {//For CurrentScreen == RScreen 
                drawResult.pointerReleased(x, y);
            }
        }
    }

    /**
     * The bottom-right back corner returns to the menu from either screen.
     */
    protected void pointerReleased(int x, int y) {
        if (screen_size) {
            if (x > screenW - LoadingCanvas.back.getWidth() && y > screenH - LoadingCanvas.back.getHeight()) {
                beginGame = false;
                okPressed = false;
                AppMidlet.StartMenuScreen();

            }
        }
    }

    protected void pointerDragged(int x, int y) {
    }

    /**
     * Both banners take element 0 as their image and element 1 as their URL, so the Vector must
     * hold at least two elements. A null image falls back to the default image and a fixed URL.
     */
    public void adsReceived(Vector vector) {
        // Arranging Vector receved img at 0 & Url at index OR 1
        MenuCanvas.addImg = (Image) vector.elementAt(0);
        MenuCanvas.addURL = (String) vector.elementAt(1);
        MenuCanvas.addImg1 = (Image) vector.elementAt(0);
        MenuCanvas.addURL1 = (String) vector.elementAt(1);

        if (MenuCanvas.addImg == null) {
            MenuCanvas.addImg = defaultAddImg;
            MenuCanvas.addURL = "http://www.adsprovider.example/";
        }

        if (MenuCanvas.addImg1 == null) {
            MenuCanvas.addImg1 = defaultAddImg;
            MenuCanvas.addURL1 = "http://www.adsprovider.example/";
        }

        mypaint();
    }

    /**
     * On any ad error, both banners use the default image and the fixed fallback URL.
     */
    public void adsReceivedError(int i) {
        try {
            MenuCanvas.addImg1 = MenuCanvas.addImg = defaultAddImg;
            MenuCanvas.addURL = "http://www.adsprovider.example/";
            MenuCanvas.addURL1 = "http://www.adsprovider.example/";
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The yellow highlight is drawn first, so only its 2-pixel margin shows around the focused
     * banner. Any exception, such as a banner image that is still null, skips the rest of the ad
     * drawing.
     */
    private void drawAdd(Graphics g) {

        try {

            if (selectedMenu == 0) {
                g.setColor(246, 234, 46);
                g.fillRect(0, -AdsHeightDisplacement, MenuCanvas.addImg.getWidth(), MenuCanvas.addImg.getHeight() + 2);

            }

            if (selectedMenu == MaxMenuItem + 1) {
                g.setColor(246, 234, 46);
                g.fillRect(0, screenH - MenuCanvas.addImg1.getHeight() - 2 + AdsHeightDisplacement, MenuCanvas.addImg1.getWidth(), MenuCanvas.addImg1.getHeight());

            }
            {
                g.drawImage(MenuCanvas.addImg1, 0, screenH - MenuCanvas.addImg1.getHeight() + AdsHeightDisplacement, Graphics.TOP | Graphics.LEFT);
            }

            g.drawImage(MenuCanvas.addImg, 0, -AdsHeightDisplacement, Graphics.TOP | Graphics.LEFT);

        } catch (Exception e) {
        }
    }

    /**
     * Failures from platformRequest are ignored, so a URL that cannot be opened does nothing.
     */
    void openBottumURl() {
        try {
            AppMidlet.platformRequest(MenuCanvas.addURL1);
        } catch (Exception ee) {
        }

    }

    void openTopURl() {
        try {
            AppMidlet.platformRequest(MenuCanvas.addURL);
        } catch (Exception ee) {
        }

    }
}
