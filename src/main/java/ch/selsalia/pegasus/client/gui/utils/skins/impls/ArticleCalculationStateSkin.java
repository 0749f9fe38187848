/*
 * Draws three small state indicators side by side for an article price modification state, with at
 * most one coloured slot. DRAFT gives orange on the left, ACCEPTED gives blue in the middle and
 * UPDATED gives green on the right. The four images are read once from look-and-feel attributes
 * into static fields shared by every instance, and paint asks the three slot getters for each
 * image.
 */
package ch.selsalia.pegasus.client.gui.utils.skins.impls;

import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.skins.TypedSkin3Field;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticlePriceModificationStateE;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

public class ArticleCalculationStateSkin extends TypedSkin3Field {

	private static BufferedImage blue;

	private static BufferedImage none;

	private static BufferedImage orange;

	private static BufferedImage green;

	private static boolean isInit = false;

	/**
	 * The cast throws ClassCastException unless type is an ArticlePriceModificationStateE, and a
	 * null type throws NullPointerException at the switch. The button state is not read, and any
	 * constant not listed falls through to none.
	 */
	@Override
	public BufferedImage getImageLeft(Button.ButtonState state, Enum type) {
		switch ((ArticlePriceModificationStateE) type) {
		case UPDATED:
			return none;
		case ACCEPTED:
			return none;
		case DRAFT:
			return orange;
		}
		return none;
	}

	@Override
	public BufferedImage getImageMiddle(Button.ButtonState state, Enum type) {
		switch ((ArticlePriceModificationStateE) type) {
		case UPDATED:
			return none;
		case ACCEPTED:
			return blue;
		case DRAFT:
			return none;
		}
		return none;
	}

	@Override
	public BufferedImage getImageRight(Button.ButtonState state, Enum type) {
		switch ((ArticlePriceModificationStateE) type) {
		case UPDATED:
			return green;
		case ACCEPTED:
			return none;
		case DRAFT:
			return none;
		}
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
		orange = AttributesConverter
				.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("state.two.icon.button.image.orange.up"));
		none = AttributesConverter
				.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("state.two.icon.button.image.none.up"));
		isInit = true;
	}

	/**
	 * Works in translated coordinates so each image is placed relative to x and y. It undoes the
	 * translation at the end so the caller's Graphics keeps its origin. Example: with 10px wide
	 * images the slots start at 0, 11 and 22.
	 */
	@Override
	public void paint(Graphics g, int x, int y, int width, Button.ButtonState state, Enum type) {
		g.translate(x, y);
		int currentX = 0;
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		// three indicators side by side, one pixel apart
		g2.drawImage(getImageLeft(state, type), new AffineTransform(1, 0, 0, 1, 0, 0), null);
		currentX += getImageLeft(state, type).getWidth() + 1;
		g2.drawImage(getImageMiddle(state, type), new AffineTransform(1, 0, 0, 1, currentX, 0), null);
		currentX += getImageMiddle(state, type).getWidth() + 1;
		g2.drawImage(getImageRight(state, type), new AffineTransform(1, 0, 0, 1, currentX, 0), null);
		g.translate(-x, -y);
	}

	@Override
	public void clearImages() {
		isInit = false;
		loadImages();

	}
}
