/*
 * Paints the same nine-part frame as Skin9Field, but every image is chosen by button state plus an
 * int colour, and the single-argument getters inherited from Skin9Field are overridden to return
 * null. paint draws at the current origin of the given graphics, so the caller positions it; it
 * rewrites the inherited border fields from the edge images, draws the corners at their own size
 * and tiles the edges and centre. loadImages is left for subclasses to implement.
 */
package ch.selsalia.pegasus.client.gui.utils.skins;

import ch.selsalia.pegasus.client.gui.utils.buttons.Button.ButtonState;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.TexturePaint;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

public abstract class TypedSkin9Field extends Skin9Field {

	/**
	 * constructor.
	 */
	public TypedSkin9Field() {
		super();
	}

	/**
	 * getImage11.
	 *
	 * @param currentState  ButtonState
	 * @param currentColour int
	 * @return BufferedImage
	 */
	public abstract BufferedImage getImage11(ButtonState currentState, int currentColour);

	/**
	 * getImage12.
	 *
	 * @param currentState  ButtonState
	 * @param currentColour int
	 * @return BufferedImage
	 */
	public abstract BufferedImage getImage12(ButtonState currentState, int currentColour);

	/**
	 * getImage13.
	 *
	 * @param currentState  ButtonState
	 * @param currentColour int
	 * @return BufferedImage
	 */
	public abstract BufferedImage getImage13(ButtonState currentState, int currentColour);

	/**
	 * getImage21.
	 *
	 * @param currentState  ButtonState
	 * @param currentColour int
	 * @return BufferedImage
	 */
	public abstract BufferedImage getImage21(ButtonState currentState, int currentColour);

	/**
	 * getImage22.
	 *
	 * @param currentState  ButtonState
	 * @param currentColour int
	 * @return BufferedImage
	 */
	public abstract BufferedImage getImage22(ButtonState currentState, int currentColour);

	/**
	 * getImage23.
	 *
	 * @param currentState  ButtonState
	 * @param currentColour int
	 * @return BufferedImage
	 */
	public abstract BufferedImage getImage23(ButtonState currentState, int currentColour);

	/**
	 * getImage31.
	 *
	 * @param currentState  ButtonState
	 * @param currentColour int
	 * @return BufferedImage
	 */
	public abstract BufferedImage getImage31(ButtonState currentState, int currentColour);

	/**
	 * getImage32.
	 *
	 * @param currentState  ButtonState
	 * @param currentColour int
	 * @return BufferedImage
	 */
	public abstract BufferedImage getImage32(ButtonState currentState, int currentColour);

	/**
	 * getImage33.
	 *
	 * @param currentState  ButtonState
	 * @param currentColour int
	 * @return BufferedImage
	 */
	public abstract BufferedImage getImage33(ButtonState currentState, int currentColour);

	/**
	 * These nine overrides make the inherited getImage(state, direction) return null and make the
	 * inherited paint without a colour fail with NullPointerException on its first measurement, so
	 * drawing this class needs the colour-taking paint below.
	 */
	@Override
	public BufferedImage getImage11(ButtonState currentState) {
		return null;
	}

	@Override
	public BufferedImage getImage12(ButtonState currentState) {
		return null;
	}

	@Override
	public BufferedImage getImage13(ButtonState currentState) {
		return null;
	}

	@Override
	public BufferedImage getImage21(ButtonState currentState) {
		return null;
	}

	@Override
	public BufferedImage getImage22(ButtonState currentState) {
		return null;
	}

	@Override
	public BufferedImage getImage23(ButtonState currentState) {
		return null;
	}

	@Override
	public BufferedImage getImage31(ButtonState currentState) {
		return null;
	}

	@Override
	public BufferedImage getImage32(ButtonState currentState) {
		return null;
	}

	@Override
	public BufferedImage getImage33(ButtonState currentState) {
		return null;
	}

	/**
	 * loadImages.
	 */
	public abstract void loadImages();

