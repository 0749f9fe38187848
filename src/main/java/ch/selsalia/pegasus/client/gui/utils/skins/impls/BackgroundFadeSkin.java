/*
 * Maps integer type codes to background fade images, which are loaded once from look-and-feel
 * attributes into static fields shared by every instance. clearImages forces the attributes to be
 * read again.
 */
package ch.selsalia.pegasus.client.gui.utils.skins.impls;

import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.skins.HorizontalTextureSkin;
import ch.selsalia.pegasus.client.laf.LafLoader;

import java.awt.image.BufferedImage;

public class BackgroundFadeSkin extends HorizontalTextureSkin {

	/**
	 * Type codes accepted by getImage; each is distinct, and any other int selects the up image.
	 */
	public static final int TYPE_CORRECT = 3;

	public static final int TYPE_ERROR = 5;

	public static final int TYPE_SELECTED = 7;

	public static final int TYPE_UP = 11;

	public static final int TYPE_SELECTED_SECONDARY = 13;

	private static BufferedImage correct;

	private static BufferedImage error;

	private static BufferedImage selected;

	private static BufferedImage up;

	private static BufferedImage selected_secondary;

	private static boolean isInit = false;

	/**
	 * Returns the image for a known code and the up image for anything else: getImage(5) gives
	 * error, while getImage(0) gives up. Until loadImages has run, every result is null.
	 */
	@Override
	public BufferedImage getImage(int type) {
		switch (type) {
		case TYPE_CORRECT:
			return correct;
		case TYPE_ERROR:
			return error;
		case TYPE_SELECTED:
			return selected;
		case TYPE_SELECTED_SECONDARY:
			return selected_secondary;
		case TYPE_UP:
			return up;
		}
		return up;
	}

	@Override
	public void loadImages() {
		if (isInit) {
			return;
		}
		correct = AttributesConverter
				.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("background_fade_correct"));
		error = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("background_fade_error"));
		selected = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("background_fade_selected"));
		up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("background_fade_up"));
		selected_secondary = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("background_fade_selected_secondary"));
		isInit = true;
	}

	@Override
	public void clearImages() {
		isInit = false;
		loadImages();
	}
}
