package MelnoVio;

import java.util.TimerTask;

/**
 * Timer task that repaints the game canvas per tick.
 */
class AnimationGame extends TimerTask {
    GameCanvas gameCanvas;
    public AnimationGame(GameCanvas gameCanvas) {
        this.gameCanvas = gameCanvas;
    }

    /**
     * Runs on the Timer's background thread each period, not the UI event thread.
     */
    public void run() {
        gameCanvas.mypaint();
    }
}
