/*
 * Draws four indicator slots in a row for an article price contract state, each filled with a
 * coloured image or the neutral none image. paint calls getI once per slot position from 0 to 3,
 * and getI lights at most one slot per state. Images come from look-and-feel attributes and are
 * loaded once into static fields shared by every instance.
 */
package ch.selsalia.pegasus.client.gui.utils.skins.impls;

import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.skins.TypedSkin1Field;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceContractStateE;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

public class ArticleContractStateSkin extends TypedSkin1Field {

	private static BufferedImage blue;

	private static BufferedImage green;

	private static BufferedImage none;

	private static BufferedImage orange;

	private static boolean isInit = false;

	/**
	 * Always returns the neutral image, whatever the state or type; in this class the coloured
	 * images reach the screen only through paint.
	 */
	@Override
	public BufferedImage getImage(Button.ButtonState state, Enum type) {
		return none;
	}

	@Override
	public void loadImages() {
		if (isInit) {
			return;
		}
		blue = AttributesConverter
				.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("flightoverview_state_indicator_10px_blue"));
		green = AttributesConverter
				.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("state.two.icon.button.image.green.up"));
		none = AttributesConverter
				.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("state.two.icon.button.image.none.up"));
		orange = AttributesConverter
				.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("state.two.icon.button.image.orange.up"));
		isInit = true;
	}

	/**
	 * Each slot starts one pixel after the previous image's width, so with 10px images the slots
	 * sit at x 0, 11, 22 and 33. The translation is reversed at the end.
	 */
	@Override
	public void paint(Graphics2D g2, int x, int y, Button.ButtonState state, Enum type) {
		g2.translate(x, y);
		int currentX = 0;
		BufferedImage i = getI(0, (ArticlePriceContractStateE) type);
		g2.drawImage(i, new AffineTransform(1, 0, 0, 1, currentX, 0), null);
		currentX += i.getWidth() + 1;
		i = getI(1, (ArticlePriceContractStateE) type);
		g2.drawImage(i, new AffineTransform(1, 0, 0, 1, currentX, 0), null);
		currentX += i.getWidth() + 1;
		i = getI(2, (ArticlePriceContractStateE) type);
		g2.drawImage(i, new AffineTransform(1, 0, 0, 1, currentX, 0), null);
		currentX += i.getWidth() + 1;
		i = getI(3, (ArticlePriceContractStateE) type);
		g2.drawImage(i, new AffineTransform(1, 0, 0, 1, currentX, 0), null);
		g2.translate(-x, -y);
	}

	// image for the indicator slot at the given position, depending on the state
	private BufferedImage getI(int position, ArticlePriceContractStateE currentType) {
		// EXPORTED lights slot 1 orange, IMPORTED lights slot 2 blue, ACCPTED lights slot 3 green
		// and PLANNED lights none, so slot 0 is never coloured. A null state throws
		// NullPointerException at the switch.
		switch (currentType) {
		case PLANNED:
			return none;
		case IMPORTED:
			if (position == 2) {
				return blue;
			}
			return none;
		case ACCPTED:
			if (position == 3) {
				return green;
			}
			return none;
		case EXPORTED:
			if (position == 1) {
				return orange;
			}
			return none;
		}
		return none;
	}

	@Override
	public void clearImages() {
		isInit = false;
		loadImages();
	}
}
