/*
 * Paints a row of four state indicator images for an order pricing state, with the colours chosen
 * per OrderPricingStateE constant. loadImages fills three static images from look-and-feel
 * attributes once for the whole class. paint then shifts the origin to x,y, draws the slots left
 * to right and shifts it back. getImage ignores its arguments and always answers the neutral
 * image.
 */
package ch.selsalia.pegasus.client.gui.utils.skins.impls;

import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.skins.TypedSkin1Field;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderPricingStateE;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

@SuppressWarnings("rawtypes")
public class OrderPricingStateSkin extends TypedSkin1Field {
	/**
	 * Loaded once and shared by all instances; paint needs them set by loadImages first, otherwise
	 * getWidth is called on null.
	 */
	protected static BufferedImage green;
	protected static BufferedImage none;
	protected static BufferedImage blue;

	/**
	 * Set once all three images are loaded; clearImages resets it to force a reload.
	 */
	private static boolean isInit = false;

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
		blue = AttributesConverter.getBufferedImage4String( LafLoader.getLafLoader()
				.getAttribute( "flightoverview_state_indicator_10px_blue" ) );
		isInit = true;
	}

	/**
	 * type must be an OrderPricingStateE, or the cast throws. Each slot begins one pixel past the
	 * right edge of the previous image, so with 10-pixel images the slots sit at 0, 11, 22 and 33.
	 * UNCHECKED draws four neutral images, IN_REVIEW puts blue in the second slot, OK_WITH_SAVE
	 * green in the third and OK_WITH_MORE green in the fourth. Any other constant draws nothing
	 * but still restores the origin.
	 */
	@Override
	public void paint( Graphics2D g2, int x, int y, Button.ButtonState state, Enum type ) {
		// Drawing at offsets from zero keeps the slot arithmetic independent of the target
		// position.
		g2.translate( x, y );
		int currentX = 0;
		switch( ( OrderPricingStateE ) type ) {
			case UNCHECKED:
				BufferedImage image = none;
				g2.drawImage( image, new AffineTransform(
						1.0F, 0.0F, 0.0F, 1.0F, currentX, 0 ), null );
				currentX += image.getWidth() + 1;
				image = none;
				g2.drawImage( image, new AffineTransform(
						1.0F, 0.0F, 0.0F, 1.0F, currentX , 0 ), null );
				currentX += image.getWidth() + 1;
				image = none;
				g2.drawImage( image, new AffineTransform(
						1.0F, 0.0F, 0.0F, 1.0F, currentX , 0 ), null );
				currentX += image.getWidth() + 1;
				image = none;
				g2.drawImage( image, new AffineTransform(
						1.0F, 0.0F, 0.0F, 1.0F, currentX , 0 ), null );
				break;
			case OK_WITH_MORE:
				image = none;
				g2.drawImage( image, new AffineTransform(
						1.0F, 0.0F, 0.0F, 1.0F, currentX , 0 ), null );
				currentX += image.getWidth() + 1;
				image = none;
				g2.drawImage( image, new AffineTransform(
						1.0F, 0.0F, 0.0F, 1.0F, currentX , 0 ), null );
				currentX += image.getWidth() + 1;
				image = none;
				g2.drawImage( image, new AffineTransform(
						1.0F, 0.0F, 0.0F, 1.0F, currentX , 0 ), null );
				currentX += image.getWidth() + 1;
				// Only the fourth slot differs in this case, so the green image's width does not
				// move any earlier slot.
				image = green;
				g2.drawImage( image, new AffineTransform(
						1.0F, 0.0F, 0.0F, 1.0F, currentX , 0 ), null );
				break;
			case OK_WITH_SAVE:
				image = none;
				g2.drawImage( image, new AffineTransform(
						1.0F, 0.0F, 0.0F, 1.0F, currentX , 0 ), null );
				currentX += image.getWidth() + 1;
				image = none;
				g2.drawImage( image, new AffineTransform(
						1.0F, 0.0F, 0.0F, 1.0F, currentX , 0 ), null );
				currentX += image.getWidth() + 1;
				// The fourth slot's position depends on the width of the green image drawn here,
				// so a green image of a different size shifts it.
				image = green;
				g2.drawImage( image, new AffineTransform(
						1.0F, 0.0F, 0.0F, 1.0F, currentX , 0 ), null );
				currentX += image.getWidth() + 1;
				image = none;
				g2.drawImage( image, new AffineTransform(
						1.0F, 0.0F, 0.0F, 1.0F, currentX , 0 ), null );
				break;
			case IN_REVIEW:
				image = none;
				g2.drawImage( image, new AffineTransform(
						1.0F, 0.0F, 0.0F, 1.0F, currentX , 0 ), null );
				currentX += image.getWidth() + 1;
				image = blue;
				g2.drawImage( image, new AffineTransform(
						1.0F, 0.0F, 0.0F, 1.0F, currentX , 0 ), null );
				currentX += image.getWidth() + 1;
				image = none;
				g2.drawImage( image, new AffineTransform(
						1.0F, 0.0F, 0.0F, 1.0F, currentX , 0 ), null );
				currentX += image.getWidth() + 1;
				image = none;
				g2.drawImage( image, new AffineTransform(
						1.0F, 0.0F, 0.0F, 1.0F, currentX , 0 ), null );
				break;
		}
		// Undoes the earlier translate so the caller's later drawing is not offset by x and y.
		g2.translate( -x, -y );
	}

	/**
	 * Resetting the flag before loadImages makes it re-read all three attributes.
	 */
	@Override
	public void clearImages() {
		isInit = false;
		loadImages();
	}

}
