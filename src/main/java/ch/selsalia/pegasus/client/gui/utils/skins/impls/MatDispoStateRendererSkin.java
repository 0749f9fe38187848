/*
 * Renders a MatDispoCalculationStateE as two indicator slots: slot 0 orange for DRAFT, slot 1
 * green for CALCULATED, the other slot showing the none image. paint asks getI for each position
 * and places the second image one pixel past the first. The images are static, loaded once behind
 * the isInit guard.
 */
package ch.selsalia.pegasus.client.gui.utils.skins.impls;

import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.skins.TypedSkin1Field;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.server.core.dtos.matdispo.MatDispoCalculationStateE;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

public class MatDispoStateRendererSkin extends TypedSkin1Field {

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
		green = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("state.two.icon.button.image.green.up"));
		none = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("state.two.icon.button.image.none.up"));
		orange = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("state.two.icon.button.image.orange.up"));

		isInit = true;
	}

	@Override
	public void paint(Graphics2D g2, int x, int y, Button.ButtonState state, Enum type) {
		g2.translate(x, y);
		int currentX = 0;
		BufferedImage i;

		// The type must be a MatDispoCalculationStateE or the cast fails.
		i = getI(0, (MatDispoCalculationStateE) type);
		g2.drawImage(i, new AffineTransform(1f, 0, 0, 1f, currentX, 0), null);

		// The second slot starts at the first image's width plus one pixel, for example 11 for a
		// 10-pixel image.
		currentX += (i.getWidth() + 1);
		i = getI(1, (MatDispoCalculationStateE) type);
		g2.drawImage(i, new AffineTransform(1f, 0, 0, 1f, currentX, 0), null);

		g2.translate(-x, -y);
	}

	// only the indicator slot belonging to the current state is colored
	private BufferedImage getI(int position, MatDispoCalculationStateE currentType) {
		switch (currentType) {
		case DRAFT:
			if (position == 0) {
				return orange;
			}
			break;

		case CALCULATED:
			if (position == 1) {
				return green;
			}
			break;
		}

		// Reached when the position is not the state's slot, for example DRAFT at position 1, or
		// when no case names the state.
		return none;
	}

	@Override
	public void clearImages() {
		isInit = false;
		loadImages();
	}

}
