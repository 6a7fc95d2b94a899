package MelnoVio;

import java.util.TimerTask;

/**
 * Timer task that repaints the game canvas per tick.
 */
class AnimationGame extends TimerTask {
    GameCanvas lc;
    public AnimationGame(GameCanvas lc) {
        this.lc = lc;
    }

    public void run() {
        lc.mypaint();
    }
}
