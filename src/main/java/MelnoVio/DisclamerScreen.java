/*
 * Shows a disclaimer screen: the text is wrapped into rows below the top ad band, 2-pixel yellow
 * strips mark the ad bands, and the back image sits in the bottom-right corner. Keys and pointer
 * releases either ask the device to open MC.addURL1 or hand control back to MC.MScreen through
 * MC.Currentscreen. Drawing and hit-testing read the static MenuCanvas.addImg and
 * LoadingCanvas.back images, so both must be loaded before this screen is drawn or touched.
 */
package MelnoVio;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class DisclamerScreen {

    public MenuCanvas MC;

    int screenH = Constants.CANVAS_HEIGHT;
    int screenW = Constants.CANVAS_WIDTH;
    /**
     * Row index and y position for the drawing loop, reset on every draw call.
     */
    int Disclaimerj, Disclaimery;
    String DisclaimerText = "This app is for fun and entertainment based on Jumping . The results are for entertainment purposes only, and as such, they come with no guarantee of accuracy.";
    String DisclaimerTextArray[];
    Font DisclaimerFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);

    public DisclamerScreen(MenuCanvas MC) {
        this.MC = MC;
    }

    void draw(Graphics g) {
        g.setColor(255, 255, 255);

         // Wrapping is redone on each frame at the full screen width, although rows are drawn from
         // x = 2.
         DisclaimerTextArray = getTextRows(DisclaimerText,DisclaimerFont,screenW);
        // The first row starts 5 px below the top ad image, moved up by AdsHeightDisplacement.
        Disclaimery=MenuCanvas.addImg.getHeight()+5-MC.AdsHeightDisplacement;
        Disclaimerj=0;
         g.setFont(DisclaimerFont);
        while (Disclaimerj < DisclaimerTextArray.length) {
            // In MIDP an anchor of 0 is treated as TOP|LEFT, so Disclaimery is the top of the row.
            g.drawString(DisclaimerTextArray[Disclaimerj], 2, Disclaimery, 0);
            Disclaimery+=DisclaimerFont.getHeight();
             Disclaimerj++;
        }

      drawAdd(g);
      drawBack(g);
    }

      /**
       * Draws the yellow strip under the top ad band and the strip above the bottom band; any
       * exception is swallowed so a missing image cannot stop the frame.
       */
      private void drawAdd(Graphics g) {
          try {


                if (MenuCanvas.addImg != null) {
                    //draw top ads line
                    g.setColor(246, 234, 46);

                    g.fillRect(0, MenuCanvas.addImg.getHeight()-MC.AdsHeightDisplacement, screenW, 2);
                }

                if (MenuCanvas.addImg1 != null) {
                    //draw bottom ads line
                    g.setColor(246, 234, 46);

                    // Placed using addImg's height, moved down by AdsHeightDisplacement to mirror
                    // the top strip.
                    g.fillRect(0,screenH-MenuCanvas.addImg.getHeight()-2+MC.AdsHeightDisplacement, screenW, 2);


                }
          } catch (Exception e) {
          }
    }
    /**
     * Aligns the back image flush with the bottom-right corner.
     */
    void drawBack(Graphics g){
        g.drawImage(LoadingCanvas.back, screenW -LoadingCanvas.back.getWidth(), screenH - LoadingCanvas.back.getHeight(), Graphics.TOP|Graphics.LEFT);

    }
    void loadImage() {
    }

    // raw device key codes: -1 up, -2 down, -5 select, -6 left soft key, -7 right soft key
    protected void keyPressed(int keyCode) {
        switch (keyCode) {
            case -1:
                HandleUp();
                break;
            case -2:
                HandleDown();
                break;
            case -6:
                HandleLeft();
                break;
            case -7:
                HandleRight();
                break;
            case -5:
                HandelOKKey();
            default:
                break;
        }
    }

    private void HandleUp() {

    }

    private void HandleDown() {

    }

