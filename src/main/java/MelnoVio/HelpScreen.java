/*
 * Draws the help page on behalf of MenuCanvas. Each draw wraps HelpText into rows and paints them
 * inside a clipped band between the ad areas, moving them up 5 pixels per draw while they
 * overflow. The OK key and taps on either banner band open MC.addURL1. The key handled by
 * HandleRight and a tap on the back corner set MC.Currentscreen to MC.MScreen. getTextRows is a
 * standalone word wrapper that breaks rows on width and on "!" markers.
 */
package MelnoVio;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class HelpScreen {

    public MenuCanvas MC;
    int screenH = Constants.CANVAS_HEIGHT;
    int screenW = Constants.CANVAS_WIDTH;
    int Helpj;
    int Helpy;
    /**
     * Upward scroll offset in pixels. It only grows, and nothing in this class resets it.
     */
    int ReduceHieghtBy = 0;
    /**
     * A "!" right after a space forces a row break in the wrappers.
     */
    String HelpText = "How to use application : !"
            + "1. Launch application by clicking the app  icon. ! "
            + "2. Select Start Game to  begin. ! " + "3. Press Ok to begin the  game ! "
            + "4. Press Up or Touch the screen to  jump ! ";
    String[] Helparray;
    Font HelpFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);

    public HelpScreen(MenuCanvas MC) {
        this.MC = MC;
    }

    void draw(Graphics g) {

        // The text is re-wrapped and redrawn from the top on every draw, and ReduceHieghtBy gives
        // the scroll.
        Helparray = DisclamerScreen.getTextRows(HelpText, HelpFont, screenW);
        Helpy = 55;
        Helpj = 0;
        g.setFont(HelpFont);
        g.setColor(255, 255, 255);
        // Clip band example: with screenH 320 and no offset, rows show only between y = 55 and y =
        // 265.
        g.setClip(0, 55 - MC.AdsHeightDisplacement, screenW, screenH - (2 * (55 - MC.AdsHeightDisplacement)));

        while (Helpj < Helparray.length) {
            g.drawString(Helparray[Helpj], 2, Helpy - ReduceHieghtBy, 0);

            Helpy += HelpFont.getHeight();
            Helpj++;
        }
        // Helpy here is the text bottom without the offset. Once the text is taller than the
        // limit, the offset grows by 5 on every draw.
        if (Helpy > (screenH - 50 + MC.AdsHeightDisplacement)) {
            ReduceHieghtBy = ReduceHieghtBy + 5;
            if (Helpy + ReduceHieghtBy < 55 - MC.AdsHeightDisplacement) {
                Helpy = 55;
            }
        }
        // Restores the full clip so the banner lines and back button are not cut off.
        g.setClip(0, 0, screenW, screenH);
        drawAdd(g);
        drawBack(g);
    }

    /**
     * Draws 2-pixel separators: yellow under the top banner and black above the bottom one. Both
     * use the top image's height.
     */
    private void drawAdd(Graphics g) {

        try {
            if (MC.addImg != null) {
                g.setColor(246, 234, 46);
                g.fillRect(0, MC.addImg.getHeight() - MC.AdsHeightDisplacement, screenW, 2);
            }

            if (MC.addImg1 != null) {
                g.setColor(0, 0, 0);
                g.fillRect(0, screenH - MC.addImg.getHeight() + MC.AdsHeightDisplacement - 2, screenW, 2);
            }
        } catch (Exception e) {
        }

    }

    void drawBack(Graphics g) {
        g.drawImage(LoadingCanvas.back, screenW - LoadingCanvas.back.getWidth(), screenH - LoadingCanvas.back.getHeight(), Graphics.TOP | Graphics.LEFT);
    }

    void loadImage() {
    }

    /**
     * Only -5, -6, -7, -1 and -2 are handled. -7 returns to the menu, and -5 opens addURL1.
     */
    protected void keyPressed(int keyCode) {

        switch (keyCode) {
            case -6: {
                HandleLeft();
            }
            break;
            case -7: {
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
        }
    }

    private void HandleUp() {
    }

    private void HandleDown() {
    }

    /**
     * A failing platformRequest is caught and only printed.
     */
    private void HandelOKKey() {

        try {
            MC.AppMidlet.platformRequest(MC.addURL1);
        } catch (Exception ee) {
            System.out.println("Add");
        }
    }

    private void HandleLeft() {
    }

    private void HandleRight() {
        MC.Currentscreen = MC.MScreen;
    }

    /**
     * Only logs which band was touched; it changes no state.
     */
    void calculateSelectionitem(int x, int y) {
        if (y < MC.addImg.getHeight()) {
            System.out.println("Top ADS");
        } else if (y >= screenH - MC.addImg.getHeight()) {
            System.out.println("Bottum ADS");
        }
    }

    protected void pointerPressed(int x, int y) {
        calculateSelectionitem(x, y);

    }

    /**
     * Checked in order. Touches on the full-width bottom band above the back image, left of the
     * back image in the bottom band, or on the top band all act as the OK key. The back test comes
     * last, and the earlier tests exclude the back corner.
     */
    protected void pointerReleased(int x, int y) {//OK & Back Button 
        if ((x > 0) && (x < screenW)) {
            if (y > screenH - (MC.addImg.getHeight()) && (y < screenH - LoadingCanvas.back.getHeight())) {
                keyPressed(-5);
                return;
            }
        }
        if (x > 0 && x < screenW - LoadingCanvas.back.getWidth()) {
            if (y > screenH - (MC.addImg.getHeight()) && (y < screenH)) {
                keyPressed(-5);
                return;
            }
        }

        if (x > 0 && x < screenW) {
            if (y > 0 && (y < MC.addImg.getHeight())) {
                keyPressed(-5);
                return;
            }
        }
        if ((x > screenW - (LoadingCanvas.back.getWidth())) && (y > screenH - (LoadingCanvas.back.getHeight()))) {
            MC.Currentscreen = MC.MScreen;
        }

    }

    protected void pointerDragged(int x, int y) {
    }

    /**
     * Splits text at spaces and measures each token with the font. A row is emitted when adding a
     * token would exceed width, with that token starting the next row. A token followed by a space
     * and "!" ends its row, and the "!" is skipped. An empty text yields an empty array.
     */
    public static String[] getTextRows(String text, Font font, int width) {
        char spaceChar = ' ';
        String charAfterSpace = "";
        String rowBreakMark = "!";
        Vector rowsVector = new Vector();
        StringBuffer currentRowText = new StringBuffer();
        int prevIndex = 0;
        int currIndex = text.indexOf(spaceChar);
        if (currIndex == -1) {
            currIndex = text.length();
        }

        int rowWidth = 0;
        int tokenWidth = 0;
        final int whitespaceWidth = font.stringWidth(" ");
        String currentToken = null;

        while (currIndex != -1) {
            currentToken = text.substring(prevIndex, currIndex);

            // The guard keeps substring inside the text. In the last three characters,
            // charAfterSpace keeps its previous value.
            if (currIndex < text.length() - 3) {
                charAfterSpace = text.substring((currIndex + 1), (currIndex + 1) + 1);
            }

            tokenWidth = font.stringWidth(currentToken);
            rowWidth += tokenWidth;

            if (currentRowText.length() > 0) {
                rowWidth += whitespaceWidth;
            }

            // A single token wider than width never forces a break on an empty row, so it stays
            // whole on its own row.
            if ((currentRowText.length() > 0 && rowWidth > width) || (rowBreakMark.equalsIgnoreCase(charAfterSpace))) {
                if (rowBreakMark.equalsIgnoreCase(charAfterSpace)) {
                    currentRowText.append(currentToken);
                }

                rowsVector.addElement(currentRowText.toString());
                currentRowText.setLength(0);

                if (!rowBreakMark.equalsIgnoreCase(charAfterSpace)) {
                    currentRowText.append(currentToken);
                }

                // The new row's width restarts from the token just carried over. After a "!" break
                // the row is empty, yet its width still starts at that token's width.
                rowWidth = tokenWidth;
            } else {
                if (currentRowText.length() > 0) {
                    currentRowText.append(spaceChar);
                }

                currentRowText.append(currentToken);
            }

            if (currIndex == text.length()) {
                break;
            }

            if (rowBreakMark.equalsIgnoreCase(charAfterSpace)) {
                // Skips both the space and the "!" after it, so the next token starts right after
                // the marker.
                prevIndex = currIndex + 2;
            } else {
                prevIndex = currIndex + 1;
            }

            currIndex = text.indexOf(spaceChar, prevIndex);

            if (currIndex == -1) {
                currIndex = text.length();
            }
        }

        if (currentRowText.length() > 0) {
            rowsVector.addElement(currentRowText.toString());
        }

        String[] rowsArray = new String[rowsVector.size()];
        rowsVector.copyInto(rowsArray);
        return rowsArray;
    }
}
