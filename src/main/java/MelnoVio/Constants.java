package MelnoVio;

/**
 * The design size every screen is laid out for; GameCanvas shows the orientation warning at any
 * other size.
 */
public class Constants {

    /**
     * Portrait only; JobsTest switches to 320 x 240 to see the warning.
     */
    public static final int CANVAS_WIDTH = 240;
    public static final int CANVAS_HEIGHT = 320;
}
