/*
 * Paints three indicator slots for an OrderStateE value, with at most one coloured slot per state.
 * PLACED shows orange on the left, PENDING blue in the middle, and CLOSED or CANCELLED green or
 * red on the right. Five images are read once from look-and-feel attributes into static fields
 * shared by all instances. paint lays out the getters' results from left to right.
 */
package ch.selsalia.pegasus.client.gui.utils.skins.impls;

import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.skins.TypedSkin3Field;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderStateE;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

public class OrderStateSkin extends TypedSkin3Field {
	private static BufferedImage blue;
	private static BufferedImage none;
	private static BufferedImage orange;
	private static BufferedImage green;
	private static BufferedImage red;

	/**
	 * Guard for the shared images; it is set only after all five are assigned.
	 */
	private static boolean isInit = false;

	/**
	 * type must be an OrderStateE or the cast throws; a constant outside the four cases gets the
	 * neutral image from the trailing return.
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public BufferedImage getImageLeft( Button.ButtonState state, Enum type ) {
		switch( ( OrderStateE ) type ) {
			case CLOSED:
				return none;
			case CANCELLED:
				return none;
			case PENDING:
				return none;
			case PLACED:
				return orange;
		}
		return none;
	}

	/**
	 * The middle slot is blue only for PENDING.
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public BufferedImage getImageMiddle( Button.ButtonState state, Enum type ) {
		switch( ( OrderStateE ) type ) {
			case CLOSED:
				return none;
			case CANCELLED:
				return none;
			case PENDING:
				return blue;
			case PLACED:
				return none;
		}
		return none;
	}

	/**
	 * The right slot shows the final states: green for CLOSED and red for CANCELLED.
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public BufferedImage getImageRight( Button.ButtonState state, Enum type ) {
		switch( ( OrderStateE ) type ) {
			case CLOSED:
				return green;
			case CANCELLED:
				return red;
			case PENDING:
				return none;
			case PLACED:
				return none;
		}
		return none;
	}

	/**
	 * Some of these keys are also read by other skins in this package, but each class loads the
	 * images into its own private fields.
	 */
	@Override
	public void loadImages() {
		if( isInit ) {
			return;
		}
		red = AttributesConverter.getBufferedImage4String( LafLoader.getLafLoader()
				.getAttribute( "flightoverview_state_indicator_10px_red" ) );
		blue = AttributesConverter.getBufferedImage4String( LafLoader.getLafLoader()
				.getAttribute( "flightoverview_state_indicator_10px_blue" ) );
		green = AttributesConverter.getBufferedImage4String( LafLoader.getLafLoader()
				.getAttribute( "state.two.icon.button.image.green.up" ) );
		orange = AttributesConverter.getBufferedImage4String( LafLoader.getLafLoader()
				.getAttribute( "state.two.icon.button.image.orange.up" ) );
		none = AttributesConverter.getBufferedImage4String( LafLoader.getLafLoader()
				.getAttribute( "state.two.icon.button.image.none.up" ) );
		isInit = true;
	}

	/**
	 * Each slot starts one pixel past the previous image, whose width is found by calling its
	 * getter again; with 10-pixel images the slots sit at 0, 11 and 22. The pair of translate
	 * calls keeps the offsets relative to x and y and leaves the caller's origin as it was.
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public void paint( Graphics g, int x, int y, int width, Button.ButtonState state, Enum type ) {
		g.translate( x, y );
		int currentX = 0;
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON );
		g2.drawImage( getImageLeft( state, type ),
				new AffineTransform( 1.0F,
						0.0F,
						0.0F,
						1.0F,
						0,
						0 ),
				null );
		currentX += getImageLeft( state, type ).getWidth() + 1;
		g2.drawImage( getImageMiddle( state, type ),
				new AffineTransform( 1.0F,
						0.0F,
						0.0F,
						1.0F,
						currentX,
						0 ),
				null );
		currentX += getImageMiddle( state, type ).getWidth() + 1;
		g2.drawImage( getImageRight( state, type ),
				new AffineTransform( 1.0F,
						0.0F,
						0.0F,
						1.0F,
						currentX,
						0 ),
				null );
		g.translate( -x, -y );
	}

	/**
	 * Resets the guard so loadImages re-reads all five attributes.
	 */
	@Override
	public void clearImages() {
		isInit = false;
		loadImages();
	}

}
