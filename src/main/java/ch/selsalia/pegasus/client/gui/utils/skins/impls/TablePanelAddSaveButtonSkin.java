/*
 * Supplies the left, middle and right slices of a table-panel text button, choosing between a
 * cancel image set (c_) and an add/save image set (a_) by button type. Each set holds one image
 * for every button state and slice position, thirty static images in all, which loadImages fills
 * from look-and-feel attributes and every instance shares. All three getters follow one pattern:
 * CANCEL picks the c_ set, while ADD, SAVE and OK pick the a_ set. The state then picks the image
 * within the set, and the suffix 1, 2 or 3 marks the left, middle or right slice. clearImages
 * forces a fresh load.
 */
package ch.selsalia.pegasus.client.gui.utils.skins.impls;

import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.skins.TypedSkin3Field;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.util.DebugToolkit;

import java.awt.image.BufferedImage;

public class TablePanelAddSaveButtonSkin extends TypedSkin3Field {

	/**
	 * Cancel images use suffix 1, 2 or 3 for the left, middle or right slice, and UP, DOWN, OVER,
	 * DISABLED and FOCUS each have a separate image.
	 */
	private static BufferedImage      c_up1;

	private static BufferedImage      c_up2;

	private static BufferedImage      c_up3;

	private static BufferedImage      c_down1;

	private static BufferedImage      c_down2;

	private static BufferedImage      c_down3;

	private static BufferedImage      c_over1;

	private static BufferedImage      c_over2;

	private static BufferedImage      c_over3;

	private static BufferedImage      c_disabled1;

	private static BufferedImage      c_disabled2;

	private static BufferedImage      c_disabled3;

	private static BufferedImage      c_focus1;

	private static BufferedImage      c_focus2;

	private static BufferedImage      c_focus3;

	/**
	 * Images for the ADD, SAVE and OK types, laid out the same way as the cancel set.
	 */
	private static BufferedImage      a_up1;

	private static BufferedImage      a_up2;

	private static BufferedImage      a_up3;

	private static BufferedImage      a_down1;

	private static BufferedImage      a_down2;

	private static BufferedImage      a_down3;

	private static BufferedImage      a_over1;

	private static BufferedImage      a_over2;

	private static BufferedImage      a_over3;

	private static BufferedImage      a_disabled1;

	private static BufferedImage      a_disabled2;

	private static BufferedImage      a_disabled3;

	private static BufferedImage      a_focus1;

	private static BufferedImage      a_focus2;

	private static BufferedImage      a_focus3;

	/**
	 * Load guard, static like the images, so it is raised once for all instances.
	 */
	private static boolean            isInit  = false;

