/*
 * Supplies arrow button images for four directions and six button states. The images are read once
 * from look-and-feel attributes into static fields shared by every instance. loadImages fills the
 * 24 fields and sets a flag so later calls return at once, and clearImages drops the flag and
 * reloads. getImage picks an image by direction, then by state, and uses the same 15px set for
 * every listed size. loadImages therefore has to run before getImage, or the fields are still
 * null.
 */
package ch.selsalia.pegasus.client.gui.utils.skins.impls;

import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.skins.AlignedSizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.util.DebugToolkit;

import java.awt.image.BufferedImage;

public class ArrowButtonSkin extends AlignedSizedSkin1Field {

	/**
	 * Each field holds one 15px image for a direction and state pair. Because the fields are
	 * static, one load serves all instances, and clearImages on any instance replaces them for
	 * all.
	 */
	private static BufferedImage image15px_down_disabled;

	private static BufferedImage image15px_down_down;

	private static BufferedImage image15px_down_focus;

	private static BufferedImage image15px_down_over;

	private static BufferedImage image15px_down_up;

	private static BufferedImage image15px_down_error;

	private static BufferedImage image15px_up_disabled;

	private static BufferedImage image15px_up_down;

	private static BufferedImage image15px_up_focus;

	private static BufferedImage image15px_up_over;

	private static BufferedImage image15px_up_up;

	private static BufferedImage image15px_up_error;

	private static BufferedImage image15px_left_disabled;

	private static BufferedImage image15px_left_down;

	private static BufferedImage image15px_left_focus;

	private static BufferedImage image15px_left_over;

	private static BufferedImage image15px_left_up;

	private static BufferedImage image15px_left_error;

	private static BufferedImage image15px_right_disabled;

	private static BufferedImage image15px_right_down;

	private static BufferedImage image15px_right_focus;

	private static BufferedImage image15px_right_over;

	private static BufferedImage image15px_right_up;

	private static BufferedImage image15px_right_error;

	/**
	 * Guards loadImages so the 24 attribute reads happen only once; like the images, it is shared
	 * across instances.
	 */
	private static boolean isInit = false;

