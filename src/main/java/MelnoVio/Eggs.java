/*
 * Holds the egg's position, jump phase, sprite frame and remaining chances. SetInitials resets
 * them and starts a Timer that runs an AnimationEgg task every 15 ms after 500 ms. accelerateEgg
 * moves one tick at a time: the egg rises for MaxCounter ticks, then falls until it passes the
 * screen bottom. At that point it sets GC.con.collision, briefly shows the chances left, and calls
 * GC.gameOver once all chances are used. createSprite must run before draw.
 */
package MelnoVio;

import java.util.Timer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public class Eggs {

    GameCanvas GC;
    int screenW = Constants.CANVAS_WIDTH;
    int screenH = Constants.CANVAS_HEIGHT;
    public int eggStartX, eggStartY;
    public int currentBucketNo;
    public int counter, MaxCounter, frame, miss;
    public int AnimCounter = 0;
    public int AnimMaxRange = 20;
    public int gameCounter;
    public int lifes;
    public Sprite spriteEgg;
    public boolean inAir;
    public boolean moveEggUp, moveEggDown;
    public boolean checkcollison;
    public boolean displayMessage;
    Timer EggAnimationTimer;

    public Eggs(GameCanvas GC) {
        this.GC = GC;
       
    }

    public void SetInitials() {
        // Horizontal start is half a bucket width left of centre; vertical start is two bucket
        // heights below the middle.
        eggStartX =(screenW / 2)-(GC.bucketImg.getWidth()/2) ;
        eggStartY = (screenH / 2)+(2*GC.bucketImg.getHeight());
        inAir = false;
        counter = 0;
        miss = 0;
        frame = 0;
        lifes = 15;
        currentBucketNo = 0;
        gameCounter = 0;
        // Rise length in ticks scales with screen height: on a 320 px screen it is 60 ticks, or
        // 180 px at 3 px per tick.
        MaxCounter = (int)(0.1875*screenH);
        moveEggUp = false;
        moveEggDown = false;
        checkcollison = false;
        displayMessage=false;
       startTimer();
    }

    public void draw(Graphics g) {
        // Once a collision is flagged, the egg is drawn at the current bucket's start position
        // instead of its own coordinates.
        if (!GC.con.collision) {
            spriteEgg.setFrame(frame);
            spriteEgg.setPosition(eggStartX, eggStartY);
            spriteEgg.paint(g);
        } else if (GC.con.collision) {
            spriteEgg.setFrame(frame);
            spriteEgg.setPosition(GC.con.bucketClassObj[currentBucketNo].bucketStartX, GC.con.bucketClassObj[currentBucketNo].bucketStartY);
            spriteEgg.paint(g);
        }

        if (displayMessage) {
        g.setColor(255,255,255);
        // Chances left are lifes minus gameCounter, read on each frame while the flag is up.
        g.drawString("CHANCES LEFT :"+(lifes - gameCounter), screenW/2, screenH/2, Graphics.TOP | Graphics.HCENTER);
        }
    }

    public void createSprite() {
        // The strip holds 18 frames side by side: 0–5 for resting, 6–11 for rising and 12–17 for
        // falling.
        spriteEgg = new Sprite(GC.eggImg, GC.eggImg.getWidth() / 18, GC.eggImg.getHeight());
    }

    public void accelerateEgg() {
        if (GC.beginGame) {
            if (inAir) {
                if (counter >= MaxCounter) {
                    // The first falling tick jumps straight to the falling frames.
                    if (counter == MaxCounter) {
                          frame = 12;
                    }
                    // AnimCounter must exceed 20, so the frame advances once every 22 calls.
                    if (AnimCounter > AnimMaxRange) {
                        frame = frame + 1;
                        if (frame > 17) {
                            frame = 12;
                        }
                        AnimCounter = 0;
                    } else {
                        AnimCounter++;
                    }

                    // Collision checks are on for the first MaxCounter falling ticks, for example
                    // ticks 60 to 119 when MaxCounter is 60.
                    if (counter >= MaxCounter && counter < (2 * MaxCounter)) {
                        checkcollison = true;
                    } else {
                        checkcollison = false;
                    }

                    counter = counter + 1;
                    eggStartY = eggStartY + 3;

                     // Passing the bottom ends the jump and resets counter, so the next jump
                     // starts rising again.
                     if (eggStartY >= screenH) {
                        GC.con.collision = true;
                        counter = 0;
                        inAir = false;
                        showRemainingEggs();

                        gameCounter = gameCounter + 1;
                              // With lifes at 15, the fifteenth fall ends the game.
                              if(gameCounter == lifes)
                                 GC.gameOver();
                    }
                } else if (counter < MaxCounter) {
                    if (AnimCounter > AnimMaxRange) {
                        frame = frame + 1;
                        if (frame > 11) {
                            frame = 6;
                        }
                        AnimCounter = 0;
                    } else {
                        AnimCounter++;
                    }

                    counter = counter + 1;
                    eggStartY = eggStartY - 3;

                }
            }

            if (!inAir) {
                if (AnimCounter > AnimMaxRange) {
                    frame = frame + 1;
                    if (frame > 5) {
                        frame = 0;
                    }
                    AnimCounter = 0;
                } else {
                    AnimCounter++;
                }
            }
        }
    }

    public void showRemainingEggs(){
          // A background thread raises the message flag, sleeps about one second, then clears it;
          // the loop stops after its first pass.
          new Thread(new Runnable(){
           public void run(){
            int counter = 0;
            boolean flag = true;
            displayMessage = true;
            while(flag){
                try{
                    counter = counter + 1;
                    Thread.sleep(1000);
                    if(counter ==1){
                        flag = false;
                        displayMessage = false;
                    }
                }catch(Exception ee){
                }
            }
            }
          }).start();
    }

    public void startTimer() {
        // Only the first call creates the timer, so later resets through SetInitials do not add
        // more animation tasks.
        if (EggAnimationTimer == null) {
            EggAnimationTimer = new Timer();
            EggAnimationTimer.schedule(new AnimationEgg(this), 500, 15);
        }
    }
}
