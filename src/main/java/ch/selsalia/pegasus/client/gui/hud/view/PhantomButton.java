package ch.selsalia.pegasus.client.gui.hud.view;

import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;

/**
 * Image copy of a HUD button that follows the mouse while the button is dragged.
 */
public class PhantomButton extends JComponent {

	private static final long serialVersionUID = 1L;

	private final BufferedImage image;

	public PhantomButton(BufferedImage image) {
		this.image = image;
	}

	@Override
	protected void paintComponent(Graphics g) {
		g.drawImage(this.image, 0, 0, getWidth(), getHeight(), null);
	}
}
