package ch.selsalia.pegasus.client.gui.utils.skins;

import ch.selsalia.pegasus.client.gui.utils.buttons.Button.ButtonState;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.TexturePaint;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

/**
 * Base for a one-row skin of five segments, where 21 stretches up to textwidth and 41 fills the
 * rest up to w.
 */
public abstract class Skin5Field extends ISkin {

	/**
	 * constructor.
	 */
	public Skin5Field() {
		super();
	}

	/**
	 * getImage11.
	 *
	 * @param currentState ButtonState
	 * @return BufferedImage
	 */
	public abstract BufferedImage getImage11(ButtonState currentState);

	/**
	 * getImage21.
	 *
	 * @param currentState ButtonState
	 * @return BufferedImage
	 */
	public abstract BufferedImage getImage21(ButtonState currentState);

	/**
	 * getImage31.
	 *
	 * @param currentState ButtonState
	 * @return BufferedImage
	 */
	public abstract BufferedImage getImage31(ButtonState currentState);

	/**
	 * getImage41.
	 *
	 * @param currentState ButtonState
	 * @return BufferedImage
	 */
	public abstract BufferedImage getImage41(ButtonState currentState);

	/**
	 * getImage51.
	 *
	 * @param currentState ButtonState
	 * @param inputState   int
	 * @return BufferedImage
	 */
	public abstract BufferedImage getImage51(ButtonState currentState, int inputState);

	/**
	 * paint.
	 *
	 * @param g2           Graphics2D
	 * @param w            int
	 * @param textwidth    int
	 * @param currentState ButtonState
	 * @param inputState   int
	 */
	public void paint(Graphics2D g2, int w, int textwidth, ButtonState currentState, int inputState) {

		// segments left to right: 11, 21 (tiled), 31, 41 (tiled), 51
		BufferedImage cImage = null;
		// 11
		cImage = getImage11(currentState);
		// The whole strip is drawn from the graphics origin, so the caller must translate to the
		// component's position first.
		g2.drawImage(cImage, new AffineTransform(1, 0, 0, 1, 0, 0), null);

		// 21
		cImage = getImage21(currentState);
		Rectangle text = new Rectangle( 0, 0, cImage.getWidth(), cImage.getHeight());
		// The translation puts the texture origin at the start of the 21 span, so tiles line up
		// with its left edge; the matching translate below undoes it.
		g2.translate(getImage11(currentState).getWidth(), 0);
		g2.setPaint(new TexturePaint(getImage21(currentState), text));
		// The 21 span ends at textwidth, so segment 31 starts exactly at textwidth.
		g2.fillRect(0, 0, textwidth - getImage11(currentState).getWidth(), cImage.getHeight());
		g2.translate(-getImage11(currentState).getWidth(), 0);

		// 31
		cImage = getImage31(currentState);
		g2.drawImage(cImage, new AffineTransform(1, 0, 0, 1, textwidth, 0), null);

		// 41
		cImage = getImage41(currentState);
		text = new Rectangle( 0, 0, cImage.getWidth(), cImage.getHeight());
		g2.translate(textwidth
				+ getImage31(currentState).getWidth(), 0);
		g2.setPaint(new TexturePaint(getImage41(currentState), text));
		// Segment 41 fills what remains, for example w 200, textwidth 120, 31 width 10, 51 width
		// 12 gives 58 pixels.
		g2.fillRect(0, 0, w - (textwidth
				+ getImage31(currentState).getWidth() +
				getImage51(currentState, inputState).getWidth()), cImage.getHeight());
		g2.translate(-(textwidth + getImage31(currentState).getWidth()), 0);

		// 51
		BufferedImage tmpImage = getImage51(currentState, inputState);
		// Segment 51 is right-aligned at w, so its width decides where segment 41 has to end.
		g2.drawImage(tmpImage, new AffineTransform(1, 0, 0, 1, w - tmpImage.getWidth(), 0), null);

	}
}
