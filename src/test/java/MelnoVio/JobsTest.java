/*
 * Drives the whole MIDlet through user jobs inside one headless emulator started once per JVM. The
 * tests read and set the MIDlet's own fields, press raw key codes and call pointer methods
 * directly. They poll the shared Display with waitFor wherever a screen change happens on another
 * thread. Tests run in name order and share one MIDlet, so some depend on what an earlier test
 * left: job05 expects the result page that job04 ends on, and job13 must run last because it stops
 * the MIDlet. URLs the MIDlet asks the platform to open are caught from emulator messages and
 * checked in order.
 */
package MelnoVio;

import static org.junit.Assert.*;

import java.util.Vector;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;

/**
 * One test a job, in the order a user meets them: the MIDlet runs in MicroEmulator's headless
 * phone in this JVM, and the tests press its raw key codes and tap its canvases.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class JobsTest {

    static final String AD_URL = "http://www.adsprovider.example/";
    /**
     * The message listener adds to this queue and assertOpens removes from it, so each expected
     * open consumes one entry. An entry left unread would be taken by a later assertOpens.
     */
    static final BlockingQueue<String> urls = new LinkedBlockingQueue<String>();
    static ApplicationMidlet midlet;

    @BeforeClass
    public static void launch() {
        // The null check lets RulesTest call this launch too without starting a second emulator.
        if (midlet == null) {
            // platformRequest shows as a message naming the URL
            Message.addListener((level, title, text, t) -> {
                if (text.startsWith("MIDlet requests")) {
                    // The URL is the last space-separated word of the message, so the whole text
                    // after the final space is queued.
                    urls.add(text.substring(text.lastIndexOf(' ') + 1));
                }
            });
            // The tests read the MIDlet's static fields directly, which requires the MIDlet's
            // classes to come from the same class loader as this test.
            Headless.main(new String[]{"--usesystemclassloader", "--device", "org/microemu/device/large/device.xml", "MelnoVio.ApplicationMidlet"});
            waitFor("the MIDlet", () -> ApplicationMidlet.Instance != null);
            midlet = ApplicationMidlet.Instance;
        }
    }

    static void waitFor(String what, BooleanSupplier done) {
        // Polls every 10 ms and fails after 15 seconds. A condition that is already true returns
        // without sleeping.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
            }
        }
    }

    static Displayable current() {
        return Display.getDisplay(midlet).getCurrent();
    }

    static void assertOpens(String url) throws InterruptedException {
        // poll returns null after 5 seconds with nothing queued, which then fails the equality
        // check.
        assertEquals(url, urls.poll(5, TimeUnit.SECONDS));
    }

    static int pixel(Canvas canvas, int w, int h, int x, int y) {
        // Paints the canvas into an off-screen image of the given size. The 0xffffff mask drops
        // alpha so the result compares with 24-bit colours. Any canvas other than GameCanvas or
        // MenuCanvas is cast to MenuCanvas and fails.
        Image img = Image.createImage(w, h);
        if (canvas instanceof GameCanvas) {
            ((GameCanvas) canvas).paint(img.getGraphics());
        } else {
            ((MenuCanvas) canvas).paint(img.getGraphics());
        }
        int[] rgb = new int[1];
        img.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xffffff;
    }

    /** From wherever the game is, back to the menu and on to a new game, as a user does. */
    static GameCanvas newGame() {
        midlet.StartMenuScreen();
        waitFor("the menu", () -> current() == midlet.MC);
        MenuCanvas menu = midlet.MC;
        // Setting selectedMenu to 0 puts OK on Start Game, wherever an earlier test left the
        // highlight.
        menu.selectedMenu = 0;
        menu.keyPressed(-5);
        waitFor("the game", () -> current() == midlet.GC);
        return midlet.GC;
    }

    @Test
    public void job01_startShowsAdFormThenLoadingThenMenu() {
        waitFor("the ad form", () -> current() instanceof WrapperAd);
        WrapperAd ad = (WrapperAd) current();
        ad.commandAction(ad.continueCommand, ad);
        waitFor("the menu", () -> current() == midlet.MC);
        // ScreenNo 1 is the menu.
        assertEquals(1, ApplicationMidlet.ScreenNo);
        // the loading screen asked for the ads: the answer left the placeholder in both slots
        assertSame(GameCanvas.defaultAddImg, MenuCanvas.addImg);
        assertSame(GameCanvas.defaultAddImg, MenuCanvas.addImg1);
    }

    @Test
    public void job02_menuMovesWithWrapAndOpensItems() {
        MenuCanvas menu = midlet.MC;
        menu.selectedMenu = 0;
        menu.keyPressed(-1);
        assertEquals("Up from the first item wraps to Exit", 4, menu.selectedMenu);
        menu.keyPressed(-2);
        assertEquals(0, menu.selectedMenu);
        int[] screens = {menu.HScreen, menu.AScreen, menu.DScreen};
        for (int i = 0; i < screens.length; i++) {
            // Each pass moves down one item from where the previous pass left it: 0 to Help (1),
            // then About (2), then Disclaimer (3). The right soft key (-7) returns to MScreen
            // without resetting selectedMenu.
            menu.keyPressed(-2);
            menu.keyPressed(-5);
            assertEquals(screens[i], menu.Currentscreen);
            assertEquals("the top ad", 0x808080, pixel(menu, 240, 320, 0, 0));
            menu.keyPressed(-7);
            assertEquals(menu.MScreen, menu.Currentscreen);
        }
        // a tap on Start Game opens the game
        menu.pointerReleased(120, menu.menuTop + menu.itemHeight / 2);
        waitFor("the game", () -> current() == midlet.GC);
        // ScreenNo 2 is the game.
        assertEquals(2, ApplicationMidlet.ScreenNo);
    }

    @Test
    public void job03_playCatchScoresAndScrollsBuckets() {
        GameCanvas gc = newGame();
        Concept con = gc.con;
        Bucket target = con.bucketClassObj[con.targetBucketNo];
        Bucket moving = con.bucketClassObj[2];
        int movingX = moving.bucketStartX;
        // hold the target still above the egg so the jump lands in it
        target.property = 5;
        target.bucketStartX = con.eggobject.eggStartX;
        gc.keyPressed(-5);
        assertTrue(GameCanvas.beginGame);
        waitFor("the buckets to move sideways", () -> moving.bucketStartX != movingX);
        gc.keyPressed(-1);
        assertTrue(con.eggobject.inAir);
        waitFor("a catch", () -> GameCanvas.score == 10);
        assertEquals(2, con.targetBucketNo);
        waitFor("the scroll to end", () -> !con.bucketDown);
        // The caught bucket must be within one scrollStep of the bottom row, because the scroll
        // moves in steps of that size.
        assertEquals("the caught bucket scrolled to the bottom row", Bucket.YposArray[0], target.bucketStartY, con.scrollStep);
        assertEquals("the bottom bucket was recycled to the top row", Bucket.YposArray[2], con.bucketClassObj[0].bucketStartY);
    }

    @Test
    public void job04_missCountsChanceAndFifteenthEndsGame() {
        GameCanvas gc = newGame();
        Eggs egg = gc.con.eggobject;
        Bucket target = gc.con.bucketClassObj[gc.con.targetBucketNo];
        target.property = 5;
        // At x 0 the target is away from the egg, so the jump is a miss.
        target.bucketStartX = 0;
        gc.keyPressed(-5);
        gc.keyPressed(-1);
        waitFor("a miss", () -> egg.gameCounter == 1);
        waitFor("CHANCES LEFT", () -> egg.displayMessage);
        assertEquals(gc.GScreen, gc.CurrentScreen);
        // Jumps up to the last allowed miss without playing them, so the next miss ends the game.
        egg.gameCounter = egg.lifes - 1;
        waitFor("the egg back in its bucket", () -> !egg.inAir);
        gc.keyPressed(-1);
        waitFor("the result page", () -> gc.CurrentScreen == gc.RScreen);
        assertFalse(GameCanvas.beginGame);
    }

    @Test
    public void job05_resultPageStartsNewGameOrGoesToMenu() {
        GameCanvas gc = midlet.GC;
        assertEquals(gc.RScreen, gc.CurrentScreen);
        GameCanvas.score = 30;
        // Paints the result page with a set score; only a failure while drawing would fail the
        // test here.
        pixel(gc, 240, 320, 0, 0);
        gc.keyPressed(-5);
        assertEquals(gc.GScreen, gc.CurrentScreen);
        assertEquals(0, (int) GameCanvas.score);
        // gameOver is called directly to return to the result page before each way of leaving it
        // is tried.
        gc.gameOver();
        gc.pointerPressed(120, 160);
        assertEquals("a tap between the ads plays again", gc.GScreen, gc.CurrentScreen);
        gc.gameOver();
        gc.keyPressed(-7);
        waitFor("the menu", () -> current() == midlet.MC);
    }

    @Test
    public void job06_bestScoreIsKeptAndReadByNextGame() {
        GameCanvas gc = newGame();
        // Fifty above the current best, so it must replace the stored value.
        int best = (int) GameCanvas.MAXscore + 50;
        GameCanvas.score = best;
        gc.gameOver();
        // The best score is stored as text under the record store name "MAXscore" and read back as
        // a double.
        assertEquals(best, (int) Double.parseDouble(rms_counter.Get("MAXscore")));
        // Clearing the field shows that the next game reloads the best score from storage rather
        // than keeping the old value.
        GameCanvas.MAXscore = 0;
        gc.keyPressed(-5);
        assertEquals(best, (int) GameCanvas.MAXscore);
    }

    @Test
    public void job07_leaveAndPause() {
        GameCanvas gc = newGame();
        gc.keyPressed(-5);
        // Left (-3) and right (-4) step selectedMenu over 0 (top ad), 1 (game) and 2 (bottom ad).
        // Leaving 1 pauses play, and coming back to 1 resumes it.
        gc.keyPressed(-3);
        assertEquals("Left selects the top ad", 0, gc.selectedMenu);
        assertFalse(GameCanvas.beginGame);
        gc.keyPressed(-4);
        assertTrue("Right back on the game resumes", GameCanvas.beginGame);
        gc.keyPressed(-4);
        assertEquals(2, gc.selectedMenu);
        assertFalse(GameCanvas.beginGame);
        // with an ad switched off, its index leaves the range
        gc.isAdsOn[0] = false;
        // selectedMenuMinMaxValue must be called after each isAdsOn change so that the selection
        // range follows it.
        gc.selectedMenuMinMaxValue();
        gc.keyPressed(-4);
        assertEquals("Right wraps past the missing top ad", 1, gc.selectedMenu);
        gc.isAdsOn[0] = true;
        gc.isAdsOn[1] = false;
        gc.selectedMenuMinMaxValue();
        gc.keyPressed(-3);
        gc.keyPressed(-3);
        assertEquals("Left wraps past the missing bottom ad", 1, gc.selectedMenu);
        // Both ads are switched back on so later tests see both strips selectable.
        gc.isAdsOn[1] = true;
        gc.selectedMenuMinMaxValue();
        gc.keyPressed(-7);
        waitFor("the menu by the right soft key", () -> current() == midlet.MC);
        gc = newGame();
        // The bottom-right corner pixel is where the back button is tapped.
        gc.pointerReleased(239, 319);
        waitFor("the menu by the back corner", () -> current() == midlet.MC);
        // hidden by a call while playing: play pauses, and the resumed MIDlet returns to the game
        gc = newGame();
        gc.keyPressed(-5);
        // Showing another Displayable hides the game canvas, as an incoming call would.
        Display.getDisplay(midlet).setCurrent(new Form("call"));
        waitFor("the pause", () -> !GameCanvas.beginGame);
        midlet.startApp();
        waitFor("the game again", () -> current() == midlet.GC);
    }

    @Test
    public void job08_adsFallBackToPlaceholderAndOpenTheirUrl() throws InterruptedException {
        GameCanvas gc = midlet.GC;
        MenuCanvas.addImg = MenuCanvas.addImg1 = null;
        gc.adsReceivedError(1);
        assertSame(GameCanvas.defaultAddImg, MenuCanvas.addImg);
        assertSame(GameCanvas.defaultAddImg, MenuCanvas.addImg1);
        Vector answer = new Vector();
        answer.addElement(null);
        answer.addElement("http://broken.example/");
        gc.adsReceived(answer);
        assertSame(GameCanvas.defaultAddImg, MenuCanvas.addImg);
        assertSame(GameCanvas.defaultAddImg, MenuCanvas.addImg1);
        // An answer without an image keeps the placeholder in both slots and leaves the ad URL at
        // its expected value.
        assertEquals(AD_URL, MenuCanvas.addURL);
        gc = newGame();
        // Left selects the top ad, and OK then opens its URL.
        gc.keyPressed(-3);
        gc.keyPressed(-5);
        assertOpens(AD_URL);
        // A tap at y 300 falls in the bottom ad strip.
        gc.pointerPressed(100, 300);
        assertOpens(AD_URL);
    }

    /** Opens a menu entry, leaves it by the right soft key, opens it again and leaves by the back corner. */
    static MenuCanvas openAndLeave(int item, int screen) {
        midlet.StartMenuScreen();
        MenuCanvas menu = midlet.MC;
        menu.selectedMenu = item;
        menu.keyPressed(-5);
        assertEquals(screen, menu.Currentscreen);
        menu.keyPressed(-7);
        assertEquals(menu.MScreen, menu.Currentscreen);
        menu.keyPressed(-5);
        // The back corner needs both a press and a release, since a sub-screen gets both events.
        menu.pointerPressed(239, 319);
        menu.pointerReleased(239, 319);
        assertEquals(menu.MScreen, menu.Currentscreen);
        return menu;
    }

    @Test
    public void job09_help() {
        openAndLeave(1, midlet.MC.HScreen);
    }

    @Test
    public void job10_aboutSelectsAdsAndLink() throws InterruptedException {
        MenuCanvas menu = openAndLeave(2, midlet.MC.AScreen);
        menu.keyPressed(-5);
        Aboutscreen about = menu.aboutScreen;
        about.SelectedItem = 1;
        // About has three items, 0 to 2, that wrap: starting from 1, up gives 0, up wraps to 2,
        // down wraps to 0, and down gives 1.
        int[] upDown = {-1, -1, -2, -2};
        int[] expected = {0, 2, 0, 1};
        for (int i = 0; i < upDown.length; i++) {
            menu.keyPressed(upDown[i]);
            assertEquals(expected[i], about.SelectedItem);
        }
        // OK on item 1 opens the policy page.
        menu.keyPressed(-5);
        assertOpens("http://www.studio.example/privacy-policy.html");
        // A tap at y 10 lands in the top ad strip, selecting item 0 and opening the ad.
        menu.pointerPressed(100, 10);
        menu.pointerReleased(100, 10);
        assertEquals(0, about.SelectedItem);
        assertOpens(AD_URL);
        menu.keyPressed(-7);
    }

    @Test
    public void job11_disclaimerAdBandsOpenTheAd() throws InterruptedException {
        MenuCanvas menu = openAndLeave(3, midlet.MC.DScreen);
        menu.keyPressed(-5);
        menu.pointerReleased(100, 10);
        assertOpens(AD_URL);
        menu.pointerReleased(100, 300);
        assertOpens(AD_URL);
        // Tapping an ad band opens the ad but leaves the disclaimer showing.
        assertEquals(menu.DScreen, menu.Currentscreen);
        menu.keyPressed(-7);
    }

    @Test
    public void job12_otherSizeShowsWarningAndIgnoresInput() {
        GameCanvas gc = newGame();
        // Any size other than 240 x 320 shows the orientation warning and ignores keys and taps,
        // so OK does not start play.
        gc.sizeChanged(320, 240);
        gc.keyPressed(-5);
        gc.pointerPressed(120, 160);
        assertFalse(GameCanvas.beginGame);
        assertEquals("the warning's background", 0x191919, pixel(gc, 320, 240, 5, 100));
        gc.sizeChanged(240, 320);
        // Back at the design size, the game is drawn again instead of the warning.
        assertNotEquals(0x191919, pixel(gc, 240, 320, 5, 100));
        gc.keyPressed(-5);
        assertTrue(GameCanvas.beginGame);
    }

    @Test
    public void job13_exitEndsTheMidlet() {
        midlet.StartMenuScreen();
        MenuCanvas menu = midlet.MC;
        menu.selectedMenu = 0;
        // Up from item 0 wraps to Exit, and OK on Exit stops the MIDlet. The test then waits until
        // the emulator reports a different current MIDlet.
        menu.keyPressed(-1);
        menu.keyPressed(-5);
        waitFor("the MIDlet to end", () -> MIDletBridge.getCurrentMIDlet() != midlet);
    }
}