private void HandelOKKey() {
try
        {
            // Asks the device to open the ad URL; a failure only prints and leaves the screen as
            // it is.
            MC.AppMidlet.platformRequest(MC.addURL1);
					} catch (Exception ee) {
            System.out.println( "Add");
        }
}

    private void HandleLeft() {
    }

    private void HandleRight() {
        // Changing Currentscreen hands drawing and input over to the main menu screen.
        MC.Currentscreen = MC.MScreen;

    }
    /**
     * Only logs which ad band y falls in; x is ignored. With a 40 px ad image and screenH 320, y =
     * 10 logs top and y = 290 logs bottom.
     */
    void calculateSelectionitem( int x ,int y){
        if (y<MenuCanvas.addImg.getHeight()){
            System.out.println("Top ADS");
        }
        else  if (y>=screenH-MenuCanvas.addImg.getHeight()){
            System.out.println("Bottum ADS");
        }
    }
     protected void pointerPressed(int x, int y) {
        calculateSelectionitem( x , y);
    }
   protected void pointerReleased(int x, int y) {
        // Tests run in order and the first match wins: bottom band above the back image, bottom
        // band left of it, top band, then the back image. With screenW 240, screenH 320, a 40 px
        // ad and a 30x20 back image, a release at (100,290) opens the ad and one at (230,310)
        // returns to the menu.
        if (x>0&&x<screenW&&y>(screenH-MenuCanvas.addImg.getHeight())&&y<(screenH-LoadingCanvas.back.getHeight())){
            keyPressed(-5);
            return;
        }
        if (x>0&&x< screenW -LoadingCanvas.back.getWidth()&&y>(screenH-MenuCanvas.addImg.getHeight())&&y<(screenH)){
            keyPressed(-5);
            return;
        }
        if (x>0&&x< screenW  &&y>0&&y<(MenuCanvas.addImg.getHeight())){
            keyPressed(-5);
            return;
        }
        if (x> screenW -LoadingCanvas.back.getWidth()&&y> screenH -LoadingCanvas.back.getHeight()  ){
            MC.Currentscreen = MC.MScreen;
        }
     }


    protected void pointerDragged(int x, int y) {
    }


 // Wraps text into rows that fit the width; a word followed by "!" ends its row.
 public static String[] getTextRows(String feedContent, Font messageBodyFont, int width) {
        String charAfterSpace = "";
        String rowBreakMark = "!";
        char spaceChar = ' ';
        Vector rows = new Vector();

        StringBuffer currentRowText = new StringBuffer();
        int beginIndex = 0;
        // The first word ends at the first space, or at the end of text when there is none.
        int endIndex = feedContent.indexOf(spaceChar);
        if (endIndex == -1) {
            endIndex = feedContent.length();
        }
        int currentRowWidth = 0;
        int currentstrWidth = 0;
        int spaceWidth = messageBodyFont.stringWidth(" ");
        String currentWord = null;
        // endIndex is reset to the text length instead of -1, so the loop only ends through the
        // break below once the last word is placed.
        while (endIndex != -1) {

            currentWord = feedContent.substring(beginIndex, endIndex);
            // Looks one character past the space for a "!" marker; there is none at the end of
            // the text.
            if (endIndex < feedContent.length() - 1) {
                charAfterSpace = feedContent.substring(endIndex + 1, endIndex + 2);
            } else {
                charAfterSpace = "";
            }
            currentstrWidth = messageBodyFont.stringWidth(currentWord);
            // A word costs its own width plus one space when the row already holds text. For
            // example, with width 100, a row of width 60, a 35 px word and a 5 px space give
            // exactly 100, which still fits.
            currentRowWidth += currentstrWidth;

            if (currentRowText.length() > 0) {
                currentRowWidth += spaceWidth;
            }
            // An overflow needs a non-empty row, so a single word wider than width gets a row to
            // itself without being split.
            if ((currentRowText.length() > 0 && currentRowWidth > width)||(rowBreakMark.equalsIgnoreCase(charAfterSpace))) {

                if((rowBreakMark.equalsIgnoreCase(charAfterSpace)))
                {
                    currentRowText.append(currentWord);
                }

                //start a new row

                rows.addElement(currentRowText.toString());
                currentRowText.setLength(0);

                if(!(rowBreakMark.equalsIgnoreCase(charAfterSpace)))
                currentRowText.append(currentWord);

                // After a "!" the word closed the old row and the new one is empty; otherwise the
                // new row holds this word alone.
                currentRowWidth = rowBreakMark.equalsIgnoreCase(charAfterSpace) ? 0 : currentstrWidth;
            } else {
                if (currentRowText.length() > 0) {
                    currentRowText.append(spaceChar);
                }
                currentRowText.append(currentWord);
            }

            // The word just handled reached the end of text, so nothing is left to scan.
            if (endIndex == feedContent.length()) {
                break;
            }
     if(rowBreakMark.equalsIgnoreCase(charAfterSpace))
     {
        // Skips the space and the "!" marker so the marker never shows up in a row.
        beginIndex = endIndex + 2;
     }
     else
     {
        beginIndex = endIndex + 1;
     }
            endIndex = feedContent.indexOf(spaceChar, beginIndex);
            if (endIndex == -1) {
                endIndex = feedContent.length();
            }
        }
        // Flushes the last partial row. An empty input gives one empty word that is never added,
        // so the result is an empty array.
        if (currentRowText.length() > 0) {
            rows.addElement(currentRowText.toString());
        }
        String[] str = new String[rows.size()];
        rows.copyInto(str);
        return str;
    }
}
