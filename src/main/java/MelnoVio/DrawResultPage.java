package MelnoVio;

import javax.microedition.lcdui.Graphics;

/**
 * Result page GameCanvas shows after the last chance: the score, the best score and what to press
 * next.
 */
public class DrawResultPage {

    GameCanvas GC;
    ApplicationMidlet AppMidlet;
    int screenH = Constants.CANVAS_HEIGHT;
    int screenW = Constants.CANVAS_WIDTH;

    public DrawResultPage(GameCanvas GC, ApplicationMidlet appMidlet) {
        this.GC = GC;
        AppMidlet = appMidlet;
    }

    void drawResultPage(Graphics g) {
        // Rows start 20 pixels below the top ad and step by font height plus 5.
        int top = MenuCanvas.addImg.getHeight() - GameCanvas.AdsHeightDisplacement + 20;
        int row = GC.ResultFont.getHeight() + 5;
        g.setFont(GC.ResultFont);
        g.setColor(255, 255, 255);
        g.drawString("GAME OVER", screenW / 2, top, Graphics.TOP | Graphics.HCENTER);
        // Rows 1 and 4 stay blank. With a 15-pixel font, row is 20, so SCORE sits 40 below top.
        // The cast drops any fraction, so 10.9 shows as 10.
        g.drawString("SCORE :" + (int) GameCanvas.score, screenW / 2, top + 2 * row, Graphics.TOP | Graphics.HCENTER);
        g.drawString("BEST :" + (int) GameCanvas.MAXscore, screenW / 2, top + 3 * row, Graphics.TOP | Graphics.HCENTER);
        g.drawString("OK or tap: play again", screenW / 2, top + 5 * row, Graphics.TOP | Graphics.HCENTER);
        g.drawString("Right soft key: menu", screenW / 2, top + 6 * row, Graphics.TOP | Graphics.HCENTER);
    }

    // raw device key codes: -5 select, -7 right soft key
    void keyPressed(int keyCode) {
        switch (keyCode) {
            case -5:
                AppMidlet.StartGameScreen();
                break;
            case -7:
                AppMidlet.StartMenuScreen();
                break;
        }
    }

    /**
     * A tap between the two ad bands starts a new game.
     */
    void pointerReleased(int x, int y) {
        // Both bounds are exclusive, so a tap exactly on an ad strip's edge does nothing here.
        if (y > MenuCanvas.addImg.getHeight() - GameCanvas.AdsHeightDisplacement && y < screenH - (MenuCanvas.addImg1.getHeight() + GameCanvas.AdsHeightDisplacement)) {
            AppMidlet.StartGameScreen();
        }
    }
}
