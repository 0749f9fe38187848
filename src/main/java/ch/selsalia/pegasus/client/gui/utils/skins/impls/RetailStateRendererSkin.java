/*
 * Paints two indicator slots for a FlightStateE value. The first slot is green when the state is
 * CLOSED, the second is red when it is CANCELLED, and every other slot gets the neutral image. The
 * images come from look-and-feel attributes and are loaded once into static fields shared by all
 * instances.
 */
package ch.selsalia.pegasus.client.gui.utils.skins.impls;

import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.skins.TypedSkin1Field;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightStateE;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

public class RetailStateRendererSkin extends TypedSkin1Field {
	private static BufferedImage green;
	private static BufferedImage none;
	private static BufferedImage red;
	private static boolean isInit = false;

	/**
	 * Ignores both arguments and always returns the neutral image, which is null until loadImages
	 * has run.
	 */
	@Override
	public BufferedImage getImage( Button.ButtonState buttonstate, Enum type ) {
		return none;
	}

	@Override
	public void loadImages() {
		if( isInit ) {
			return;
		}
		green = AttributesConverter.getBufferedImage4String( LafLoader.getLafLoader()
				.getAttribute( "state.two.icon.button.image.green.up" ) );
		none = AttributesConverter.getBufferedImage4String( LafLoader.getLafLoader()
				.getAttribute( "state.two.icon.button.image.none.up" ) );
		red = AttributesConverter.getBufferedImage4String( LafLoader.getLafLoader()
				.getAttribute( "flightoverview_state_indicator_10px_red" ) );
		isInit = true;
	}

	/**
	 * type must be a FlightStateE or the cast throws. For CANCELLED with a 10-pixel neutral image,
	 * the neutral image is drawn at 0 and red at 11, relative to x and y.
	 */
	@Override
	public void paint( Graphics2D g2, int x, int y, Button.ButtonState state, Enum type ) {
		FlightStateE flightState = ( FlightStateE ) type;
		g2.translate( x, y );
		int currentX = 0;
		BufferedImage image = getI( 0, flightState );
		g2.drawImage( image, new AffineTransform(
				1.0F, 0.0F, 0.0F, 1.0F, currentX, 0 ), null );
		currentX += image.getWidth() + 1;
		image = getI( 1, flightState );
		g2.drawImage( image, new AffineTransform(
				1.0F, 0.0F, 0.0F, 1.0F, currentX, 0 ), null );
		g2.translate( -x, -y );
	}

	/**
	 * position 0 is the first slot and 1 the second; each rule pairs one state with one slot, so
	 * no state colours both slots.
	 */
	private BufferedImage getI( int position, FlightStateE currentType ) {
		if( ( currentType == FlightStateE.CLOSED ) && ( position == 0 ) ) {
			return green;
		}
		if( ( currentType == FlightStateE.CANCELLED ) && ( position == 1 ) ) {
			return red;
		}
		return none;
	}

	@Override
	public void clearImages() {
		isInit = false;
		loadImages();
	}
}
