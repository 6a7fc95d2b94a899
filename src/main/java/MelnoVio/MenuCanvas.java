/*
 * Draws the menu and routes every key and tap to whichever screen Currentscreen names. paint
 * always draws the game background and both ad strips, then either the item list or one of the
 * help, about or disclaimer screens, which are built with this canvas. The key and pointer
 * handlers forward input to that same screen and repaint afterwards, so any change a handler makes
 * shows at once. On the menu itself, up and down move the highlight with wrap-around, and OK or a
 * tap on an item either starts the game, switches Currentscreen or stops the MIDlet. Both ad
 * images must be set before the first paint, which is why the loading screen requests the ads
 * before opening the menu.
 */
package MelnoVio;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Menu canvas: Start Game, Help, About, Disclaimer and Exit between the two ad strips. Help, About
 * and Disclaimer are drawn in this canvas, which hands them paint and input while one of them is
 * the current screen.
 */
public class MenuCanvas extends Canvas {

    //===Ads: top [addImg, addURL] and bottom [addImg1, addURL1]==
    public static Image addImg, addImg1;
    public static String addURL, addURL1;
    /**
     * With screenH at the design height of 320 this is 0, so the strips sit flush with the top and
     * bottom edges.
     */
    int AdsHeightDisplacement;
    int screenH = Constants.CANVAS_HEIGHT;
    int screenW = Constants.CANVAS_WIDTH;
    ApplicationMidlet AppMidlet;
    //---- Screen identifiers-------
    int MScreen = 1;
    int HScreen = 2;
    int AScreen = 3;
    int DScreen = 4;
    /**
     * Starts on the menu; paint and all three input handlers branch on this value, so setting it
     * switches screen at the next repaint.
     */
    int Currentscreen = MScreen;
    //------------------------------
    String[] MenuItems = {"Start Game", "Help", "About", "Disclaimer", "Exit"};
    int selectedMenu = 0;
    Font MenuFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
    /**
     * These initialisers rely on declaration order: itemHeight needs MenuFont, and menuTop needs
     * screenH and itemHeight. For example, a font 16 pixels high gives itemHeight 26, a block of
     * 130 pixels, and menuTop (320 - 130) / 2 = 95.
     */
    int itemHeight = MenuFont.getHeight() + 10;
    int menuTop = (screenH - MenuItems.length * itemHeight) / 2;
    HelpScreen helpScreen;
    Aboutscreen aboutScreen;
    DisclamerScreen disclamerScreen;

    public MenuCanvas(ApplicationMidlet appMidlet) {
        setFullScreenMode(true);
        // GameCanvas's rule: on short screens both ad strips are pushed 15 pixels off screen.
        if (screenH <= 240) {
            AdsHeightDisplacement = 15;
        } else {
            AdsHeightDisplacement = 0;
        }
        AppMidlet = appMidlet;
        helpScreen = new HelpScreen(this);
        aboutScreen = new Aboutscreen(this);
        disclamerScreen = new DisclamerScreen(this);
    }

    public void paint(Graphics g) {
        // The background is drawn first so the ad strips and the active screen paint over it.
        g.drawImage(GameCanvas.imgBackground, screenW / 2, screenH / 2, Graphics.HCENTER | Graphics.VCENTER);
        g.drawImage(addImg, 0, -AdsHeightDisplacement, Graphics.TOP | Graphics.LEFT);
        // The bottom strip's top edge is screenH minus its height. For example, a 50-pixel image
        // starts at y 270.
        g.drawImage(addImg1, 0, screenH - addImg1.getHeight() + AdsHeightDisplacement, Graphics.TOP | Graphics.LEFT);
        if (Currentscreen == HScreen) {
            helpScreen.draw(g);
        } else if (Currentscreen == AScreen) {
            aboutScreen.draw(g);
        } else if (Currentscreen == DScreen) {
            disclamerScreen.draw(g);
        } else {
            drawMenu(g);
        }
    }

    void drawMenu(Graphics g) {
        g.setFont(MenuFont);
        for (int i = 0; i < MenuItems.length; i++) {
            if (i == selectedMenu) {
                g.setColor(246, 234, 46);
                // The highlight bar spans the middle half of the width (60 to 180) and is 4 pixels
                // shorter than a row, leaving a gap between rows. The text is drawn 3 pixels below
                // the row top.
                g.fillRect(screenW / 4, menuTop + i * itemHeight, screenW / 2, itemHeight - 4);
                g.setColor(0, 0, 0);
            } else {
                g.setColor(255, 255, 255);
            }
            g.drawString(MenuItems[i], screenW / 2, menuTop + i * itemHeight + 3, Graphics.TOP | Graphics.HCENTER);
        }
    }

    // raw device key codes: -1 up, -2 down, -5 select
    protected void keyPressed(int keyCode) {
        // While a sub-screen is showing, it gets every key; menu navigation only runs on MScreen.
        if (Currentscreen == HScreen) {
            helpScreen.keyPressed(keyCode);
        } else if (Currentscreen == AScreen) {
            aboutScreen.keyPressed(keyCode);
        } else if (Currentscreen == DScreen) {
            disclamerScreen.keyPressed(keyCode);
        } else {
            switch (keyCode) {
                case -1:
                    HandleUp();
                    break;
                case -2:
                    HandleDown();
                    break;
                case -5:
                    HandelOKKey();
                    break;
            }
        }
        repaint();
    }

    private void HandleUp() {
        // Moving up from the first item wraps to the last item (index 4, Exit), and moving down
        // from the last wraps back to 0.
        selectedMenu--;
        if (selectedMenu < 0) {
            selectedMenu = MenuItems.length - 1;
        }
    }

    private void HandleDown() {
        selectedMenu++;
        if (selectedMenu > MenuItems.length - 1) {
            selectedMenu = 0;
        }
    }

    private void HandelOKKey() {
        if (selectedMenu == 0) {
            // This changes the displayed screen through the MIDlet and leaves Currentscreen at
            // MScreen, so the menu list shows when it returns.
            AppMidlet.StartGameScreen();
        } else if (selectedMenu == 1) {
            Currentscreen = HScreen;
        } else if (selectedMenu == 2) {
            Currentscreen = AScreen;
        } else if (selectedMenu == 3) {
            Currentscreen = DScreen;
        } else {
            AppMidlet.midpStop();
        }
    }

    protected void pointerPressed(int x, int y) {
        // On the menu itself a press does nothing; only the release acts, in pointerReleased.
        if (Currentscreen == HScreen) {
            helpScreen.pointerPressed(x, y);
        } else if (Currentscreen == AScreen) {
            aboutScreen.pointerPressed(x, y);
        } else if (Currentscreen == DScreen) {
            disclamerScreen.pointerPressed(x, y);
        }
        repaint();
    }

    protected void pointerReleased(int x, int y) {
        if (Currentscreen == HScreen) {
            helpScreen.pointerReleased(x, y);
        } else if (Currentscreen == AScreen) {
            aboutScreen.pointerReleased(x, y);
        } else if (Currentscreen == DScreen) {
            disclamerScreen.pointerReleased(x, y);
        } else if (y >= menuTop && y < menuTop + MenuItems.length * itemHeight) {
            // A tap on a menu item opens it.
            selectedMenu = (y - menuTop) / itemHeight;
            HandelOKKey();
        }
        repaint();
    }
}
