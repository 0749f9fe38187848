/*
 * Supplies the three background slices (left, middle, right) of a back button drawn as a tab,
 * picking each slice from six images that every instance shares. loadImages reads six
 * look-and-feel attributes through LafLoader, turns each into a BufferedImage with
 * AttributesConverter, and sets a static flag so that later calls do nothing; clearImages drops
 * the flag and reloads. The getters expect loadImages to have run first, because until then every
 * image field is null and is returned as null. DOWN shares the over images with OVER, while UP,
 * FOCUS and DISABLED share the up images.
 */
package ch.selsalia.pegasus.client.gui.utils.skins.impls;

import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.TabbedBackButton;
import ch.selsalia.pegasus.client.gui.utils.skins.TypedSkin3Field;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.util.DebugToolkit;

import java.awt.image.BufferedImage;

/**
 * The left and right getters cast their type argument to TabbedBackButton.ViewState, so callers
 * must pass that enum there; the middle getter ignores the type altogether.
 */
public class TabbedBackButtonSkin extends TypedSkin3Field {

	/**
	 * Up images are static, so a single load serves every instance; each numeric suffix matches
	 * the attribute key the image is read from.
	 */
	private static BufferedImage      up1;

	private static BufferedImage      up2;

	private static BufferedImage      up4;

	/**
	 * Over images are returned for both the OVER and DOWN states.
	 */
	private static BufferedImage      over1;

	private static BufferedImage      over2;

	private static BufferedImage      over4;

	/**
	 * Guard for loadImages, set only after all six images are assigned; if a conversion throws
	 * partway through, the flag stays false and the next call loads again.
	 */
	private static boolean            isInit  = false;

	/**
	 * For the left slice, a Left or Single view uses image set 1 and a Middle or Right view uses
	 * set 2, so only a tab in the first or lone position gets the set-1 left edge; for example,
	 * DOWN with a Middle view returns over2.
	 */
	@Override
	public BufferedImage getImageLeft(Button.ButtonState state, Enum type) {
		// A null type makes the switch below throw NullPointerException, and a type from another
		// enum fails this cast with ClassCastException.
		TabbedBackButton.ViewState vs = (TabbedBackButton.ViewState) type;
		switch (vs) {
			case Left: {
				switch (state) {
					case OVER: {
						return over1;
					}
					case DOWN: {
						return over1;
					}
					case DISABLED: {
						return up1;
					}
					case UP: {
						return up1;
					}
					case FOCUS: {
						return up1;
					}
					// States that have no image of their own are reported to DebugToolkit; if that
					// call returns, the inner switch ends and the up image after it is returned.
					case HORIZONTAL:
					case LEFT:
					case RIGHT:
					case STATE_COLAPSED_OVER:
					case STATE_COLAPSED_UP:
					case VERTICAL:
					case ERROR:
					case STATE_EXPANDED:
					case STATE_FOCUS_LEFT:
					case STATE_FOCUS_RIGHT:
					case STATE_NOTSELECTED:
					case STATE_SELECTED:
					case STATE_WARRNING:
						DebugToolkit.unsupportedStateException(this.getClass(), "unknown", state, "getImageLeft");
				}
				// Reached only for the reported states above, or for a ButtonState constant not
				// listed in the switch.
				return up1;
			}
			case Middle: {
				switch (state) {
					case OVER: {
						return over2;
					}
					case DOWN: {
						return over2;
					}
					case DISABLED: {
						return up2;
					}
					case UP: {
						return up2;
					}
					case FOCUS: {
						return up2;
					}
					case HORIZONTAL:
					case LEFT:
					case RIGHT:
					case STATE_COLAPSED_OVER:
					case STATE_COLAPSED_UP:
					case VERTICAL:
					case ERROR:
					case STATE_EXPANDED:
					case STATE_FOCUS_LEFT:
					case STATE_FOCUS_RIGHT:
					case STATE_NOTSELECTED:
					case STATE_SELECTED:
					case STATE_WARRNING:
						DebugToolkit.unsupportedStateException(this.getClass(), "unknown", state, "getImageLeft");
				}
				return up2;
			}
			case Right: {
				switch (state) {
					case OVER: {
						return over2;
					}
					case DOWN: {
						return over2;
					}
					case DISABLED: {
						return up2;
					}
					case UP: {
						return up2;
					}
					case FOCUS: {
						return up2;
					}
					case HORIZONTAL:
					case LEFT:
					case RIGHT:
					case STATE_COLAPSED_OVER:
					case STATE_COLAPSED_UP:
					case VERTICAL:
					case ERROR:
					case STATE_EXPANDED:
					case STATE_FOCUS_LEFT:
					case STATE_FOCUS_RIGHT:
					case STATE_NOTSELECTED:
					case STATE_SELECTED:
					case STATE_WARRNING:
						DebugToolkit.unsupportedStateException(this.getClass(), "unknown", state, "getImageLeft");
				}
				return up2;
			}
			case Single: {
				switch (state) {
					case OVER: {
						return over1;
					}
					case DOWN: {
						return over1;
					}
					case DISABLED: {
						return up1;
					}
					case UP: {
						return up1;
					}
					case FOCUS: {
						return up1;
					}
					case HORIZONTAL:
					case LEFT:
					case RIGHT:
					case STATE_COLAPSED_OVER:
					case STATE_COLAPSED_UP:
					case VERTICAL:
					case ERROR:
					case STATE_EXPANDED:
					case STATE_FOCUS_LEFT:
					case STATE_FOCUS_RIGHT:
					case STATE_NOTSELECTED:
					case STATE_SELECTED:
					case STATE_WARRNING:
						DebugToolkit.unsupportedStateException(this.getClass(), "unknown", state, "getImageLeft");
				}
				return up1;
			}
		}
		// Reached only for a ViewState constant that no case above handles, and the caller then
		// gets null.
		return null;
	}

