/*
 * Shows an about screen for the menu canvas MC and handles its keys and touches; MC holds the ad
 * images, the ad URLs and the current-screen switch. The text block sits below the top ad image
 * and a privacy-policy link sits above the bottom one, each shifted by MC.AdsHeightDisplacement.
 * SelectedItem picks the top ad (0), the link (1) or the bottom ad (MaxItem + 1). The up and down
 * handlers keep it within the range set by selectedMenuMinMaxValue, and the OK handler opens the
 * matching URL through the MIDlet. A pointer press sets the selection and the release that follows
 * acts on it.
 */
package MelnoVio;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class Aboutscreen {
	public MenuCanvas MC;
	int screenH = Constants.CANVAS_HEIGHT, screenW = Constants.CANVAS_WIDTH;
	Font Aboutfont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN,
			Font.SIZE_SMALL);
	/**
	 * SelectedItem starts on the link; MaxItem counts the non-ad items, so the bottom ad is item
	 * MaxItem + 1.
	 */
	int SelectedItem = 1, MaxItem = 1;
	int selectedMenuMinValue;
	int selectedMenuMaxValue;
	/**
	 * Element 0 turns the top ad slot on and element 1 the bottom slot; here they only change the
	 * selection range.
	 */
	boolean isAdsOn[] = { true, true };

	public Aboutscreen(MenuCanvas MC) {
		this.MC = MC;
		selectedMenuMinMaxValue();
	}

	/**
	 * With both slots on and MaxItem 1 the range is 0 to 2; without the top slot the minimum
	 * becomes 1, and without the bottom slot the maximum becomes 1.
	 */
	void selectedMenuMinMaxValue() {
		if (isAdsOn[0]) {
			selectedMenuMinValue = 0;
		} else {
			selectedMenuMinValue = 1;
		}
		if (isAdsOn[1]) {
			selectedMenuMaxValue = MaxItem + 1;
		} else {
			selectedMenuMaxValue = MaxItem;
		}

	}

	void draw(Graphics g) {

		g.setColor(255, 255, 255);

		g.setFont(Aboutfont);
		// Each line sits one font height plus 5 pixels below the last; with an ad 50 high, a font
		// 12 high and no displacement, the five lines land at y 55, 72, 89, 106 and 123.
		g.drawString("Little", screenW / 2, MC.addImg.getHeight() + 5
				- MC.AdsHeightDisplacement, Graphics.TOP
				| Graphics.HCENTER);
		g.drawString("Satan", screenW / 2, MC.addImg.getHeight() + 5
				+ Aboutfont.getHeight() + 5 - MC.AdsHeightDisplacement,
				Graphics.TOP | Graphics.HCENTER);

		g.drawString("Version: 1.0.0", screenW / 2, MC.addImg.getHeight() + 5
				+ (2 * (Aboutfont.getHeight() + 5)) - MC.AdsHeightDisplacement,
				Graphics.TOP | Graphics.HCENTER);

		g.drawString("Developed By:", screenW / 2, MC.addImg.getHeight() + 5
				+ (3 * (Aboutfont.getHeight() + 5)) - MC.AdsHeightDisplacement,
				Graphics.TOP | Graphics.HCENTER);

		g.drawString("Example Studio", screenW / 2, MC.addImg.getHeight() + 5
				+ (4 * (Aboutfont.getHeight() + 5)) - MC.AdsHeightDisplacement,
				Graphics.TOP | Graphics.HCENTER);

		drawHyperLink(g);
		drawBack(g);

		drawAdd(g);

		drawBack(g);
	}

	private void drawHyperLink(Graphics g) {
		g.setColor(255, 255, 255);
		// The link row sits one font height plus 5 above the bottom ad: a 320 screen, 50 ad and 12
		// font give y 253; the displacement is added here but subtracted for the top text.
		g.drawString("Read Privacy policy", screenW / 2, (screenH
				- MC.addImg.getHeight() - (Aboutfont.getHeight() + 5))
				+ MC.AdsHeightDisplacement,
				Graphics.TOP | Graphics.HCENTER);
	}

	/**
	 * Marks the selection with a 2-pixel bar: yellow under the top ad, yellow above the bottom ad,
	 * or else an underline below the link in the colour drawHyperLink left set (white); any
	 * exception skips the mark for that frame.
	 */
	private void drawAdd(Graphics g) {
		try {
			if (MC.addImg != null && SelectedItem == 0) {
				g.setColor(246, 234, 46);
				g
						.fillRect(0, MC.addImg.getHeight()
								- MC.AdsHeightDisplacement, screenW, 2);

			} else if (MC.addImg1 != null && SelectedItem == (MaxItem + 1)) {
				g.setColor(246, 234, 46);
				g
						.fillRect(0,
								screenH - MC.addImg.getHeight() - 2
										+ MC.AdsHeightDisplacement, screenW, 2);
			} else {
				g.fillRect(screenW / 2 - Aboutfont.stringWidth("Read Privacy policy") / 2, 
						screenH - MC.addImg.getHeight() - 5 +MC.AdsHeightDisplacement, 
						Aboutfont.stringWidth("Read Privacy policy"), 2);
			}
		} catch (Exception e) {
		}

	}

	void drawBack(Graphics g) {
		g.drawImage(LoadingCanvas.back, screenW
				- LoadingCanvas.back.getWidth(), screenH
				- LoadingCanvas.back.getHeight(), Graphics.TOP
				| Graphics.LEFT);
	}

	void loadImage() {

	}

	protected void keyPressed(int keyCode) {
		switch (keyCode) {
		case -1:
			HandleUp();
			break;
		case -2:
			HandleDown();
			break;
		case -7:
			HandleRight();

			break;

		case -6:
			HandleLeft();

			break;
		case -5:
			HandelOKKey();
			break;

		default:
			break;
		}

	}

	private void HandleUp() {
		// Going up from the minimum wraps to the maximum, e.g. 0 to 2 with both ads on; HandleDown
		// wraps the other way.
		SelectedItem--;
		if (SelectedItem < selectedMenuMinValue) {
			SelectedItem = selectedMenuMaxValue;
		}
	}

	private void HandleDown() {
		SelectedItem++;
		if (SelectedItem > selectedMenuMaxValue) {
			SelectedItem = selectedMenuMinValue;

		}
	}

	/**
	 * A platformRequest that throws is printed and ignored.
	 */
	private void HandelOKKey() {

		if (SelectedItem == 0) {
			try {
				MC.AppMidlet.platformRequest(MC.addURL);
			} catch (Exception ee) {
				System.out.println("Add");
			}

		} else if (SelectedItem == 1) {
			try {
				MC.AppMidlet
						.platformRequest("http://www.studio.example/privacy-policy.html");
			} catch (Exception ee) {
				System.out.println("Add");
			}

		} else if (SelectedItem == (MaxItem + 1)) {
			try {
				MC.AppMidlet.platformRequest(MC.addURL1);
			} catch (Exception ee) {
				System.out.println("Add");
			}
		}

	}

	private void HandleLeft() {
	}

	private void HandleRight() {
		MC.Currentscreen = MC.MScreen;
	}

	/**
	 * Sorts the touch by y into bands; a y between the text and the link row leaves SelectedItem
	 * unchanged, and the top band is tested first.
	 */
	void calculateSelectionitem(int x, int y) {

		if (y < MC.addImg.getHeight()) {
			System.out.println("Top ADS");
			SelectedItem = 0;

		} else if (y >= (screenH - MC.addImg.getHeight())) {
			System.out.println("Bottum ADS");
			SelectedItem = MaxItem + 1;
		} else if (y >= (screenH - MC.addImg.getHeight() - (Aboutfont
				.getHeight() + 5))
				&& y < screenH - MC.addImg.getHeight()) {
			System.out.println("HyperLink");
			SelectedItem = 1;
		}

	}

	protected void pointerPressed(int x, int y) {
		calculateSelectionitem(x, y);

	}

	/**
	 * Acts on the SelectedItem that pointerPressed just set. The regions are tried in order and
	 * the first match returns, so the back-button test runs only when no other region matched.
	 */
	protected void pointerReleased(int x, int y) {

		if (x > 0 && x < screenW && y > (screenH - MC.addImg.getHeight())
				&& y < (screenH - LoadingCanvas.back.getHeight())) {
			keyPressed(-5);
			return;
		}

		if (x > 0 && x < (screenW - LoadingCanvas.back.getWidth())
				&& y > (screenH - MC.addImg.getHeight()) && y < screenH) {
			keyPressed(-5);
			return;
		}

		if (y >= screenH - MC.addImg.getHeight() - (Aboutfont.getHeight() + 5)
				&& y < screenH - MC.addImg.getHeight()) {
			keyPressed(-5);
			return;
		}

		if (x > 0 && x < screenW && y > 0 && y < MC.addImg.getHeight()) {
			keyPressed(-5);
			return;
		}

		if (x > screenW - LoadingCanvas.back.getWidth()
				&& y > screenH - LoadingCanvas.back.getHeight()) {
			MC.Currentscreen = MC.MScreen;
		}

	}

	protected void pointerDragged(int x, int y) {

	}

}
