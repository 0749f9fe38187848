package ch.selsalia.pegasus.client.gui.utils.skins;

import ch.selsalia.pegasus.client.gui.utils.buttons.Button.ButtonState;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

/**
 * A single-image skin whose image is chosen by an enum type; the untyped lookup always gives null.
 */
public abstract class TypedSkin1Field extends Skin1Field {

	/**
	 * returns the image for the given state and type.
	 *
	 * @param currentState ButtonState
	 * @param type         Enum
	 * @return BufferedImage
	 */
	public abstract BufferedImage getImage(ButtonState currentState, Enum type);

	@Override
	public final BufferedImage getImage(ButtonState currentState) {
		return null;
	}

	/**
	 * paint.
	 *
	 * @param g2           Graphics2D
	 * @param x            int
	 * @param y            int
	 * @param currentState ButtonState
	 * @param type         Enum
	 */
	public void paint(Graphics2D g2, int x, int y, ButtonState currentState, Enum type) {
		g2.translate(x, y);
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		// The typed image has no null check here, so the graphics decide what a missing image
		// does.
		g2.drawImage(getImage(currentState, type),
				new AffineTransform(1, 0, 0, 1, 0, 0), null);
		g2.translate(-x, -y);
	}
}
