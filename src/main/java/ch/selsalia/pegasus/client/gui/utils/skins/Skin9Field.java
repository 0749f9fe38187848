/*
 * Paints a resizable nine-part frame: the four corners are drawn once at their own size, while the
 * four edges and the centre are tiled with TexturePaint to fill the requested width and height.
 * Subclasses supply the nine images per button state, and getImage maps a Skin9FieldDirection onto
 * those getters. paint measures the borders from the edge images into the protected fields, draws
 * every part relative to (x, y), then shifts the origin back.
 */
package ch.selsalia.pegasus.client.gui.utils.skins;

import ch.selsalia.pegasus.client.gui.utils.buttons.Button.ButtonState;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.TexturePaint;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

public abstract class Skin9Field extends ISkin {
	/**
	 * Border thicknesses in pixels; each paint call rewrites them from the edge images, and they
	 * stay 0 before the first paint.
	 */
	protected int theNorthBorder;
	protected int theSouthBorder;
	protected int theWestBorder;
	protected int theEastBorder;

	/**
	 * toString returns the digits after the F, which also name the matching getImage getter, so
	 * F21 gives "21".
	 */
	public enum Skin9FieldDirection {
		F11,
		F21,
		F31,
		F12,
		F22,
		F32,
		F13,
		F23,
		F33;

		@Override
		public String toString() {
			switch (this) {
				case F11:
					return "11";
				case F21:
					return "21";
				case F31:
					return "31";
				case F12:
					return "12";
				case F22:
					return "22";
				case F32:
					return "32";
				case F13:
					return "13";
				case F23:
					return "23";
				case F33:
					return "33";
				default:
					return "";
			}
		}
	}

	/**
	 * constructor.
	 */
	public Skin9Field() {
		super();
	}

	/**
	 * getImage.
	 *
	 * @param currentState ButtonState
	 * @param direction    Skin9FieldDirection
	 * @return BufferedImage
	 */
	public BufferedImage getImage(ButtonState currentState, Skin9FieldDirection direction) {
		// A null direction throws NullPointerException here; with the nine constants the default
		// branch is never reached.
		switch (direction) {
			case F11:
				return getImage11(currentState);
			case F21:
				return getImage21(currentState);
			case F31:
				return getImage31(currentState);
			case F12:
				return getImage12(currentState);
			case F22:
				return getImage22(currentState);
			case F32:
				return getImage32(currentState);
			case F13:
				return getImage13(currentState);
			case F23:
				return getImage23(currentState);
			case F33:
				return getImage33(currentState);
			default:
				return null;
		}

	}

	/**
	 * getImage11.
	 *
	 * @param currentState ButtonState
	 * @return BufferedImage
	 */
	public abstract BufferedImage getImage11(ButtonState currentState);

	/**
	 * getImage12.
	 *
	 * @param currentState ButtonState
	 * @return BufferedImage
	 */
	public abstract BufferedImage getImage12(ButtonState currentState);

	/**
	 * getImage13.
	 *
	 * @param currentState ButtonState
	 * @return BufferedImage
	 */
	public abstract BufferedImage getImage13(ButtonState currentState);

	/**
	 * getImage21.
	 *
	 * @param currentState ButtonState
	 * @return BufferedImage
	 */
	public abstract BufferedImage getImage21(ButtonState currentState);

	/**
	 * getImage22.
	 *
	 * @param currentState ButtonState
	 * @return BufferedImage
	 */
	public abstract BufferedImage getImage22(ButtonState currentState);

	/**
	 * getImage23.
	 *
	 * @param currentState ButtonState
	 * @return BufferedImage
	 */
	public abstract BufferedImage getImage23(ButtonState currentState);

	/**
	 * getImage31.
	 *
	 * @param currentState ButtonState
	 * @return BufferedImage
	 */
	public abstract BufferedImage getImage31(ButtonState currentState);

	/**
	 * getImage32.
	 *
	 * @param currentState ButtonState
	 * @return BufferedImage
	 */
	public abstract BufferedImage getImage32(ButtonState currentState);

	/**
	 * getImage33.
	 *
	 * @param currentState ButtonState
	 * @return BufferedImage
	 */
	public abstract BufferedImage getImage33(ButtonState currentState);

