/*
 * Paints a stretchable frame from image tiles in three columns: images 11 to 15 on the left, 21,
 * 22 and 25 in the middle, and 31, 32 and 35 on the right. Fixed pieces are drawn once at their
 * natural size. The pieces between them are repeated with TexturePaint to fill whatever width and
 * height remain. Each piece's position comes from the sizes of its neighbours, so subclasses only
 * supply the images.
 */
package ch.selsalia.pegasus.client.gui.utils.skins;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.TexturePaint;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

public abstract class Skin15Field extends ISkin {

	public abstract BufferedImage getImage11();
	
	public abstract BufferedImage getImage12();
	
	public abstract BufferedImage getImage13();
	
	public abstract BufferedImage getImage14();
	
	public abstract BufferedImage getImage15();
	
	public abstract BufferedImage getImage21();
	
	public abstract BufferedImage getImage22();
	
	public abstract BufferedImage getImage23();
	
	public abstract BufferedImage getImage24();
	
	public abstract BufferedImage getImage25();
	
	public abstract BufferedImage getImage31();
	
	public abstract BufferedImage getImage32();
	
	public abstract BufferedImage getImage33();
	
	public abstract BufferedImage getImage34();
	
	public abstract BufferedImage getImage35();

	/**
	 * Paints with the frame's top-left corner at the current origin of the graphics.
	 */
	public void paint(final Graphics2D g2, final int w, final int h) {
		this.paint(g2, 0, 0, w, h);
	}

	/**
	 * Moves the origin to (x, y) so all later coordinates are relative to the frame's top-left
	 * corner; the final translate moves it back.
	 */
	public void paint(final Graphics2D g2, final int x, final int y, final int w, final int h) {
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.translate(x, y);
		
		int bottomBorder = getImage15().getHeight();

		g2.drawImage(getImage11(), new AffineTransform(1f, 0f, 0f, 1f, 0, 0), null);

		// Splits the left column's leftover height evenly above and below image 13; for example, h
		// = 100 with images 11, 13 and 15 each 10 high leaves 70, so each fill gets 35.
		int fillHeight1 = (h - (getImage11().getHeight() + getImage15().getHeight() + getImage13().getHeight())) / 2;

		Rectangle rect12 = new Rectangle(0, 0, getImage12().getWidth(), getImage12().getHeight());
		g2.setPaint(new TexturePaint(getImage12(), rect12));
		g2.fillRect(0, getImage11().getHeight(), getImage12().getWidth(), fillHeight1);
		g2.drawImage(getImage13(), new AffineTransform(1f, 0f, 0f, 1f, 0, getImage11().getHeight() + fillHeight1), null);

		Rectangle rect14 = new Rectangle(0, 0, getImage14().getWidth(), getImage14().getHeight());
		g2.setPaint(new TexturePaint(getImage14(), rect14));
		// The extra row covers the pixel lost when integer halving drops an odd remainder; with h
		// = 101 the leftover is 71, so the fills are 35 and 36 rows.
		g2.fillRect(0, getImage11().getHeight() + getImage13().getHeight() + fillHeight1, getImage14().getWidth(), fillHeight1 + 1);
		g2.drawImage(getImage15(), new AffineTransform(1f, 0f, 0f, 1f, 0, h - getImage15().getHeight()), null);

		int fillWidth = w - (getImage11().getWidth() + getImage31().getWidth());

		Rectangle rect21 = new Rectangle(0, 0, getImage21().getWidth(), getImage21().getHeight());
		g2.setPaint(new TexturePaint(getImage21(), rect21));
		g2.fillRect(getImage11().getWidth(), 0, fillWidth, getImage21().getHeight());

		int centerHeight = h - (getImage21().getHeight() + getImage25().getHeight());

		Rectangle rect22 = new Rectangle(0, 0, getImage22().getWidth(), getImage22().getHeight());
		g2.setPaint(new TexturePaint(getImage22(), rect22));
		g2.fillRect(getImage11().getWidth(), getImage21().getHeight(), fillWidth, centerHeight);

		// TexturePaint anchors its tiles in user space, so translating to the strip's corner first
		// makes the bottom tiles start at that corner instead of at the frame origin.
		g2.translate(getImage15().getWidth(), h - bottomBorder);
		Rectangle rect25 = new Rectangle(0, 0, getImage25().getWidth(), getImage25().getHeight());
		g2.setPaint(new TexturePaint(getImage25(), rect25));
		g2.fillRect(0, 0, fillWidth, getImage25().getHeight());
		g2.translate(- getImage15().getWidth(), -( h - bottomBorder));

		g2.drawImage(getImage31(), new AffineTransform(1f, 0f, 0f, 1f, w - getImage31().getWidth(), 0), null);

		g2.translate(w - getImage32().getWidth(), getImage31().getHeight());
		Rectangle rect32 = new Rectangle(0, 0, getImage32().getWidth(), getImage32().getHeight());
		g2.setPaint(new TexturePaint(getImage32(), rect32));
		g2.fillRect(0, 0, getImage32().getWidth(), centerHeight);
		g2.translate( - (w - getImage32().getWidth()), - getImage31().getHeight());

		g2.drawImage(getImage35(), new AffineTransform(1f, 0f, 0f, 1f, w - getImage35().getWidth(), h - getImage35().getHeight()), null);

		g2.translate(-x, -y);
		
	}

}
