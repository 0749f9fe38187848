package ch.selsalia.pegasus.client.gui.utils.skins;

import ch.selsalia.pegasus.client.gui.utils.buttons.Button.ButtonState;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.TexturePaint;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

/**
 * A three-slice skin whose images are chosen by an enum type as well as by the button state.
 */
public abstract class TypedSkin3Field extends Skin3Field {

	/**
	 * constructor.
	 */
	public TypedSkin3Field() {
		super();
	}

	/**
	 * getImage.
	 *
	 * @param currentState ButtonState
	 * @param direction    Skin3FieldDirection
	 * @param type         Enum
	 * @return BufferedImage
	 */
	public BufferedImage getImage(ButtonState currentState, Skin3FieldDirection direction, Enum type) {
		switch (direction) {
			case Left:
				return getImageLeft(currentState, type);
			case Middle:
				return getImageMiddle(currentState, type);
			case Right:
				return getImageRight(currentState, type);
			default:
				return null;
		}

	}

	/**
	 * getImageLeft.
	 *
	 * @param currentState ButtonState
	 * @param type         Enum
	 * @return BufferedImage
	 */
	public abstract BufferedImage getImageLeft(ButtonState currentState, Enum type);

	/**
	 * getImageMiddle.
	 *
	 * @param currentState ButtonState
	 * @param type         Enum
	 * @return BufferedImage
	 */
	public abstract BufferedImage getImageMiddle(ButtonState currentState, Enum type);

	/**
	 * getImageRight.
	 *
	 * @param currentState ButtonState
	 * @param type         Enum
	 * @return BufferedImage
	 */
	public abstract BufferedImage getImageRight(ButtonState currentState, Enum type);

	/**
	 * The untyped lookups are final and give null, so the inherited untyped paint cannot be used
	 * on a typed skin; call the typed paint instead.
	 */
	@Override
	public final BufferedImage getImageLeft(ButtonState currentState) {
		return null;
	}

	@Override
	public final BufferedImage getImageMiddle(ButtonState currentState) {
		return null;
	}

	@Override
	public final BufferedImage getImageRight(ButtonState currentState) {
		return null;
	}

	/**
	 * paint.
	 *
	 * @param g            Graphics
	 * @param _x           int
	 * @param _y           int
	 * @param _width       int
	 * @param currentState ButtonState
	 * @param type         Enum
	 */
	public void paint(Graphics g, int _x, int _y, int _width, ButtonState currentState, Enum type) {
		// left cap, tiled middle, right cap
		int aHeight = 0;
		// The left, right and middle images for the type must all be non-null, or the width and
		// height reads throw.
		int theLeftBorder =
				getImageLeft(currentState, type).getWidth();
		int theRightBorder =
				getImageRight(currentState, type).getWidth();
		aHeight = getImageMiddle(currentState, type).getHeight();
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.drawImage(getImageLeft(currentState, type),
				new AffineTransform(1, 0, 0, 1, _x, _y),
				null);
		// The tile anchors at the start of the middle span, so repeats line up with the fill.
		Rectangle middle = new Rectangle(theLeftBorder + _x, _y,
				getImageMiddle(currentState, type).getWidth(), aHeight);
		g2.setPaint(new TexturePaint(getImageMiddle(currentState, type), middle));
		// The middle span is _width less both caps, for example 120 - (10 + 10) = 100.
		g2.fillRect(theLeftBorder + _x, _y, _width - (theLeftBorder + theRightBorder), aHeight);
		g2.drawImage(getImageRight(currentState, type), new AffineTransform(1, 0, 0, 1, _width
				- theRightBorder + _x, _y), null);
	}

}