	/*Default implementation is empty*/
	public void loadNewImages(String image11, String image12, String image13,
							  String image21, String image22, String image23,
							  String image31, String image32, String image33) {

	}

	/**
	 * paint.
	 *
	 * @param g            Graphics2D
	 * @param x            int
	 * @param y            int
	 * @param _width       int
	 * @param _height      int
	 * @param currentState ButtonState
	 */
	public void paint(Graphics2D g, int x, int y, int _width, int _height, ButtonState currentState) {
		// first digit is the column, second digit the row

		Graphics2D g2 = g;
		// All parts below are placed from 0, 0; the closing translate undoes this shift, but it is
		// skipped if anything in between throws, such as a getter returning null.
		g2.translate(x, y);
		// Corners are not measured; they are positioned by these edge sizes. Example used below:
		// 21 height 10, 23 height 12, 12 width 8, 32 width 8, field 100 by 60.
		theNorthBorder = getImage21(currentState).getHeight();
		theSouthBorder = getImage23(currentState).getHeight();
		theWestBorder = getImage12(currentState).getWidth();
		theEastBorder = getImage32(currentState).getWidth();
		// 11
		g2.drawImage(getImage11(currentState), new AffineTransform(1, 0, 0, 1, 0, 0), null);

		// 12
		Rectangle r12 = new Rectangle(0, 0, theWestBorder, getImage12(currentState).getHeight());
		// Tiles are anchored at the translated origin, so the left edge repeats every image-12
		// height counted from y = 0, not from the top border.
		g2.setPaint(new TexturePaint(getImage12(currentState), r12));
		g2.fillRect(0, theNorthBorder, theWestBorder, _height - (theNorthBorder + theSouthBorder));

		// 13
		g2.drawImage(getImage13(currentState),
				new AffineTransform(1, 0, 0, 1, 0, _height - theSouthBorder), null);

		// 21
		Rectangle r21 = new Rectangle(0, 0, getImage21(currentState)
				.getWidth(), theNorthBorder);
		g2.setPaint(new TexturePaint(getImage21(currentState), r21));
		g2.fillRect(theWestBorder, 0, _width - (theWestBorder + theEastBorder),
				theNorthBorder);

		//22
		Rectangle r22 = new Rectangle(0, 0, getImage22(currentState).getWidth(),
				getImage22(currentState).getHeight());
		g2.setPaint(new TexturePaint(getImage22(currentState), r22));
		// With the example this covers x 8 to 92 and y 10 to 48, an 84 by 38 area tiled by image
		// 22 counted from the origin.
		g2.fillRect(theWestBorder, theNorthBorder,
				_width - (theWestBorder + theEastBorder),
				_height - (theNorthBorder + theSouthBorder));


		// 23
		Rectangle r23 = new Rectangle(0, 0, getImage23(currentState).getWidth(), theSouthBorder);
		// Translating first moves the anchor rectangle at 0, 0 onto the strip's corner, so the
		// bottom edge starts with a whole tile; with the example the shift is (8, 48).
		g2.translate(theWestBorder, _height - theSouthBorder);
		g2.setPaint(new TexturePaint(getImage23(currentState), r23));
		g2.fillRect(0, 0, _width - (theWestBorder + theEastBorder), theSouthBorder);
		g2.translate(-theWestBorder, -(_height - theSouthBorder));

		// 31
		g2.drawImage(getImage31(currentState), new AffineTransform(1, 0, 0, 1, _width - theEastBorder, 0), null);

		// 32
		Rectangle r32 = new Rectangle(0, 0, theEastBorder, getImage32(currentState).getHeight());
		// Same anchoring for the right column, shifted by (92, 10) in the example.
		g2.translate(_width - theEastBorder, theNorthBorder);
		g2.setPaint(new TexturePaint(getImage32(currentState), r32));
		g2.fillRect(0, 0, theEastBorder, _height - (theNorthBorder + theSouthBorder));
		g2.translate(-(_width - theEastBorder), -theNorthBorder);

		// 33
		g2.drawImage(getImage33(currentState), new AffineTransform(1, 0, 0, 1, _width - theEastBorder, _height
				- theSouthBorder), null);

		// After return the graphics keep image 32's TexturePaint as their paint.
		g2.translate(-x, -y);
	}

}
