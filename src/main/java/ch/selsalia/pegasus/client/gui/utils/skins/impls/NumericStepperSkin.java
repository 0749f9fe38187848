/*
 * Supplies the paired images of a numeric stepper's text field for each button state, read from
 * look-and-feel attributes. loadImages fills static fields once per class, so every instance
 * shares one set of images. getImage1 and getImage2 map a state to the first or second image of
 * the pair, and clearImages forces a reload. Because the fields are private and start out null,
 * the getters return null until loadImages has run.
 */
package ch.selsalia.pegasus.client.gui.utils.skins.impls;

import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin2Field;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.util.DebugToolkit;

import java.awt.image.BufferedImage;

public class NumericStepperSkin extends Skin2Field {

	private static BufferedImage tf_1_disabled;
	private static BufferedImage tf_2_disabled;

	private static BufferedImage tf_1_focus;
	private static BufferedImage tf_2_focus;

	private static BufferedImage tf_1_over;
	private static BufferedImage tf_2_over;

	private static BufferedImage tf_1_up;
	private static BufferedImage tf_2_up;

	/**
	 * Static guard shared by every instance; while it is true, loadImages returns at once without
	 * reading the attributes again.
	 */
	private static boolean isInit = false;

	/**
	 * Only UP, OVER, FOCUS and DISABLED have an image of their own. The other listed states break
	 * out of the switch and are reported, while a constant not listed at all falls to default and
	 * gets the up image without a report.
	 */
	@Override
	public BufferedImage getImage1( Button.ButtonState state ) {
		switch( state ) {
			case STATE_NOTSELECTED:
				break;
			case STATE_SELECTED:
				break;
			case UP:
				return tf_1_up;
			case OVER:
				return tf_1_over;
			case FOCUS:
				return tf_1_focus;
			case DISABLED:
				return tf_1_disabled;
			case HORIZONTAL:
				break;
			case LEFT:
				break;
			case RIGHT:
				break;
			case VERTICAL:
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
				return tf_1_up;
		}
		// Reached only for the listed states that break; after the report the up image serves as
		// fallback if the call returns normally.
		DebugToolkit.unsupportedStateException( getClass(),
				"unknown",
				state,
				"getImage1" );
		return tf_1_up;
	}

	/**
	 * Same mapping as getImage1 but over the second image of each pair, with the same reporting
	 * and the same up-image fallback.
	 */
	@Override
	public BufferedImage getImage2( Button.ButtonState state ) {
		switch( state ) {
			case STATE_NOTSELECTED:
				break;
			case STATE_SELECTED:
				break;
			case UP:
				return tf_2_up;
			case OVER:
				return tf_2_over;
			case FOCUS:
				return tf_2_focus;
			case DISABLED:
				return tf_2_disabled;
			case HORIZONTAL:
				break;
			case LEFT:
				break;
			case RIGHT:
				break;
			case VERTICAL:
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
				return tf_2_up;
		}
		DebugToolkit.unsupportedStateException( getClass(),
				"unknown",
				state,
				"getImage2" );
		return tf_2_up;
	}

	/**
	 * Each state has two attribute keys, ending in 11 for the first image and 21 for the second.
	 * The flag is set only after all eight images are assigned, so a failure part-way leaves it
	 * false and the next call reads every key again.
	 */
	@Override
	public void loadImages() {
		if( isInit ) {
			return;
		}
		tf_1_disabled = AttributesConverter.getBufferedImage4String( LafLoader.getLafLoader()
				.getAttribute( "numeric_stepper_tf_disabled_11" ) );
		tf_2_disabled = AttributesConverter.getBufferedImage4String( LafLoader.getLafLoader()
				.getAttribute( "numeric_stepper_tf_disabled_21" ) );

		tf_1_focus = AttributesConverter.getBufferedImage4String( LafLoader.getLafLoader()
				.getAttribute( "numeric_stepper_tf_focus_11" ) );
		tf_2_focus = AttributesConverter.getBufferedImage4String( LafLoader.getLafLoader()
				.getAttribute( "numeric_stepper_tf_focus_21" ) );

		tf_1_over = AttributesConverter.getBufferedImage4String( LafLoader.getLafLoader()
				.getAttribute( "numeric_stepper_tf_over_11" ) );
		tf_2_over = AttributesConverter.getBufferedImage4String( LafLoader.getLafLoader()
				.getAttribute( "numeric_stepper_tf_over_21" ) );

		tf_1_up = AttributesConverter.getBufferedImage4String( LafLoader.getLafLoader()
				.getAttribute( "numeric_stepper_tf_up_11" ) );
		tf_2_up = AttributesConverter.getBufferedImage4String( LafLoader.getLafLoader()
				.getAttribute( "numeric_stepper_tf_up_21" ) );

		isInit = true;
	}

	/**
	 * Clearing the flag before calling loadImages is what makes it re-read every attribute; the
	 * old images stay in place until each one is overwritten.
	 */
	@Override
	public void clearImages() {
		isInit = false;
		loadImages();
	}

}