	/**
	 * Reads each image name from the look-and-feel attribute table and converts it to an image. It
	 * returns at once when already initialised, so repeated calls from many skins cost nothing.
	 */
	@Override
	public void loadImages() {
		if (isInit) {
			return;
		}

		image15px_up_disabled = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("arrow_15px_up_disabled"));
		image15px_up_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("arrow_15px_up_down"));
		image15px_up_focus = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("arrow_15px_up_focus"));
		image15px_up_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("arrow_15px_up_over"));
		image15px_up_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("arrow_15px_up_up"));
		image15px_up_error = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("arrow_15px_up_error"));

		image15px_down_disabled = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("arrow_15px_down_disabled"));
		image15px_down_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("arrow_15px_down_down"));
		image15px_down_focus = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("arrow_15px_down_focus"));
		image15px_down_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("arrow_15px_down_over"));
		image15px_down_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("arrow_15px_down_up"));
		image15px_down_error = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("arrow_15px_down_error"));

		image15px_left_disabled = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("arrow_15px_left_disabled"));
		image15px_left_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("arrow_15px_left_down"));
		image15px_left_focus = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("arrow_15px_left_focus"));
		image15px_left_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("arrow_15px_left_over"));
		image15px_left_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("arrow_15px_left_up"));
		image15px_left_error = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("arrow_15px_left_error"));

		image15px_right_disabled = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("arrow_15px_right_disabled"));
		image15px_right_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("arrow_15px_right_down"));
		image15px_right_focus = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("arrow_15px_right_focus"));
		image15px_right_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("arrow_15px_right_over"));
		image15px_right_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("arrow_15px_right_up"));
		image15px_right_error = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("arrow_15px_right_error"));

		// Set only after every load has run. If one of the conversions throws, the flag stays
		// false and the next call starts again from the first image.
		isInit = true;
	}

	/**
	 * Resolves the image in two steps, direction first and state second. Example: size MEDIUM,
	 * orientation Left and state OVER return image15px_left_over. A null size, orientation or
	 * state makes the enum switch throw NullPointerException, and a size outside SMALL, MEDIUM and
	 * BIG returns null.
	 */
	@Override
	public BufferedImage getImage(Button.ButtonState state, SizedSkin1Field.SkinSize size, AlignedSizedSkin1Field.AlignedDirection orientation) {
		// all sizes share the 15px images
		switch (size) {
		case SMALL:
		case MEDIUM:
		case BIG:
			switch (orientation) {
			case Up:
				// Six states have their own image. The other listed states are reported through
				// DebugToolkit, and if that call returns, the switch falls out to the up-state
				// image below.
				switch (state) {
				case DISABLED:
					return image15px_up_disabled;
				case DOWN:
					return image15px_up_down;
				case FOCUS:
					return image15px_up_focus;
				case OVER:
					return image15px_up_over;
				case UP:
					return image15px_up_up;
				case ERROR:
					return image15px_up_error;
				case HORIZONTAL:
				case LEFT:
				case RIGHT:
				case STATE_COLAPSED_OVER:
				case STATE_COLAPSED_UP:
				case STATE_EXPANDED:
				case STATE_FOCUS_LEFT:
				case STATE_FOCUS_RIGHT:
				case STATE_NOTSELECTED:
				case STATE_SELECTED:
				case STATE_WARRNING:
				case VERTICAL:
					// Reports a state that the arrow images don't cover; the break then leads to
					// the up-state image for this direction rather than to null.
					DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
					break;
				// Any state constant not named above skips the report and also ends at the
				// up-state image.
				default:
					break;
				}
				// Fallback for the Up direction is its normal up-state image.
				return image15px_up_up;
			case Down:
				// Same state mapping as for Up, using the down-pointing images and the same
				// fallback to image15px_down_up.
				switch (state) {
				case DISABLED:
					return image15px_down_disabled;
				case DOWN:
					return image15px_down_down;
				case FOCUS:
					return image15px_down_focus;
				case OVER:
					return image15px_down_over;
				case UP:
					return image15px_down_up;
				case ERROR:
					return image15px_down_error;
				case HORIZONTAL:
				case LEFT:
				case RIGHT:
				case STATE_COLAPSED_OVER:
				case STATE_COLAPSED_UP:
				case STATE_EXPANDED:
				case STATE_FOCUS_LEFT:
				case STATE_FOCUS_RIGHT:
				case STATE_NOTSELECTED:
				case STATE_SELECTED:
				case STATE_WARRNING:
				case VERTICAL:
					DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
					break;
				default:
					break;
				}
				return image15px_down_up;
			case Right:
				// Same mapping for the right-pointing images, falling back to image15px_right_up.
				switch (state) {
				case DISABLED:
					return image15px_right_disabled;
				case DOWN:
					return image15px_right_down;
				case FOCUS:
					return image15px_right_focus;
				case OVER:
					return image15px_right_over;
				case UP:
					return image15px_right_up;
				case ERROR:
					return image15px_right_error;
				case HORIZONTAL:
				case LEFT:
				case RIGHT:
				case STATE_COLAPSED_OVER:
				case STATE_COLAPSED_UP:
				case STATE_EXPANDED:
				case STATE_FOCUS_LEFT:
				case STATE_FOCUS_RIGHT:
				case STATE_NOTSELECTED:
				case STATE_SELECTED:
				case STATE_WARRNING:
				case VERTICAL:
					DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
					break;
				default:
					break;
				}
				return image15px_right_up;
			case Left:
				// Same mapping for the left-pointing images, falling back to image15px_left_up.
				switch (state) {
				case DISABLED:
					return image15px_left_disabled;
				case DOWN:
					return image15px_left_down;
				case FOCUS:
					return image15px_left_focus;
				case OVER:
					return image15px_left_over;
				case UP:
					return image15px_left_up;
				case ERROR:
					return image15px_left_error;
				case HORIZONTAL:
				case LEFT:
				case RIGHT:
				case STATE_COLAPSED_OVER:
				case STATE_COLAPSED_UP:
				case STATE_EXPANDED:
				case STATE_FOCUS_LEFT:
				case STATE_FOCUS_RIGHT:
				case STATE_NOTSELECTED:
				case STATE_SELECTED:
				case STATE_WARRNING:
				case VERTICAL:
					DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
					break;
				default:
					break;
				}
				return image15px_left_up;
			// An orientation outside the four directions has no image and yields null, so callers
			// drawing the result have to handle null.
			default:
				return null;
			}
		default:
			break;
		}
		// Reached only for sizes other than SMALL, MEDIUM and BIG.
		return null;
	}

	/**
	 * Forces a reload by clearing the shared flag first; without the reset, loadImages would
	 * return at once and keep the old images. The new images replace the static fields, so every
	 * instance sees them.
	 */
	@Override
	public void clearImages() {
		isInit = false;
		loadImages();

	}
}
