package MelnoVio;

import java.util.TimerTask;

/**
 * Timer task that moves one bucket per tick.
 */
class AnimationBucket extends TimerTask {
    Bucket lc;
    public AnimationBucket(Bucket lc) {
        this.lc = lc;
    }

    public void run() {
        lc.accelerateBucket();
    }
}