	/**
	 * paint.
	 *
	 * @param g3            Graphics
	 * @param _width        int
	 * @param _height       int
	 * @param currentState  ButtonState
	 * @param currentColour int
	 */
	public void paint(Graphics g3, int _width, int _height, ButtonState currentState, int currentColour) {
		// first digit is the column, second digit the row
		theNorthBorder = getImage21(currentState, currentColour).getHeight();
		// Together with the north line above, the border sizes come from edges 21, 23, 12 and 32
		// for this colour; a null image from any of them throws NullPointerException before
		// anything is drawn.
		theSouthBorder = getImage23(currentState, currentColour).getHeight();
		theWestBorder = getImage12(currentState, currentColour).getWidth();
		theEastBorder = getImage32(currentState, currentColour).getWidth();
		// The cast throws ClassCastException for a Graphics that is not a Graphics2D; unlike
		// Skin9Field.paint there is no x, y shift to undo at the end.
		Graphics2D g2 = (Graphics2D) g3;
		// 11
		g2.drawImage(getImage11(currentState, currentColour), new AffineTransform(1, 0, 0, 1, 0, 0), null);

		// 12
		Rectangle r12 = new Rectangle(0, 0, theWestBorder, getImage12(currentState, currentColour).getHeight());
		// Anchored at 0, 0 of the caller's origin, so the left edge tiles repeat every image-12
		// height counted from y = 0.
		g2.setPaint(new TexturePaint(getImage12(currentState, currentColour), r12));
		g2.fillRect(0, theNorthBorder, theWestBorder, _height - (theNorthBorder + theSouthBorder));

		// 13
		g2.drawImage(getImage13(currentState, currentColour), new AffineTransform(1, 0, 0, 1, 0, _height -
				theSouthBorder), null);

		// 21
		Rectangle r21 = new Rectangle(0, 0, getImage21(currentState, currentColour)
				.getWidth(), theNorthBorder);
		g2.setPaint(new TexturePaint(getImage21(currentState, currentColour), r21));
		// Top strip between the corners: with a 100-wide field and west and east borders of 8 it
		// spans x 8 to 92, with its tiles counted from x = 0.
		g2.fillRect(theWestBorder, 0, _width - (theWestBorder + theEastBorder), theNorthBorder);

		//22
		Rectangle r22 = new Rectangle(0, 0, getImage22(currentState, currentColour).getWidth(),
				getImage22(currentState, currentColour).getHeight());
		g2.setPaint(new TexturePaint(getImage22(currentState, currentColour), r22));
		// Centre area; with a 100 by 60 field and borders 8, 8, 10 and 12 this is 84 by 38
		// starting at (8, 10). If the borders add up to more than the size, the width or height
		// passed is negative.
		g2.fillRect(theWestBorder, theNorthBorder, _width - (theWestBorder + theEastBorder), _height
				- (theNorthBorder + theSouthBorder));

		// 23
		Rectangle r23 = new Rectangle(0, 0, getImage23(currentState, currentColour).
				getWidth(), theSouthBorder);
		// The bottom strip is filled after a translate so the anchor rectangle at 0, 0 sits on the
		// strip's corner, (8, 48) in the example; the translate after the fill restores the
		// origin.
		g2.translate(theWestBorder, _height - theSouthBorder);
		g2.setPaint(new TexturePaint(getImage23(currentState, currentColour), r23));
		g2.fillRect(0, 0, _width - (theWestBorder + theEastBorder), theSouthBorder);
		g2.translate(-theWestBorder, -(_height - theSouthBorder));

		// 31
		g2.drawImage(getImage31(currentState, currentColour), new AffineTransform(1, 0, 0, 1,
				_width - theEastBorder, 0), null);

		// 32
		Rectangle r32 = new Rectangle(0, 0, theEastBorder, getImage32(currentState, currentColour).getHeight());
		// Same anchoring for the right column, shifted by (92, 10) in the example.
		g2.translate(_width - theEastBorder, theNorthBorder);
		g2.setPaint(new TexturePaint(getImage32(currentState, currentColour), r32));
		g2.fillRect(0, 0, theEastBorder, _height - (theNorthBorder + theSouthBorder));
		// Undoing the shift is needed because the last corner is placed with offsets measured from
		// the caller's origin.
		g2.translate(-(_width - theEastBorder), -theNorthBorder);

		// 33
		g2.drawImage(getImage33(currentState, currentColour), new AffineTransform(1, 0, 0, 1,
				_width - theEastBorder, _height
						- theSouthBorder), null);
	}

}