	/**
	 * Assigns the fifteen cancel images and then the fifteen add/save images, each from the
	 * attribute whose key names its set, state and slice. The guard is raised only after all
	 * thirty are set, so an exception partway through leaves it false and the next call loads
	 * again.
	 */
	@Override
	public void loadImages() {
		if (isInit) {
			return;
		}
		c_disabled1 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
				"tablepanelbutton_cancel_disabled_11"));
		c_disabled2 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
				"tablepanelbutton_cancel_disabled_21"));
		c_disabled3 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
				"tablepanelbutton_cancel_disabled_31"));
		c_down1 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
				"tablepanelbutton_cancel_down_11"));
		c_down2 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
				"tablepanelbutton_cancel_down_21"));
		c_down3 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
				"tablepanelbutton_cancel_down_31"));
		c_focus1 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
				"tablepanelbutton_cancel_focus_11"));
		c_focus2 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
				"tablepanelbutton_cancel_focus_21"));
		c_focus3 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
				"tablepanelbutton_cancel_focus_31"));
		c_over1 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
				"tablepanelbutton_cancel_over_11"));
		c_over2 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
				"tablepanelbutton_cancel_over_21"));
		c_over3 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
				"tablepanelbutton_cancel_over_31"));
		c_up1 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
				"tablepanelbutton_cancel_up_11"));
		c_up2 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
				"tablepanelbutton_cancel_up_21"));
		c_up3 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
				"tablepanelbutton_cancel_up_31"));

		a_disabled1 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
				"tablepanelbutton_addsave_disabled_11"));
		a_disabled2 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
				"tablepanelbutton_addsave_disabled_21"));
		a_disabled3 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
				"tablepanelbutton_addsave_disabled_31"));
		a_down1 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
				"tablepanelbutton_addsave_down_11"));
		a_down2 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
				"tablepanelbutton_addsave_down_21"));
		a_down3 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
				"tablepanelbutton_addsave_down_31"));
		a_focus1 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
				"tablepanelbutton_addsave_focus_11"));
		a_focus2 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
				"tablepanelbutton_addsave_focus_21"));
		a_focus3 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
				"tablepanelbutton_addsave_focus_31"));
		a_over1 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
				"tablepanelbutton_addsave_over_11"));
		a_over2 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
				"tablepanelbutton_addsave_over_21"));
		a_over3 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
				"tablepanelbutton_addsave_over_31"));
		a_up1 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
				"tablepanelbutton_addsave_up_11"));
		a_up2 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
				"tablepanelbutton_addsave_up_21"));
		a_up3 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
				"tablepanelbutton_addsave_up_31"));
		isInit = true;
	}

	/**
	 * The type is compared by reference against the TextButton.BUTTON_TYPES constants, so a null
	 * or any other enum value is accepted without error and gets the fallback. For example, DOWN
	 * with SAVE returns a_down1, and DISABLED with CANCEL returns c_disabled1.
	 */
	@Override
	public BufferedImage getImageLeft(Button.ButtonState state, Enum currentType) {
		if (currentType == TextButton.BUTTON_TYPES.CANCEL) {
			switch (state) {
				case DISABLED:
					return c_disabled1;
				case FOCUS:
					return c_focus1;
				case UP:
					return c_up1;
				case DOWN:
					return c_down1;
				case OVER:
					return c_over1;
				// States without an image are passed to DebugToolkit; if that call returns,
				// control leaves the switch and the cancel up image is used.
				case HORIZONTAL:
				case LEFT:
				case RIGHT:
				case STATE_COLAPSED_OVER:
				case STATE_COLAPSED_UP:
				case ERROR:
				case STATE_EXPANDED:
				case STATE_FOCUS_LEFT:
				case STATE_FOCUS_RIGHT:
				case STATE_NOTSELECTED:
				case STATE_SELECTED:
				case STATE_WARRNING:
				case VERTICAL:
					DebugToolkit.unsupportedStateException(this.getClass(), "unknown", state, "getImageLeft");
			}
			return c_up1;
		} else if (currentType == TextButton.BUTTON_TYPES.ADD || currentType == TextButton.BUTTON_TYPES.SAVE || currentType == TextButton.BUTTON_TYPES.OK) {
			switch (state) {
				case DISABLED:
					return a_disabled1;
				case FOCUS:
					return a_focus1;
				case UP:
					return a_up1;
				case DOWN:
					return a_down1;
				case OVER:
					return a_over1;
				// Follows the same reporting path as the cancel branch and ends at a_up1.
				case HORIZONTAL:
				case LEFT:
				case RIGHT:
				case STATE_COLAPSED_OVER:
				case STATE_COLAPSED_UP:
				case ERROR:
				case STATE_EXPANDED:
				case STATE_FOCUS_LEFT:
				case STATE_FOCUS_RIGHT:
				case STATE_NOTSELECTED:
				case STATE_SELECTED:
				case STATE_WARRNING:
				case VERTICAL:
					DebugToolkit.unsupportedStateException(this.getClass(), "unknown", state, "getImageLeft");
			}
			return a_up1;
		}
		// other button types fall back to the cancel look
		return c_up1;
	}

	/**
	 * The middle slice is selected the same way as the left one but with suffix 2; for example,
	 * OVER with ADD returns a_over2 and FOCUS with CANCEL returns c_focus2.
	 */
	@Override
	public BufferedImage getImageMiddle(Button.ButtonState state, Enum currentType) {
		if (currentType == TextButton.BUTTON_TYPES.CANCEL) {
			switch (state) {
				case DISABLED:
					return c_disabled2;
				case FOCUS:
					return c_focus2;
				case UP:
					return c_up2;
				case DOWN:
					return c_down2;
				case OVER:
					return c_over2;
				// After the report, unlisted states fall back to c_up2.
				case HORIZONTAL:
				case LEFT:
				case RIGHT:
				case STATE_COLAPSED_OVER:
				case STATE_COLAPSED_UP:
				case ERROR:
				case STATE_EXPANDED:
				case STATE_FOCUS_LEFT:
				case STATE_FOCUS_RIGHT:
				case STATE_NOTSELECTED:
				case STATE_SELECTED:
				case STATE_WARRNING:
				case VERTICAL:
					DebugToolkit.unsupportedStateException(this.getClass(), "unknown", state, "getImageLeft");
			}
			return c_up2;
		} else if (currentType == TextButton.BUTTON_TYPES.ADD || currentType == TextButton.BUTTON_TYPES.SAVE || currentType == TextButton.BUTTON_TYPES.OK) {
			switch (state) {
				case DISABLED:
					return a_disabled2;
				case FOCUS:
					return a_focus2;
				case UP:
					return a_up2;
				case DOWN:
					return a_down2;
				case OVER:
					return a_over2;
				// Unlisted states fall back to a_up2.
				case HORIZONTAL:
				case LEFT:
				case RIGHT:
				case STATE_COLAPSED_OVER:
				case STATE_COLAPSED_UP:
				case ERROR:
				case STATE_EXPANDED:
				case STATE_FOCUS_LEFT:
				case STATE_FOCUS_RIGHT:
				case STATE_NOTSELECTED:
				case STATE_SELECTED:
				case STATE_WARRNING:
				case VERTICAL:
					DebugToolkit.unsupportedStateException(this.getClass(), "unknown", state, "getImageLeft");
			}
			return a_up2;
		}
		// other button types fall back to the cancel look
		return c_up2;
	}

	/**
	 * The right slice uses suffix 3: UP with OK returns a_up3, and a null type skips both branches
	 * and returns c_up3 at the end.
	 */
	@Override
	public BufferedImage getImageRight(Button.ButtonState state, Enum currentType) {
		if (currentType == TextButton.BUTTON_TYPES.CANCEL) {
			// Switching on a null state throws NullPointerException, so only the final fallback
			// path avoids evaluating the state.
			switch (state) {
				case DISABLED:
					return c_disabled3;
				case FOCUS:
					return c_focus3;
				case UP:
					return c_up3;
				case DOWN:
					return c_down3;
				case OVER:
					return c_over3;
				case HORIZONTAL:
				case LEFT:
				case RIGHT:
				case STATE_COLAPSED_OVER:
				case STATE_COLAPSED_UP:
				case ERROR:
				case STATE_EXPANDED:
				case STATE_FOCUS_LEFT:
				case STATE_FOCUS_RIGHT:
				case STATE_NOTSELECTED:
				case STATE_SELECTED:
				case STATE_WARRNING:
				case VERTICAL:
					DebugToolkit.unsupportedStateException(this.getClass(), "unknown", state, "getImageRight");
			}
			return c_up3;
		} else if (currentType == TextButton.BUTTON_TYPES.ADD || currentType == TextButton.BUTTON_TYPES.SAVE || currentType == TextButton.BUTTON_TYPES.OK) {
			switch (state) {
				case DISABLED:
					return a_disabled3;
				case FOCUS:
					return a_focus3;
				case UP:
					return a_up3;
				case DOWN:
					return a_down3;
				case OVER:
					return a_over3;
				// Unlisted states end at a_up3.
				case HORIZONTAL:
				case LEFT:
				case RIGHT:
				case STATE_COLAPSED_OVER:
				case STATE_COLAPSED_UP:
				case ERROR:
				case STATE_EXPANDED:
				case STATE_FOCUS_LEFT:
				case STATE_FOCUS_RIGHT:
				case STATE_NOTSELECTED:
				case STATE_SELECTED:
				case STATE_WARRNING:
				case VERTICAL:
					DebugToolkit.unsupportedStateException(this.getClass(), "unknown", state, "getImageRight");
			}
			return a_up3;
		}
		// other button types fall back to the cancel look
		return c_up3;
	}

	/**
	 * Drops the guard and reloads all thirty images at once, so the next getter call returns
	 * images from the current attributes for every instance.
	 */
	@Override
	public void clearImages() {
		isInit = false;
		loadImages();

	}
}
