package ch.selsalia.pegasus.client.gui.utils.skins;

import ch.selsalia.pegasus.client.gui.utils.buttons.Button.ButtonState;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.TexturePaint;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

/**
 * Base for skins drawn from three images: a fixed left cap, a tiled middle and a fixed right cap.
 */
public abstract class Skin3Field extends ISkin {

	public static enum Skin3FieldDirection {
		Left,
		Middle,
		Right;

		@Override
		public String toString() {
			// The codes match the digit labels the nine-field skin uses for its column and row
			// slices.
			switch (this) {
				case Left:
					return "11";
				case Middle:
					return "12";
				case Right:
					return "13";
				default:
					return "";
			}
		}
	}

	/**
	 * constructor.
	 */
	public Skin3Field() {
		super();
	}

	/*Default implementation is empty*/
	public void loadNewImages(String left, String right, String middle) {

	}

	/**
	 * getImage.
	 *
	 * @param currentState ButtonState
	 * @param direction    Skin3FieldDirection
	 * @return BufferedImage
	 */
	public BufferedImage getImage(ButtonState currentState, Skin3FieldDirection direction) {
		// A null direction throws a NullPointerException from the switch, so the default branch is
		// never reached for it.
		switch (direction) {
			case Left:
				return getImageLeft(currentState);
			case Middle:
				return getImageMiddle(currentState);
			case Right:
				return getImageRight(currentState);
			default:
				return null;
		}

	}

	/**
	 * getImageLeft.
	 *
	 * @param currentState ButtonState
	 * @return BufferedImage
	 */
	public abstract BufferedImage getImageLeft(ButtonState currentState);

	/**
	 * getImageMiddle.
	 *
	 * @param currentState ButtonState
	 * @return BufferedImage
	 */
	public abstract BufferedImage getImageMiddle(ButtonState currentState);

	/**
	 * getImageRight.
	 *
	 * @param currentState ButtonState
	 * @return BufferedImage
	 */
	public abstract BufferedImage getImageRight(ButtonState currentState);

	/**
	 * paint.
	 *
	 * @param g            Graphics2D
	 * @param _x           int
	 * @param _y           int
	 * @param _width       int
	 * @param currentState ButtonState
	 */
	public void paint(Graphics2D g, int _x, int _y, int _width, ButtonState currentState) {
		// left cap, tiled middle, right cap
		int aHeight = 0;
		// The cap widths set where the middle starts and where the right cap sits, so the left and
		// right images must be non-null for the state.
		int theLeftBorder =
				getImageLeft(currentState).getWidth();
		int theRightBorder =
				getImageRight(currentState).getWidth();
		aHeight = getImage(currentState, Skin3FieldDirection.Middle).getHeight();
		Graphics2D g2 = g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.drawImage(getImage(currentState, Skin3FieldDirection.Left), new AffineTransform(1, 0, 0, 1, _x, _y),
				null);
		// The anchor rectangle is one middle tile at the start of the middle span, so the texture
		// repeats every middle-image width, counted from there.
		Rectangle middle = new Rectangle(theLeftBorder + _x, _y,
				getImageMiddle(currentState).getWidth(), aHeight);
		g2.setPaint(new TexturePaint(getImage(currentState, Skin3FieldDirection.Middle), middle));
		// Middle width is _width minus both caps, for example 100 - (8 + 8) = 84; when the caps
		// are wider than _width it is negative and nothing is filled.
		g2.fillRect(theLeftBorder + _x, _y, _width - (theLeftBorder + theRightBorder), aHeight);
		g2.drawImage(getImage(currentState, Skin3FieldDirection.Right), new AffineTransform(1, 0, 0, 1, _width
				- theRightBorder + _x, _y), null);
	}
}
