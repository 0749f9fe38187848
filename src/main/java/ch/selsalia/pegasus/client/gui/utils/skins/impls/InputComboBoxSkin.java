/*
 * Supplies the images for a five-field input combo box skin, chosen per field and per
 * Button.ButtonState. loadImages fills static image slots from look-and-feel attributes once per
 * class, behind a static isInit guard that all instances share. The getImageN methods then map a
 * state to one of those slots, so loadImages must have run first or they return null. clearImages
 * resets the guard and reloads everything. States without a dedicated image are reported through
 * DebugToolkit and fall back to the up image of that field.
 */
package ch.selsalia.pegasus.client.gui.utils.skins.impls;

import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin5Field;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.util.DebugToolkit;

import java.awt.image.BufferedImage;

public class InputComboBoxSkin extends Skin5Field {

	/**
	 * Up-state images, one per field 11 through 51; like every image here they are static, so all
	 * instances of this skin draw the same loaded images.
	 */
	private static BufferedImage up_11;
	private static BufferedImage up_21;
	private static BufferedImage up_31;
	private static BufferedImage up_41;
	private static BufferedImage up_51;
	private static BufferedImage over_11;
	private static BufferedImage over_21;
	private static BufferedImage over_31;
	private static BufferedImage over_41;
	private static BufferedImage over_51;
	/**
	 * Focus images come in left and right variants, picked by STATE_FOCUS_LEFT and
	 * STATE_FOCUS_RIGHT; plain FOCUS has no image of its own.
	 */
	private static BufferedImage focus_11_left;
	private static BufferedImage focus_21_left;
	private static BufferedImage focus_31_left;
	private static BufferedImage focus_41_left;
	private static BufferedImage focus_51_left;
	private static BufferedImage focus_11_right;
	private static BufferedImage focus_21_right;
	private static BufferedImage focus_31_right;
	private static BufferedImage focus_41_right;
	private static BufferedImage focus_51_right;
	private static BufferedImage error_11;
	private static BufferedImage error_21;
	private static BufferedImage error_31;
	private static BufferedImage error_41;
	private static BufferedImage error_51;
	private static BufferedImage down_11;
	private static BufferedImage down_21;
	private static BufferedImage down_31;
	private static BufferedImage down_41;
	private static BufferedImage down_51;
	private static BufferedImage disabled_11;
	private static BufferedImage disabled_21;
	private static BufferedImage disabled_31;
	private static BufferedImage disabled_41;
	private static BufferedImage disabled_51;

	/**
	 * True once loadImages has filled every slot; only clearImages sets it back to false.
	 */
	private static boolean isInit = false;

	@Override
	public BufferedImage getImage11(Button.ButtonState state) {
		// Maps each state to its field-11 image: ERROR, OVER, UP, DOWN and DISABLED to their own
		// slot, the two focus sides to their variants, every other listed state to a DebugToolkit
		// report.
		switch (state) {
			case ERROR:
				return error_11;
			case OVER:
				return over_11;
			case UP:
				return up_11;
			case DOWN:
				return down_11;
			case DISABLED:
				return disabled_11;
			case FOCUS:
			case HORIZONTAL:
			case STATE_COLAPSED_OVER:
			case STATE_COLAPSED_UP:
			case STATE_EXPANDED:
			case VERTICAL:
			case LEFT:
			case RIGHT:
			case STATE_SELECTED:
			case STATE_NOTSELECTED:
			case STATE_WARRNING:
				// If the report returns, the break leaves the switch and the up image below is
				// used, so an unsupported state still paints something.
				DebugToolkit.unsupportedStateException(this.getClass(), "unknown", state, "getImage11");
				break;
			case STATE_FOCUS_LEFT:
				return focus_11_left;
			case STATE_FOCUS_RIGHT:
				return focus_11_right;

		}
		// Fallback for the reported states and for any state that no case names.
		return up_11;
	}

	@Override
	public BufferedImage getImage21(Button.ButtonState state) {
		// Same mapping as getImage11, applied to the field-21 images.
		switch (state) {
			case ERROR:
				return error_21;
			case OVER:
				return over_21;
			case UP:
				return up_21;
			case DOWN:
				return down_21;
			case DISABLED:
				return disabled_21;
			case FOCUS:
			case HORIZONTAL:
			case STATE_COLAPSED_OVER:
			case STATE_COLAPSED_UP:
			case STATE_EXPANDED:
			case VERTICAL:
			case LEFT:
			case RIGHT:
			case STATE_SELECTED:
			case STATE_NOTSELECTED:
			case STATE_WARRNING:
				DebugToolkit.unsupportedStateException(this.getClass(), "unknown", state, "getImage21");
				break;
			case STATE_FOCUS_LEFT:
				return focus_21_left;
			case STATE_FOCUS_RIGHT:
				return focus_21_right;

		}
		return up_21;
	}

	@Override
	public BufferedImage getImage31(Button.ButtonState state) {
		// Same mapping as getImage11, applied to the field-31 images.
		switch (state) {
			case ERROR:
				return error_31;
			case OVER:
				return over_31;
			case UP:
				return up_31;
			case DOWN:
				return down_31;
			case DISABLED:
				return disabled_31;
			case FOCUS:
			case HORIZONTAL:
			case STATE_COLAPSED_OVER:
			case STATE_COLAPSED_UP:
			case STATE_EXPANDED:
			case VERTICAL:
			case LEFT:
			case RIGHT:
			case STATE_SELECTED:
			case STATE_NOTSELECTED:
			case STATE_WARRNING:
				DebugToolkit.unsupportedStateException(this.getClass(), "unknown", state, "getImage31");
				break;
			case STATE_FOCUS_LEFT:
				return focus_31_left;
			case STATE_FOCUS_RIGHT:
				return focus_31_right;

		}
		return up_31;
	}

