/*
 * Paints a skin image as a transparent icon component with no layout manager, and its opacity
 * follows the inherited fader value. paint asks getImage for the picture each time it runs.
 * Subclasses therefore change what is shown by overriding getImage alone, while the base version
 * takes the skin's UP state image.
 */
package ch.selsalia.pegasus.client.gui.utils.icons.defaults;

import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.icons.DefaultIconComponent_NEW;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.gui.utils.toolkit.DrawToolkit;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

public class ImageIcon extends DefaultIconComponent_NEW {

	private static final long serialVersionUID = 1L;

	public ImageIcon(DefaultSkins clazz) {
		super(clazz);
		this.setLayout(null);
		this.setOpaque(false);
	}

	public BufferedImage getImage() {
		return this.skin.getImage(Button.ButtonState.UP);
	}

	@Override
	public void paint(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		// The composite comes from getFader, so fading the component also fades the image.
		DrawToolkit.setAlphaComposite(g2, getFader());
		// The identity transform places the image at the component's top-left corner, unscaled.
		g2.drawImage(getImage(), new AffineTransform(1.0f, 0.0f, 0.0f, 1, 0, 0), null);
	}

	@Override
	public void kill() {
		// Returning early keeps a second kill from running the parent's teardown again.
		if (isKilled()) {
			return;
		}
		super.kill();
	}

}