	/**
	 * The middle slice does not depend on the view type, because every tab position fills its
	 * middle with set 2; for example, OVER gives over2 and FOCUS gives up2.
	 */
	@Override
	public BufferedImage getImageMiddle(Button.ButtonState state, Enum type) {
		switch (state) {
			case OVER: {
				return over2;
			}
			case DOWN: {
				return over2;
			}
			case DISABLED: {
				return up2;
			}
			case UP: {
				return up2;
			}
			case FOCUS: {
				return up2;
			}
			case HORIZONTAL:
			case LEFT:
			case RIGHT:
			case STATE_COLAPSED_OVER:
			case STATE_COLAPSED_UP:
			case VERTICAL:
			case ERROR:
			case STATE_EXPANDED:
			case STATE_FOCUS_LEFT:
			case STATE_FOCUS_RIGHT:
			case STATE_NOTSELECTED:
			case STATE_SELECTED:
			case STATE_WARRNING:
				DebugToolkit.unsupportedStateException(this.getClass(), "unknown", state, "getImageMiddle");
		}
		return up2;
	}

	/**
	 * The right slice mirrors the left one: Right or Single views end with set 4 and Left or
	 * Middle views with set 2, so the closing edge appears only on the last or lone tab. For
	 * example, OVER with a Single view returns over4, and UP with a Left view returns up2.
	 */
	@Override
	public BufferedImage getImageRight(Button.ButtonState state, Enum type) {
		TabbedBackButton.ViewState vs = (TabbedBackButton.ViewState) type;
		switch (vs) {
			case Left: {
				switch (state) {
					case OVER: {
						return over2;
					}
					case DOWN: {
						return over2;
					}
					case DISABLED: {
						return up2;
					}
					case UP: {
						return up2;
					}
					case FOCUS: {
						return up2;
					}
					case HORIZONTAL:
					case LEFT:
					case RIGHT:
					case STATE_COLAPSED_OVER:
					case STATE_COLAPSED_UP:
					case VERTICAL:
					case ERROR:
					case STATE_EXPANDED:
					case STATE_FOCUS_LEFT:
					case STATE_FOCUS_RIGHT:
					case STATE_NOTSELECTED:
					case STATE_SELECTED:
					case STATE_WARRNING:
						DebugToolkit.unsupportedStateException(this.getClass(), "unknown", state, "getImageRight");
				}
				return up2;
			}
			case Middle: {
				switch (state) {
					case OVER: {
						return over2;
					}
					case DOWN: {
						return over2;
					}
					case DISABLED: {
						return up2;
					}
					case UP: {
						return up2;
					}
					case FOCUS: {
						return up2;
					}
					case HORIZONTAL:
					case LEFT:
					case RIGHT:
					case STATE_COLAPSED_OVER:
					case STATE_COLAPSED_UP:
					case VERTICAL:
					case ERROR:
					case STATE_EXPANDED:
					case STATE_FOCUS_LEFT:
					case STATE_FOCUS_RIGHT:
					case STATE_NOTSELECTED:
					case STATE_SELECTED:
					case STATE_WARRNING:
						DebugToolkit.unsupportedStateException(this.getClass(), "unknown", state, "getImageRight");
				}
				return up2;
			}
			case Right: {
				switch (state) {
					case OVER: {
						return over4;
					}
					case DOWN: {
						return over4;
					}
					case DISABLED: {
						return up4;
					}
					case UP: {
						return up4;
					}
					case FOCUS: {
						return up4;
					}
					// After the report, unhandled states fall back to up4.
					case HORIZONTAL:
					case LEFT:
					case RIGHT:
					case STATE_COLAPSED_OVER:
					case STATE_COLAPSED_UP:
					case VERTICAL:
					case ERROR:
					case STATE_EXPANDED:
					case STATE_FOCUS_LEFT:
					case STATE_FOCUS_RIGHT:
					case STATE_NOTSELECTED:
					case STATE_SELECTED:
					case STATE_WARRNING:
						DebugToolkit.unsupportedStateException(this.getClass(), "unknown", state, "getImageRight");
				}
				return up4;
			}
			case Single: {
				switch (state) {
					case OVER: {
						return over4;
					}
					case DOWN: {
						return over4;
					}
					case DISABLED: {
						return up4;
					}
					case UP: {
						return up4;
					}
					case FOCUS: {
						return up4;
					}
					case HORIZONTAL:
					case LEFT:
					case RIGHT:
					case STATE_COLAPSED_OVER:
					case STATE_COLAPSED_UP:
					case VERTICAL:
					case ERROR:
					case STATE_EXPANDED:
					case STATE_FOCUS_LEFT:
					case STATE_FOCUS_RIGHT:
					case STATE_NOTSELECTED:
					case STATE_SELECTED:
					case STATE_WARRNING:
						DebugToolkit.unsupportedStateException(this.getClass(), "unknown", state, "getImageRight");
				}
				return up4;
			}
		}
		return null;
	}

	/**
	 * Reads all six attributes in one pass; because the fields are static, the first instance to
	 * call this fills them for every other instance, and every later call returns at once.
	 */
	@Override
	public void loadImages() {
		if (isInit) {
			return;
		}
		up1 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
				"smartscreen_backbutton_background_01_up"));
		up2 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
				"smartscreen_backbutton_background_02_up"));
		up4 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
				"smartscreen_backbutton_background_04_up"));
		over1 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
				"smartscreen_backbutton_background_01_over"));
		over2 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
				"smartscreen_backbutton_background_02_over"));
		over4 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
				"smartscreen_backbutton_background_04_over"));
		isInit = true;
	}

	/**
	 * Resets the guard and reloads at once, so later getter calls return images built from the
	 * current LafLoader attributes, and every instance sees them because the fields are static.
	 */
	@Override
	public void clearImages() {
		isInit = false;
		this.loadImages();

	}
}
