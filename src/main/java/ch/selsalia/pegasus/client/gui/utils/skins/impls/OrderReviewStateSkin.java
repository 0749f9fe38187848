/*
 * Paints three indicator slots for an OrderReviewStateE value, with each slot's image chosen by
 * its own getter. The images come from look-and-feel attributes and are loaded once into static
 * fields shared by all instances. paint asks each getter for its image, draws it, and advances by
 * that image's width plus one pixel.
 */
package ch.selsalia.pegasus.client.gui.utils.skins.impls;

import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.skins.TypedSkin3Field;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderReviewStateE;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

public class OrderReviewStateSkin extends TypedSkin3Field {
	private static BufferedImage none;
	private static BufferedImage red;
	private static BufferedImage green;

	private static boolean isInit = false;

	/**
	 * The left slot is the neutral image for every state and type.
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public BufferedImage getImageLeft( Button.ButtonState state, Enum type ) {
		return none;
	}

	/**
	 * Only NOT_APPROVED gets red in the middle; UNCHECKED, APPROVED and any other constant get the
	 * neutral image. type must be an OrderReviewStateE or the cast throws.
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public BufferedImage getImageMiddle( Button.ButtonState state, Enum type ) {
		switch( ( OrderReviewStateE ) type ) {
			case UNCHECKED:
				return none;
			case NOT_APPROVED:
				return red;
			case APPROVED:
				return none;
		}
		return none;
	}

	/**
	 * Only APPROVED shows green on the right, so the middle and right slots are never coloured at
	 * the same time.
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public BufferedImage getImageRight( Button.ButtonState state, Enum type ) {
		switch( ( OrderReviewStateE ) type ) {
			case UNCHECKED:
				return none;
			case NOT_APPROVED:
				return none;
			case APPROVED:
				return green;
		}
		return none;
	}

	@Override
	public void loadImages() {
		if( isInit ) {
			return;
		}
		green = AttributesConverter.getBufferedImage4String( LafLoader.getLafLoader()
				.getAttribute( "state.two.icon.button.image.green.up" ) );
		red = AttributesConverter.getBufferedImage4String( LafLoader.getLafLoader()
				.getAttribute( "flightoverview_state_indicator_10px_red" ) );
		none = AttributesConverter.getBufferedImage4String( LafLoader.getLafLoader()
				.getAttribute( "state.two.icon.button.image.none.up" ) );
		isInit = true;
	}

	/**
	 * Each getter runs twice, once for the image and once for its width, so it must return the
	 * same image for the same arguments. With 10-pixel images the slots sit at 0, 11 and 22,
	 * relative to x.
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public void paint( Graphics g, int x, int y, int width, Button.ButtonState state, Enum type ) {
		g.translate( x, y );
		int currentX = 0;
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON );
		g2.drawImage( getImageLeft( state, type ), new AffineTransform(
				1.0F,
				0.0F,
				0.0F,
				1.0F,
				0,
				0 ), null );
		currentX += getImageLeft( state, type ).getWidth() + 1;
		g2.drawImage( getImageMiddle( state, type ), new AffineTransform(
				1.0F,
				0.0F,
				0.0F,
				1.0F,
				currentX,
				0 ), null );
		currentX += getImageMiddle( state, type ).getWidth() + 1;
		g2.drawImage( getImageRight( state, type ), new AffineTransform(
				1.0F,
				0.0F,
				0.0F,
				1.0F,
				currentX,
				0 ), null );
		// Restores the caller's origin so later drawing is not offset.
		g.translate( -x, -y );

	}

	@Override
	public void clearImages() {
		isInit = false;
		loadImages();
	}

}
