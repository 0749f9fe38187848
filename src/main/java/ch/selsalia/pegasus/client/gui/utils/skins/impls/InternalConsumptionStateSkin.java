/*
 * Draws an InternalConsumptionStateE as three indicator slots, of which one is colored: left
 * orange for NOTHING, middle blue for PARTLY, right green for COMPLETE, the rest showing the none
 * image. The three getImage methods pick each slot's image from the type alone, ignoring the
 * button state, and paint lays them out left to right. Images are static and loaded once behind
 * the isInit guard, so loadImages must have run before paint reads their widths.
 */
package ch.selsalia.pegasus.client.gui.utils.skins.impls;

import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.skins.TypedSkin3Field;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.server.core.dtos.cantine.InternalConsumptionStateE;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

public class InternalConsumptionStateSkin extends TypedSkin3Field {
	
	private static BufferedImage blue;
	private static BufferedImage none;
	private static BufferedImage orange;
	private static BufferedImage green;
	
	private static boolean isInit = false;


	@Override
	public BufferedImage getImageLeft(Button.ButtonState state, Enum type) {
		// The type must be an InternalConsumptionStateE; another enum fails the cast, and a null
		// type fails when the switch reads it.
		switch ((InternalConsumptionStateE) type) {
		case COMPLETE:
			return none;
		case NOTHING:
			return orange;
		case PARTLY:
			return none;
		}
		return none;
	}

	@Override
	public BufferedImage getImageMiddle(Button.ButtonState state, Enum type) {
		switch ((InternalConsumptionStateE) type) {
		case COMPLETE:
			return none;
		case NOTHING:
			return none;
		case PARTLY:
			return blue;
		}
		return none;
	}

	@Override
	public BufferedImage getImageRight(Button.ButtonState state, Enum type) {
		switch ((InternalConsumptionStateE) type) {
		case COMPLETE:
			return green;
		case NOTHING:
			return none;
		case PARTLY:
			return none;
		}
		return none;
	}

	@Override
	public void loadImages() {
		if (isInit) {
			return;
		}

		blue = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("flightoverview_state_indicator_10px_blue"));
		green = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("state.two.icon.button.image.green.up"));
		orange = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("state.two.icon.button.image.orange.up"));
		none = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("state.two.icon.button.image.none.up"));

		isInit = true;
	}

	@Override
	public void paint(Graphics g, int x, int y, int width, Button.ButtonState state, Enum type) {
		
		
		// Drawing happens in local coordinates from the origin; the matching translate at the end
		// restores the caller's origin.
		g.translate(x, y);
		
	
		int currentX = 0;
		Graphics2D g2 = ((Graphics2D) g);
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		
		g2.drawImage(getImageLeft(state, type), new AffineTransform(1f, 0, 0, 1f, 0, 0), null);
		
		
		// Each slot starts one pixel past the previous image's width; with 10-pixel images the
		// slots start at 0, 11 and 22.
		currentX += getImageLeft(state, type).getWidth() + 1;
		g2.drawImage(getImageMiddle(state, type), new AffineTransform(1f, 0, 0, 1f, currentX, 0), null);
		
		currentX += getImageMiddle(state, type).getWidth() + 1;
		g2.drawImage(getImageRight(state, type), new AffineTransform(1f, 0, 0, 1f, currentX, 0), null);
	
		
		g.translate(-x, -y);
		
	}

	@Override
	public void clearImages() {
		// Reset first so loadImages reloads instead of returning early.
		isInit = false;
		loadImages();	
	}

}
