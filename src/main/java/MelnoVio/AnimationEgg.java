/*
 * Timer task; each run calls accelerateEgg on its egg.
 */
package MelnoVio;

import java.util.TimerTask;

class AnimationEgg extends TimerTask {
    Eggs egg;
    public AnimationEgg(Eggs egg) {
        this.egg = egg;
    }

    public void run() {
        egg.accelerateEgg();
    }
}
