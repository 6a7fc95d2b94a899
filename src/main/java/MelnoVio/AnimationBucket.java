/*
 * Timer task; Bucket.startTimer schedules it to call accelerateBucket every 50 ms.
 */
package MelnoVio;

import java.util.TimerTask;

class AnimationBucket extends TimerTask {
    Bucket bucket;
    public AnimationBucket(Bucket bucket) {
        this.bucket = bucket;
    }

    public void run() {
        bucket.accelerateBucket();
    }
}
