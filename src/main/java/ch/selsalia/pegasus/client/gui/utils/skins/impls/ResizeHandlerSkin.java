/*
 * Picks the resize handle image for a direction state: HORIZONTAL gives the ew image and VERTICAL
 * the ns image. Both images are loaded once from look-and-feel attributes into static fields.
 */
package ch.selsalia.pegasus.client.gui.utils.skins.impls;

import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin1Field;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.util.DebugToolkit;

import java.awt.image.BufferedImage;

public class ResizeHandlerSkin extends Skin1Field {

	private static BufferedImage ew;
	private static BufferedImage ns;

	private static boolean isInit = false;

	/**
	 * The listed non-direction states break out of the switch and are reported through
	 * DebugToolkit, then fall back to ew if that call returns. A constant missing from the switch
	 * reaches default and gets ew without a report.
	 */
	@Override
	public BufferedImage getImage( Button.ButtonState state ) {

		switch( state ) {
			case HORIZONTAL:
				return ew;
			case VERTICAL:
				return ns;
			case STATE_NOTSELECTED:
				break;
			case STATE_SELECTED:
				break;
			case UP:
				break;
			case OVER:
				break;
			case FOCUS:
				break;
			case DISABLED:
				break;
			case LEFT:
				break;
			case RIGHT:
				break;
			case STATE_COLAPSED_OVER:
				break;
			case STATE_COLAPSED_UP:
				break;
			case STATE_FOCUS_LEFT:
				break;
			case STATE_FOCUS_RIGHT:
				break;
			case DOWN:
				break;
			case STATE_EXPANDED:
				break;
			case STATE_WARRNING:
				break;
			case ERROR:
				break;
			default:
				return ew;
		}
		DebugToolkit.unsupportedStateException( getClass(),
				"unknown",
				state,
				"getImage" );
		return ew;
	}

	/**
	 * The flag is set only after both images load, so later calls return at once until clearImages
	 * resets it.
	 */
	@Override
	public void loadImages() {
		if( isInit ) {
			return;
		}

		ew = AttributesConverter.getBufferedImage4String( LafLoader.getLafLoader().getAttribute(
				"resize_handler_9px_ew" ) );
		ns = AttributesConverter.getBufferedImage4String( LafLoader.getLafLoader().getAttribute(
				"resize_handler_9px_ns" ) );

		isInit = true;

	}

	@Override
	public void clearImages() {
		isInit = false;
		loadImages();
	}

}
