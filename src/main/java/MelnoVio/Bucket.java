/*
 * Models one bucket: its sprite, its position and a sideways motion driven by a Timer. Concept
 * creates the buckets, places them and reads bucketStartX and bucketStartY to draw them and to
 * test catches. startTimer schedules a task that calls accelerateBucket every 50 ms after a 500 ms
 * delay. That method moves the bucket at the speed chosen by property and reverses it at the
 * screen edges, but only while GameCanvas.beginGame is set and Concept is not scrolling
 * (bucketDown). YposArray is static, shared by all buckets, and holds the three row heights that
 * Concept writes.
 */
package MelnoVio;

import java.util.Random;
import java.util.Timer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public class Bucket {

    GameCanvas GC;
    int screenW = Constants.CANVAS_WIDTH, screenH = Constants.CANVAS_HEIGHT,
            x;
    public int[] X, Y;
    public Sprite spriteBucket;
    public int bucketStartX;
    public int bucketStartY, eggStartX, eggStartY;
    public boolean moveBucketRight, moveBucketLeft, inAir, moveEggUp, moveEggDown;
    Timer AnimationTimer;
    /**
     * Per-tick speeds in pixels, one for each property value; the first table is used when
     * GC.checkScreenSize is true and the second, twice as fast, otherwise.
     */
    int[] BucketIncrementCounter = new int[]{1, 2, 3, 4, 5}; // Low
    int[] BucketIncrementCounter1 = new int[]{2, 4, 6, 8, 10};// hight
    public int r2, r1, r3, property, dx1, dx2, dx3, dx4, dx5;
    public static int[] YposArray;

    /**
     * The sign of each dx is flipped at the screen edges and is not reset by SetInitials, so a
     * bucket can resume moving left after a reset.
     */
    Bucket(GameCanvas GC) {
        this.GC = GC;
        if (!GC.checkScreenSize) {
            dx1 = BucketIncrementCounter1[0];
            dx2 = BucketIncrementCounter1[1];
            dx3 = BucketIncrementCounter1[2];
            dx4 = BucketIncrementCounter1[3];
            dx5 = BucketIncrementCounter1[4];
        } else if (GC.checkScreenSize) {
            dx1 = BucketIncrementCounter[0];
            dx2 = BucketIncrementCounter[1];
            dx3 = BucketIncrementCounter[2];
            dx4 = BucketIncrementCounter[3];
            dx5 = BucketIncrementCounter[4];
        }

    }

    public void SetInitials() {
        moveBucketRight = true;
        moveBucketLeft = false;
        // A new row array is made on every call; Concept fills it only after all buckets are set
        // up.
        YposArray = new int[3];
        X = new int[10];
        Y = new int[10];
        SetProperty(property);
        startTimer();
    }

    /**
     * The argument is not read: property becomes random2(1, 4), which is 1, 2 or 3.
     */
    public void SetProperty(int property) {

        this.property = random2(1, 4);

    }

    public void draw(Graphics g) {
        spriteBucket.setFrame(0);
        spriteBucket.setPosition(bucketStartX, bucketStartY);
        spriteBucket.paint(g);
    }

    public void startTimer() {
        // Only the first call creates the timer, so repeated resets never stack tasks on the same
        // bucket.
        if (AnimationTimer == null) {
            AnimationTimer = new Timer();
            AnimationTimer.schedule(new AnimationBucket(this), 500, 50);
        }
    }

    /**
     * Worked example: screen 240 wide, bucket 60 wide, x 182 with dx 4; since 242 > 240, x becomes
     * 178 and dx becomes -4, then the move makes it 174. Property 5 and any other value leave the
     * bucket still.
     */
    public void accelerateBucket() {
        if (GameCanvas.beginGame) {

            if (property == 1) {
                // **********if the bucket moving LEFT
                if (bucketStartX < 0) {
                    bucketStartX = 2;
                    dx1 = -dx1;
                }

                // **********if the bucket moving RIGHT
                if (bucketStartX + GameCanvas.bucketImg.getWidth() > screenW) {
                    bucketStartX = screenW - GameCanvas.bucketImg.getWidth() - 2;
                    dx1 = -dx1;
                }

                if (!GC.con.bucketDown) {
                    bucketStartX = bucketStartX + dx1;
                }
            } else if (property == 2) {
                // **********if the bucket moving LEFT
                if (bucketStartX < 0) {
                    bucketStartX = 2;
                    dx2 = -dx2;
                }
                // **********if the bucket moving RIGHT
                if (bucketStartX + GameCanvas.bucketImg.getWidth() > screenW) {
                    bucketStartX = screenW - GameCanvas.bucketImg.getWidth() - 2;
                    dx2 = -dx2;
                }

                if (!GC.con.bucketDown) {
                    bucketStartX = bucketStartX + dx2;
                }
            } else if (property == 3) {
                // **********if the bucket moving LEFT
                if (bucketStartX < 0) {
                    bucketStartX = 2;
                    dx3 = -dx3;
                }

                // **********if the bucket moving RIGHT
                if (bucketStartX + GameCanvas.bucketImg.getWidth() > screenW) {
                    bucketStartX = screenW - GameCanvas.bucketImg.getWidth() - 2;
                    dx3 = -dx3;
                }

                if (!GC.con.bucketDown) {
                    bucketStartX = bucketStartX + dx3;
                }
            } else if (property == 4) {
                // **********if the bucket moving LEFT
                if (bucketStartX < 0) {
                    bucketStartX = 2;
                    dx4 = -dx4;
                }

                // *********if the bucket moving RIGHT
                if (bucketStartX + GameCanvas.bucketImg.getWidth() > screenW) {
                    bucketStartX = screenW - GameCanvas.bucketImg.getWidth() - 2;
                    dx4 = -dx4;
                }

                if (!GC.con.bucketDown) {
                    bucketStartX = bucketStartX + dx4;
                }
            } else if (property == 5) {
            }
        }
    }

    /**
     * Puts the bucket on the top row and fixes its speed to dx2.
     */
    public void resetBucket() {
        bucketStartY = YposArray[2];
        property = 2;
    }
    /**
     * Makes a single-frame sprite from the whole bucket image and picks a new random property.
     */
    void createSprite() {
        spriteBucket = new Sprite(GameCanvas.bucketImg, GameCanvas.bucketImg.getWidth(), GameCanvas.bucketImg.getHeight());
        property = random2(1, 4);
    }
    public void setCordinate() {
        int[] temp = new int[10];
        ExactRandom_forX(temp);
        bucketStartX = temp[0];
    }

    /**
     * Fills the array with distinct x values from 1 to screenW - bucket width - 1, redrawing each
     * repeat. Values start at 1, so the zeros in a new array never count as duplicates. That range
     * must hold at least array.length values, or the loop never ends.
     */
    public void ExactRandom_forX(int[] array) {
        int i = 0;
        int RandomNumber;
        boolean UnfilledArray = true, Found = false;
        while (UnfilledArray) {

            RandomNumber = random1(1, screenW - GameCanvas.bucketImg.getWidth());
            // *******************************************
            for (int j = 0; j < array.length; j++) {
                if (array[j] == RandomNumber) {
                    Found = true;
                    break;
                }
            }
            // ****************************************************
            if (Found) {
                Found = false;

            } else {
                array[i] = RandomNumber;
                i++;
            }



            // ****************************************************
            if (i > array.length - 1) {
                UnfilledArray = false;
            }
        }

    }

    /**
     * Returns st + n % (end - st), which runs from st to end - 1; end must exceed st, since equal
     * values divide by zero. All three random methods compute the same way.
     */
    public int random(int st, int end) {
        Random random = new Random();
        int no = Math.abs(random.nextInt());
        int Sno = st + (no % (end - st)); // the entir code depende on this line for correct range from startpoint
        return Sno;
    }

    public int random1(int st, int end) {

        Random random = new Random();
        int no = Math.abs(random.nextInt());
        int Sno = st + (no % (end - st));
        return Sno;
    }

    public int random2(int st, int end) {
        Random random = new Random();
        int no = Math.abs(random.nextInt());
        int Sno = st + (no % (end - st));

        return Sno;
    }
}
