/*
 * Checks two rules directly on the running MIDlet, rather than through user input. One is how the
 * disclaimer text is split into rows: a '!' ends a row and is never drawn, and no row is wider
 * than the given width. The other is the catch zone and the wrap of the target bucket index. The
 * emulator is started through JobsTest.launch, which starts it only once per JVM, so both test
 * classes share one MIDlet.
 */
package MelnoVio;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The rules the jobs rest on, where a fault would not show at once.
 */
public class RulesTest {

    @BeforeClass
    public static void launch() {
        JobsTest.launch();
    }

    @Test
    public void textRowsEndAtMarkAndWrapToWidth() {
        Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        // Each '!' ends a row, so the two marked phrases make exactly two rows.
        String[] rows = DisclamerScreen.getTextRows("one two ! three four ! ", font, 240);
        assertEquals(2, rows.length);
        assertTrue(rows[0].endsWith("two"));
        assertTrue(rows[1].endsWith("four"));
        for (int i = 0; i < rows.length; i++) {
            assertEquals("the mark is never drawn", -1, rows[i].indexOf('!'));
        }
        String text = "";
        for (int i = 0; i < 30; i++) {
            text += " word" + i;
        }
        text = text.trim();
        rows = DisclamerScreen.getTextRows(text, font, 240);
        assertTrue(rows.length > 1);
        String joined = "";
        for (int i = 0; i < rows.length; i++) {
            assertTrue(rows[i], font.stringWidth(rows[i]) <= 240);
            joined += " " + rows[i];
        }
        // Rejoining the rows with single spaces must give back the text exactly, so no word is
        // lost, split or repeated.
        assertEquals(text, joined.trim());
    }

    @Test
    public void catchOnlyInMiddleThreeFifthsThenTargetWrapsToFirst() {
        // beginGame off pauses play, as job07 shows, so only the draw calls below act on the egg.
        GameCanvas.beginGame = false;
        Concept con = ApplicationMidlet.Instance.GC.con;
        con.resetItems();
        // Making the last bucket the target means a catch must wrap targetBucketNo back to 0.
        con.targetBucketNo = con.MaxBaskets - 1;
        Bucket target = con.bucketClassObj[con.targetBucketNo];
        Eggs egg = con.eggobject;
        int w = target.spriteBucket.getWidth();
        int half = egg.spriteEgg.getWidth() / 2;
        Graphics g = Image.createImage(240, 320).getGraphics();
        egg.eggStartY = target.bucketStartY;
        egg.checkcollison = true;
        // The egg centre is placed at one fifth, four fifths and one half of the bucket width. For
        // example, with w 50 those are 10, 40 and 25. Only the middle one is inside the middle
        // three fifths and scores 10, and it runs last, so the target wraps only after it.
        int[] centres = {w / 5, 4 * w / 5, w / 2};
        int[] scores = {0, 0, 10};
        for (int i = 0; i < centres.length; i++) {
            egg.eggStartX = target.bucketStartX + centres[i] - half;
            con.draw(g);
            assertEquals("egg centre at " + centres[i] + " of " + w, scores[i], con.scoreCounter);
        }
        assertEquals(0, con.targetBucketNo);
    }
}
