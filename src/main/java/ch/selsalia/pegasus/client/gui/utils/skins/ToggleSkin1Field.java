package ch.selsalia.pegasus.client.gui.utils.skins;

import ch.selsalia.pegasus.client.gui.utils.buttons.Button.ButtonState;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

/**
 * A single-image skin whose image also depends on an on or off toggle.
 */
public abstract class ToggleSkin1Field extends Skin1Field {

	/**
	 * returns the image for the given state
	 * and the toggle state.
	 *
	 * @param currentState ButtonState
	 * @param toggleState  boolean
	 * @return BufferedImage
	 */
	public abstract BufferedImage getImage(ButtonState currentState, boolean toggleState);

	@Override
	public final BufferedImage getImage(ButtonState currentState) {
		// The plain single-image lookup always answers with the toggled-on image.
		return getImage(currentState, true);
	}

	/**
	 * paint.
	 *
	 * @param g2           Graphics2D
	 * @param x            int
	 * @param y            int
	 * @param currentState ButtonState
	 * @param toggleState  boolean
	 */
	public void paint(Graphics2D g2, int x, int y, ButtonState currentState, boolean toggleState) {
		g2.translate(x, y);
		// A null image for this state is skipped, but the translation is still undone afterwards.
		if (getImage(currentState, toggleState) != null) {
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g2.drawImage(getImage(currentState, toggleState),
					new AffineTransform(1, 0, 0, 1, 0, 0), null);
		}
		g2.translate(-x, -y);
	}
}
