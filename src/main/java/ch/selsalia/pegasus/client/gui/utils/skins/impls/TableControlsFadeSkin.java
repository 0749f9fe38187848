/*
 * Returns one of three vertical fade textures chosen by skin size (BIG gives the 40px image,
 * MEDIUM the 30px one and SMALL the 20px one), loading them from look-and-feel attributes into
 * static fields that all instances share.
 */
package ch.selsalia.pegasus.client.gui.utils.skins.impls;

import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.VerticalTextureSkin;
import ch.selsalia.pegasus.client.laf.LafLoader;

import java.awt.image.BufferedImage;

public class TableControlsFadeSkin extends VerticalTextureSkin {

	private static BufferedImage i20px;

	private static BufferedImage i30px;

	private static BufferedImage i40px;

	private static boolean       isInit = false;

	@Override
	public BufferedImage getImage(SizedSkin1Field.SkinSize type) {
		// A null size makes this switch throw NullPointerException, and any constant not matched
		// here falls through to the 20px image.
		switch (type) {
			case BIG:
				return i40px;
			case MEDIUM:
				return i30px;
			case SMALL:
				return i20px;
		}
		return i20px;
	}

	@Override
	public void loadImages() {
		if (isInit) {
			return;
		}

		i20px = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
				"table_controls_fade_20px_11"));
		i30px = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
				"table_controls_fade_30px_11"));
		i40px = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
				"table_controls_fade_40px_11"));

	}

	/**
	 * Reads the three textures again from the current attributes.
	 */
	@Override
	public void clearImages() {
		isInit = false;
		this.loadImages();

	}

}