	@Override
	public BufferedImage getImage41(Button.ButtonState state) {
		// Same mapping as getImage11, applied to the field-41 images.
		switch (state) {
			case ERROR:
				return error_41;
			case OVER:
				return over_41;
			case UP:
				return up_41;
			case DOWN:
				return down_41;
			case DISABLED:
				return disabled_41;
			case FOCUS:
			case HORIZONTAL:
			case STATE_COLAPSED_OVER:
			case STATE_COLAPSED_UP:
			case STATE_EXPANDED:
			case VERTICAL:
			case LEFT:
			case RIGHT:
			case STATE_SELECTED:
			case STATE_NOTSELECTED:
			case STATE_WARRNING:
				DebugToolkit.unsupportedStateException(this.getClass(), "unknown", state, "getImage41");
				break;
			case STATE_FOCUS_LEFT:
				return focus_41_left;
			case STATE_FOCUS_RIGHT:
				return focus_41_right;
		}
		return up_41;
	}

	@Override
	public BufferedImage getImage51(Button.ButtonState state, int inputState) {
		// only the price-and-unit types have state-dependent images in the fifth field
		if (inputState == InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE.getNumber()
				|| inputState == InputComboBox.InputComboBoxType.PRICE_AND_UNIT_INT.getNumber()
				|| inputState == InputComboBox.InputComboBoxType.PRICE_AND_UNIT_LONG.getNumber()) {
			// Only reached for the three price-and-unit types; for example a PRICE_AND_UNIT_INT
			// number with DOWN gives down_51, while any other type with DOWN skips this switch and
			// gets up_51.
			switch (state) {
				case ERROR:
					return error_51;
				case OVER:
					return over_51;
				case UP:
					return up_51;
				case DOWN:
					return down_51;
				case DISABLED:
					return disabled_51;
				case FOCUS:
				case HORIZONTAL:
				case STATE_COLAPSED_OVER:
				case STATE_COLAPSED_UP:
				case STATE_EXPANDED:
				case VERTICAL:
				case LEFT:
				case RIGHT:
				case STATE_SELECTED:
				case STATE_NOTSELECTED:
				case STATE_WARRNING:
					DebugToolkit.unsupportedStateException(this.getClass(), "unknown", state, "getImage51");
					break;
				case STATE_FOCUS_LEFT:
					return focus_51_left;
				case STATE_FOCUS_RIGHT:
					return focus_51_right;
			}
		}
		// Shared fallback for non-price types, for reported states and for states no case names.
		return up_51;
	}

	@Override
	public void loadImages() {
		// Every call after the first successful load returns here, so calling loadImages from each
		// instance costs nothing.
		if (isInit) {
			return;
		}
		// Each image is fetched by key from the LafLoader singleton and converted by
		// AttributesConverter; keys follow input_combobox_<state>_<field>, with a _left or _right
		// suffix for focus.
		up_11 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("input_combobox_up_11"));
		up_21 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("input_combobox_up_21"));
		up_31 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("input_combobox_up_31"));
		up_41 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("input_combobox_up_41"));
		up_51 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("input_combobox_up_51"));

		disabled_11 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("input_combobox_disabled_11"));
		disabled_21 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("input_combobox_disabled_21"));
		disabled_31 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("input_combobox_disabled_31"));
		disabled_41 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("input_combobox_disabled_41"));
		disabled_51 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("input_combobox_disabled_51"));

		down_11 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("input_combobox_down_11"));
		down_21 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("input_combobox_down_21"));
		down_31 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("input_combobox_down_31"));
		down_41 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("input_combobox_down_41"));
		down_51 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("input_combobox_down_51"));

		error_11 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("input_combobox_error_11"));
		error_21 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("input_combobox_error_21"));
		error_31 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("input_combobox_error_31"));
		error_41 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("input_combobox_error_41"));
		error_51 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("input_combobox_error_51"));

		focus_11_left = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("input_combobox_focus_11_left"));
		focus_21_left = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("input_combobox_focus_21_left"));
		focus_31_left = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("input_combobox_focus_31_left"));
		focus_41_left = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("input_combobox_focus_41_left"));
		focus_51_left = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("input_combobox_focus_51_left"));

		focus_11_right = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("input_combobox_focus_11_right"));
		focus_21_right = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("input_combobox_focus_21_right"));
		focus_31_right = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("input_combobox_focus_31_right"));
		focus_41_right = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("input_combobox_focus_41_right"));
		focus_51_right = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("input_combobox_focus_51_right"));

		over_11 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("input_combobox_over_11"));
		over_21 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("input_combobox_over_21"));
		over_31 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("input_combobox_over_31"));
		over_41 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("input_combobox_over_41"));
		over_51 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("input_combobox_over_51"));

		// Set only after all 35 loads; if one of them throws, the flag stays false and the next
		// call retries the whole load.
		isInit = true;

	}

	@Override
	public void clearImages() {
		// Clearing the flag first is what makes loadImages refetch every image from the current
		// LafLoader attributes instead of returning early.
		isInit = false;
		loadImages();
	}

}
