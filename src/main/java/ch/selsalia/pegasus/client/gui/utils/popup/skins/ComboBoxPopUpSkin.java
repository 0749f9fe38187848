/*
 * Supplies the nine tiles of a combo box popup's frame in two sets, a south set and a north set.
 * Each tile is read from a look-and-feel attribute and converted to an image. The images are
 * static, so loadImages fills them once for every instance, and later calls return at once until
 * clearImages resets the flag and reloads. Each getImageXY picks its tile from the set chosen by
 * the orientation argument; the button state argument does not affect the result.
 */
package ch.selsalia.pegasus.client.gui.utils.popup.skins;

import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.skins.TypedSkin9Field;
import ch.selsalia.pegasus.client.laf.LafLoader;

import java.awt.image.BufferedImage;

public class ComboBoxPopUpSkin extends TypedSkin9Field {

	/**
	 * South set. The two digits in each name match the getImageXY method that returns that tile.
	 */
	private static BufferedImage image_south_11;
	private static BufferedImage image_south_12;
	private static BufferedImage image_south_13;

	private static BufferedImage image_south_21;
	private static BufferedImage image_south_22;
	private static BufferedImage image_south_23;

	private static BufferedImage image_south_31;
	private static BufferedImage image_south_32;
	private static BufferedImage image_south_33;

	/**
	 * North set, returned by the getters only when the orientation is 1.
	 */
	private static BufferedImage image_north_11;
	private static BufferedImage image_north_12;
	private static BufferedImage image_north_13;

	private static BufferedImage image_north_21;
	private static BufferedImage image_north_22;
	private static BufferedImage image_north_23;

	private static BufferedImage image_north_31;
	private static BufferedImage image_north_32;
	private static BufferedImage image_north_33;

	/**
	 * Shared by all instances. It is true once both sets have loaded, so loading runs only once
	 * per class until clearImages is called.
	 */
	private static boolean isInit = false;

	@Override
	public void loadImages() {
		if (isInit) {
			return;
		}
		// Each tile name is looked up through the look-and-feel loader, and the resulting
		// attribute string is converted to an image. The south set loads first, then the north
		// set, using the same two-digit suffixes.
		image_south_11 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
				"combobox_popup_south_11"));
		image_south_12 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
				"combobox_popup_south_12"));
		image_south_13 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
				"combobox_popup_south_13"));

		image_south_21 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
				"combobox_popup_south_21"));
		image_south_22 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
				"combobox_popup_south_22"));
		image_south_23 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
				"combobox_popup_south_23"));

		image_south_31 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
				"combobox_popup_south_31"));
		image_south_32 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
				"combobox_popup_south_32"));
		image_south_33 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
				"combobox_popup_south_33"));

		image_north_11 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
				"combobox_popup_north_11"));
		image_north_12 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
				"combobox_popup_north_12"));
		image_north_13 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
				"combobox_popup_north_13"));

		image_north_21 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
				"combobox_popup_north_21"));
		image_north_22 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
				"combobox_popup_north_22"));
		image_north_23 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
				"combobox_popup_north_23"));

		image_north_31 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
				"combobox_popup_north_31"));
		image_north_32 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
				"combobox_popup_north_32"));
		image_north_33 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
				"combobox_popup_north_33"));

		// Set only after all eighteen assignments, so an exception in any lookup leaves the flag
		// false and the next call retries the whole load.
		isInit = true;
	}

	@Override
	public BufferedImage getImage11(Button.ButtonState state, int orientation) {
		// Orientation 5 gives the south tile and 1 gives the north tile. Any other value, for
		// example 0, falls back to the south tile, the same result as 5.
		if (orientation == 5) {
			return image_south_11;
		}
		if (orientation == 1) {
			return image_north_11;
		}
		return image_south_11;
	}

	@Override
	public BufferedImage getImage12(Button.ButtonState state, int orientation) {
		if (orientation == 5) {
			return image_south_12;
		}
		if (orientation == 1) {
			return image_north_12;
		}
		return image_south_12;
	}

	@Override
	public BufferedImage getImage13(Button.ButtonState state, int orientation) {
		if (orientation == 5) {
			return image_south_13;
		}
		if (orientation == 1) {
			return image_north_13;
		}
		return image_south_13;
	}

	@Override
	public BufferedImage getImage21(Button.ButtonState state, int orientation) {
		if (orientation == 5) {
			return image_south_21;
		}
		if (orientation == 1) {
			return image_north_21;
		}
		return image_south_21;
	}

	@Override
	public BufferedImage getImage22(Button.ButtonState state, int orientation) {
		if (orientation == 5) {
			return image_south_22;
		}
		if (orientation == 1) {
			return image_north_22;
		}
		return image_south_22;
	}

	@Override
	public BufferedImage getImage23(Button.ButtonState state, int orientation) {
		if (orientation == 5) {
			return image_south_23;
		}
		if (orientation == 1) {
			return image_north_23;
		}
		return image_south_23;
	}

	@Override
	public BufferedImage getImage31(Button.ButtonState state, int orientation) {
		if (orientation == 5) {
			return image_south_31;
		}
		if (orientation == 1) {
			return image_north_31;
		}
		return image_south_31;
	}

	@Override
	public BufferedImage getImage32(Button.ButtonState state, int orientation) {
		if (orientation == 5) {
			return image_south_32;
		}
		if (orientation == 1) {
			return image_north_32;
		}
		return image_south_32;
	}

	/**
	 * Like every getter here, this returns null if loadImages has not run yet, because the static
	 * fields start unset.
	 */
	@Override
	public BufferedImage getImage33(Button.ButtonState state, int orientation) {
		if (orientation == 5) {
			return image_south_33;
		}
		if (orientation == 1) {
			return image_north_33;
		}
		return image_south_33;
	}

	/**
	 * Nothing is left empty: the flag is reset and all eighteen images are read again at once,
	 * replacing the shared static fields for every instance.
	 */
	@Override
	public void clearImages() {
		isInit = false;
		this.loadImages();
	}

}
