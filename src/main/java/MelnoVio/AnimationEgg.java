package MelnoVio;

import java.util.TimerTask;

/**
 * Timer task that advances the egg per tick.
 */
class AnimationEgg extends TimerTask {
    Eggs lc;
    public AnimationEgg(Eggs lc) {
        this.lc = lc;
    }

    public void run() {
        lc.accelerateEgg();
    }
}
