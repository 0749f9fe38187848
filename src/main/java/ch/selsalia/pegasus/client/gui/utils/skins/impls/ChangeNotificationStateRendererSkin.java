/*
 * Draws two indicator slots for a change notification state. OPEN puts orange in the first slot,
 * CHECKED and CHECKED_BY_MANAGER put green in the second, and every other slot gets the neutral
 * none image. paint uses the private position-based getImage overload, while the public getImage
 * always answers none. Images are loaded once from look-and-feel attributes into static fields
 * shared by every instance.
 */
package ch.selsalia.pegasus.client.gui.utils.skins.impls;

import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.skins.TypedSkin1Field;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.server.core.dtos.changenotification.ChangeNotificationStateE;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

public class ChangeNotificationStateRendererSkin extends TypedSkin1Field {

	private static BufferedImage green;

	private static BufferedImage none;

	private static BufferedImage orange;

	private static boolean isInit = false;

	@Override
	public BufferedImage getImage(Button.ButtonState state, Enum type) {
		return none;
	}

	@Override
	public void loadImages() {
		if (isInit) {
			return;
		}
		green = AttributesConverter
				.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("state.two.icon.button.image.green.up"));
		none = AttributesConverter
				.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("state.two.icon.button.image.none.up"));
		orange = AttributesConverter
				.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("state.two.icon.button.image.orange.up"));
		isInit = true;
	}

	/**
	 * The second slot starts one pixel after the first image's width. For CHECKED with a 10px none
	 * image, none is drawn at 0 and green at 11, both relative to x and y, and the translation is
	 * undone afterwards.
	 */
	@Override
	public void paint(Graphics2D g2, int x, int y, Button.ButtonState state, Enum type) {
		g2.translate(x, y);
		int currentX = 0;
		BufferedImage i = getImage(0, (ChangeNotificationStateE) type);
		g2.drawImage(i, new AffineTransform(1, 0, 0, 1, currentX, 0), null);
		currentX += i.getWidth() + 1;
		i = getImage(1, (ChangeNotificationStateE) type);
		g2.drawImage(i, new AffineTransform(1, 0, 0, 1, currentX, 0), null);
		g2.translate(-x, -y);
	}

	// image for the indicator slot at the given position, depending on the state
	private BufferedImage getImage(int position, ChangeNotificationStateE currentType) {
		// A null state throws NullPointerException at the switch, and any unlisted constant
		// reaches the default and gets none.
		switch (currentType) {
		case OPEN:
			if (position == 0) {
				return orange;
			}
			break;
		case CHECKED:
			if (position == 1) {
				return green;
			}
			break;
		case CHECKED_BY_MANAGER:
			if (position == 1) {
				return green;
			}
			break;
		default:
			break;
		}
		return none;
	}

	@Override
	public void clearImages() {
		isInit = false;
		loadImages();
	}
}
