/*
 * Runs the core rule of the game: an egg jumps between three buckets on stacked rows, and each
 * catch adds to the score and scrolls the buckets down. resetItems centres bucket 0 on the bottom
 * row with no motion (property 5) and puts the other two at random x on the higher rows. Each draw
 * paints the egg and the buckets and tests the egg against the target bucket. After a catch, every
 * bucket moves down until one passes a line below the middle of the screen; that bucket is moved
 * back to the top row and the scroll stops. createSprite must run before draw.
 */
package MelnoVio;

import javax.microedition.lcdui.Graphics;

public class Concept {

    public int MaxBaskets = 3;
    public Bucket[] bucketClassObj;
    public Eggs eggobject;
    private int screenW = Constants.CANVAS_WIDTH, screenH = Constants.CANVAS_HEIGHT;
    ApplicationMidlet AppMidlet;
    public boolean collision, bucketDown,initial;
    /**
     * targetBucketNo is the bucket the egg must land in next; scrollStep is in pixels per draw.
     */
    public int targetBucketNo,scrollStep,l,o;
    public int scoreCounter;
    private GameCanvas GC;

    public Concept(GameCanvas GC) {
        this.GC = GC;
        eggobject = new Eggs(GC);
        bucketClassObj = new Bucket[MaxBaskets];
        for (int i = 0; i < MaxBaskets; i++) {
            bucketClassObj[i] = new Bucket(GC);
        }
    }

    public void resetItems() {
        collision = false;
        bucketDown = false;
        initial = true;
        // Bucket 0 is on the bottom row, so the first target is bucket 1 on the middle row.
        targetBucketNo=1;
        MaxBaskets=3;
        scoreCounter=0;
        // A 320-pixel screen gives a step of 3 pixels.
        scrollStep=(int)(0.009375 * screenH);
        eggobject.SetInitials();
        for (int i = 0; i < MaxBaskets; i++) {
            bucketClassObj[i].SetInitials();
            if (i == 0) {
                bucketClassObj[i].bucketStartX = screenW / 2 - (GameCanvas.bucketImg.getWidth() / 2);
                bucketClassObj[i].property = 5;
            } else {
                bucketClassObj[i].setCordinate();
            }
        }
        // These must follow the loop, because each SetInitials call replaces YposArray. Example: a
        // screen 320 high and a bucket 20 high give rows at y 200, 120 and 40, 80 apart.
        bucketClassObj[0].bucketStartY = Bucket.YposArray[0] = screenH/2+(2*GameCanvas.bucketImg.getHeight());
        bucketClassObj[1].bucketStartY = Bucket.YposArray[1] = screenH/2-(2*GameCanvas.bucketImg.getHeight());
        bucketClassObj[2].bucketStartY = Bucket.YposArray[2] = screenH/2-(6*GameCanvas.bucketImg.getHeight());
      
        System.out.println("Distance = "+(Bucket.YposArray[0]- Bucket.YposArray[1]));
    }

    public void draw(Graphics g) {
        eggobject.draw(g);
        for (int i = 0; i < MaxBaskets; i++) {
            bucketClassObj[i].draw(g);
          
            // A catch only counts when the egg's centre is within the middle three fifths of the
            // target bucket. The frames' boxes are compared: MicroEmulator's pixel-level test
            // looks up any frame but the first of a one-row strip outside the image and throws.
            if (eggobject.checkcollison && eggobject.spriteEgg.collidesWith(bucketClassObj[targetBucketNo].spriteBucket, false)
                    && (eggobject.eggStartX + eggobject.spriteEgg.getWidth() / 2) > (bucketClassObj[targetBucketNo].bucketStartX + bucketClassObj[targetBucketNo].spriteBucket.getWidth() / 5) && (eggobject.eggStartX + eggobject.spriteEgg.getWidth() / 2) < (bucketClassObj[targetBucketNo].bucketStartX + 4 * bucketClassObj[targetBucketNo].spriteBucket.getWidth() / 5)) {
                // A bucket at x 100 that is 50 wide accepts only an egg centre strictly between
                // 110 and 140; the target then moves to the next bucket, and 2 wraps to 0.
                System.out.println("COLLISION OCCURED");
                eggobject.counter = 0;
                eggobject.currentBucketNo = targetBucketNo;
                scoreCounter+=10;
                targetBucketNo++;
                if (targetBucketNo == MaxBaskets) {
                    targetBucketNo = 0;
                }
                collision = true;
                bucketDown = true;
            }
            if (collision) {

                if (bucketDown) {
                    // Each bucket moves down by scrollStep per draw while the scroll lasts.
                    bucketClassObj[i].bucketStartY = bucketClassObj[i].bucketStartY + scrollStep;
                    
                    // This runs once for each bucket in the loop, so the egg's animation counter
                    // can advance up to three times per draw; the frames cycle through 0 to 5.
                    if (eggobject.AnimCounter > eggobject.AnimMaxRange) {
                        eggobject.frame = eggobject.frame + 1;
                        if (eggobject.frame > 5) {
                            eggobject.frame = 0;
                        }
                        eggobject.AnimCounter = 0;
                    } else {
                        eggobject.AnimCounter++;
                    }
                    // With the numbers above the line is at y 280: a bucket at 200 reaches it
                    // after 27 steps of 3 (281). It goes back to row 40, the scroll ends for the
                    // rest of the loop, and collision checks stay off until checkcollison is set
                    // again.
                    if (bucketClassObj[i].bucketStartY >= screenH/2+(6*GameCanvas.bucketImg.getHeight())) {
                        eggobject.inAir = false;
                        bucketDown = false;
                        eggobject.counter = 0;
                        eggobject.checkcollison = false;
                        ResetBasket(i);
                    }
                }
                // the egg follows the bucket it landed in
                eggobject.eggStartY = bucketClassObj[eggobject.currentBucketNo].bucketStartY;
                eggobject.eggStartX = bucketClassObj[eggobject.currentBucketNo].bucketStartX;
            }
        }
    }

    public void ResetBasket(int x) {
        bucketClassObj[x].resetBucket();
    }

    void createSprite() {
        for (int i = 0; i < MaxBaskets; i++) {
            bucketClassObj[i].createSprite();
        }
        eggobject.createSprite();
    }
}
