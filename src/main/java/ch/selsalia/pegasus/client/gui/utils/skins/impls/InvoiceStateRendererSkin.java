/*
 * Renders an InvoiceStateE as a row of five indicator slots, where only the slot belonging to the
 * state is colored and the others show the none image. paint walks positions 0 to 4, asks getI for
 * each image and places it one pixel past the previous one. getImage ignores its arguments and
 * always returns none. The images are static, loaded once behind the isInit guard, and must be
 * loaded before paint reads their widths.
 */
package ch.selsalia.pegasus.client.gui.utils.skins.impls;

import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.skins.TypedSkin1Field;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceStateE;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

public class InvoiceStateRendererSkin extends TypedSkin1Field {

	private static BufferedImage blue;
	private static BufferedImage green;
	private static BufferedImage red;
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
		blue = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("flightoverview_state_indicator_10px_blue"));
		green = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("state.two.icon.button.image.green.up"));
		none = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("state.two.icon.button.image.none.up"));
		orange = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("state.two.icon.button.image.orange.up"));
		red = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("flightoverview_state_indicator_10px_red"));

		isInit = true;
	}

	@Override
	public void paint(Graphics2D g2, int x, int y, Button.ButtonState state, Enum type) {
		// Shifts the origin to x, y for the five draws; the final translate undoes it for the
		// caller.
		g2.translate(x, y);
		int currentX = 0;
		BufferedImage i;

		// The type must be an InvoiceStateE or the cast fails.
		i = getI(0, (InvoiceStateE) type);
		g2.drawImage(i, new AffineTransform(1f, 0, 0, 1f, currentX, 0), null);

		// The next slot starts at the previous image's width plus a 1-pixel gap; with 10-pixel
		// images the five slots start at 0, 11, 22, 33 and 44.
		currentX += (i.getWidth() + 1);
		i = getI(1, (InvoiceStateE) type);
		g2.drawImage(i, new AffineTransform(1f, 0, 0, 1f, currentX, 0), null);

		currentX += (i.getWidth() + 1);
		i = getI(2, (InvoiceStateE) type);
		g2.drawImage(i, new AffineTransform(1f, 0, 0, 1f, currentX, 0), null);

		currentX += (i.getWidth() + 1);
		i = getI(3, (InvoiceStateE) type);
		g2.drawImage(i, new AffineTransform(1f, 0, 0, 1f, currentX, 0), null);

		currentX += (i.getWidth() + 1);
		i = getI(4, (InvoiceStateE) type);
		g2.drawImage(i, new AffineTransform(1f, 0, 0, 1f, currentX, 0), null);

		g2.translate(-x, -y);
	}

	// only the indicator slot belonging to the current state is colored
	private BufferedImage getI(int position, InvoiceStateE currentType) {
		// Slots are fixed per state: PLANNED 0 orange, CHECKED 1 blue, CLOSED 2 green, CANCELLED 3
		// red, CREDIT_NOTE 4 green. For CLOSED, position 1 breaks out and gets none.
		switch (currentType) {
		case PLANNED:
			if (position == 0) {
				return orange;
			}
			break;
		case CHECKED:
			if (position == 1) {
				return blue;
			}
			break;
		case CLOSED:
			if (position == 2) {
				return green;
			}
			break;
		case CANCELLED:
			if (position == 3) {
				return red;
			}
			break;
		case CREDIT_NOTE:
			if (position == 4) {
				return green;
			}
			break;
		}

		// Reached when the position is not the state's slot or when no case names the state.
		return none;
	}

	@Override
	public void clearImages() {
		// Reset first so loadImages reloads instead of returning early.
		isInit = false;
		loadImages();
	}

}
