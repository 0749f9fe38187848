/*
 * Paints a framed box with an arrow set into one side, built from four corner images, four tiled
 * edge images, a tiled centre and four arrow images. paint draws the corners, then for the chosen
 * orientation the arrow on the opposite side plus the three plain edges, then the centre. Every
 * helper translates the graphics context to its strip, fills from the local origin so the texture
 * starts at the strip's corner, and translates back. Each step therefore relies on the origin
 * being restored by the one before it. The last TexturePaint stays set on the context.
 */
package ch.selsalia.pegasus.client.gui.utils.skins;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.TexturePaint;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

import javax.swing.SwingConstants;

public abstract class Skin13Field extends ISkin {
	
	/**
	 * Grid images: the first digit is the column and the second the row, so 11 is top-left, 21 the
	 * top edge, 32 the right edge and 22 the centre. The corner sizes set every edge and centre
	 * offset.
	 */
	public abstract BufferedImage getImage11();
	public abstract BufferedImage getImage12();
	public abstract BufferedImage getImage13();
	public abstract BufferedImage getImage21();
	public abstract BufferedImage getImage22();
	public abstract BufferedImage getImage23();
	public abstract BufferedImage getImage31();
	public abstract BufferedImage getImage32();
	public abstract BufferedImage getImage33();
	
	/**
	 * Arrow images, one per side; each replaces a stretch of that side's edge.
	 */
	public abstract BufferedImage getImageNorth();
	
	public abstract BufferedImage getImageEast();
	
	public abstract BufferedImage getImageSouth();	
	
	public abstract BufferedImage getImageWest();
	
	/**
	 * offset shifts the arrow away from the centre of its side. For north and south arrows a
	 * positive value moves it left; for east and west arrows it moves it down.
	 */
	public void paint(Graphics2D g2, int w, int h, int orientation, int offset) {
		paintCorners(g2, w, h);
		// the arrow is painted on the side opposite to the given orientation
		switch (orientation) {
		case SwingConstants.NORTH:
			paintArrowSouth(g2, w, h, offset);
			paintWestEdge(g2, getImage11().getHeight(), h - (getImage11().getHeight() + getImage13().getHeight()));
			paintNorthEdge(g2, getImage11().getWidth(), w - (getImage11().getWidth() + getImage31().getWidth()));
			paintEastEdge(g2, getImage31().getHeight(), w, h - (getImage31().getHeight() + getImage33().getHeight()));
			break;
		case SwingConstants.EAST:
			paintArrowWest(g2, h, offset);
			paintNorthEdge(g2, getImage11().getWidth(), w - (getImage11().getWidth() + getImage31().getWidth()));
			paintEastEdge(g2, getImage31().getHeight(), w, h - (getImage31().getHeight() + getImage33().getHeight()));
			paintSouthEdge(g2, getImage13().getWidth(), w - (getImage13().getWidth() + getImage33().getWidth()), h);
			break;
		case SwingConstants.SOUTH:
			paintArrowNorth(g2, w, offset);
			paintEastEdge(g2, getImage31().getHeight(), w, h - (getImage31().getHeight() + getImage33().getHeight()));
			paintSouthEdge(g2, getImage13().getWidth(), w - (getImage13().getWidth() + getImage33().getWidth()), h);
			paintWestEdge(g2, getImage11().getHeight(), h - (getImage11().getHeight() + getImage13().getHeight()));
			break;
		case SwingConstants.WEST:
			paintArrowEast(g2, w, h, offset);
			paintSouthEdge(g2, getImage13().getWidth(), w - (getImage13().getWidth() + getImage33().getWidth()), h);
			paintWestEdge(g2, getImage11().getHeight(), h - (getImage11().getHeight() + getImage13().getHeight()));
			paintNorthEdge(g2, getImage11().getWidth(), w - (getImage11().getWidth() + getImage31().getWidth()));
			break;
		}
		// The centre is tiled inside the corners, sized by the top-left and top-right widths and
		// the top-left and bottom-left heights. With w 100 and 10-pixel corners it is 80 wide,
		// starting at x 10.
		g2.translate(getImage11().getWidth(), getImage11().getHeight());
		Rectangle r22 = new Rectangle(0, 0, getImage22().getWidth(), getImage22().getHeight());
		g2.setPaint(new TexturePaint(getImage22(), r22));
		g2.fillRect(0, 0, w - (getImage11().getWidth() + getImage31().getWidth()), h - (getImage11().getHeight() + getImage13().getHeight()));
		g2.translate(-getImage11().getWidth(), -getImage11().getHeight());
	}
	
	private void paintCorners(Graphics2D g2, int w, int h) {
		g2.drawImage(getImage11(), new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0, 0), null);
		g2.drawImage(getImage13(), new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0, h - getImage13().getHeight()), null);
		g2.drawImage(getImage31(), new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, w - getImage31().getWidth(), 0), null);
		g2.drawImage(getImage33(), new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, w - getImage33().getWidth(), h - getImage33().getHeight()), null);
	}
	
	private void paintNorthEdge(Graphics2D g2, int x, int w) {
		g2.translate(x, 0);
		Rectangle r21 = new Rectangle(0, 0, getImage21().getWidth(), getImage21().getHeight());
		g2.setPaint(new TexturePaint(getImage21(), r21));
		g2.fillRect(0, 0, w, getImage21().getHeight());
		g2.translate(-x, 0);
	}
	
	/**
	 * w is the full box width, used only to place the strip against the right side; y is the
	 * strip's top and h its length.
	 */
	private void paintEastEdge(Graphics2D g2, int y, int w, int h) {
		g2.translate(w - getImage32().getWidth(), y);
		Rectangle r32 = new Rectangle(0, 0, getImage32().getWidth(), getImage32().getHeight());
		g2.setPaint(new TexturePaint(getImage32(), r32));
		g2.fillRect(0, 0, getImage32().getWidth(), h);
		g2.translate(-(w - getImage32().getWidth()), -y);
	}
	
	/**
	 * x and w give the strip's start and length; h is the full box height, so the strip sits flush
	 * with the bottom.
	 */
	private void paintSouthEdge(Graphics2D g2, int x, int w, int h) {
		g2.translate(x, h - getImage23().getHeight());
		Rectangle r23 = new Rectangle(0, 0, getImage23().getWidth(), getImage23().getHeight());
		g2.setPaint(new TexturePaint(getImage23(), r23));
		g2.fillRect(0, 0, w, getImage23().getHeight());
		g2.translate(-x, -(h - getImage23().getHeight()));
	}
	
	private void paintWestEdge(Graphics2D g2, int y, int h) {
		g2.translate(0, y);
		Rectangle r12 = new Rectangle(0, 0, getImage12().getWidth(), getImage12().getHeight());
		g2.setPaint(new TexturePaint(getImage12(), r12));
		g2.fillRect(0, 0, getImage12().getWidth(), h);
		g2.translate(0, -y);

	}
	
	/**
	 * Splits the top edge around the arrow. With w 100, 10-pixel corners and a 20-pixel arrow, lw
	 * is (100 - 40) / 2 = 30, minus offset. With offset 5 the left part is 25 wide from x 10, the
	 * arrow sits at x 35, and the right part is 100 - (10 + 25 + 20 + 10) = 35 wide from x 55.
	 */
	private void paintArrowNorth(Graphics2D g2, int w, int offset) {
		g2.translate(getImage11().getWidth(), 0);
		int lw = (w - (getImage11().getWidth() + getImage31().getWidth() + getImageNorth().getWidth()))/2;
		lw -= offset;
		Rectangle r21 = new Rectangle(0, 0, getImage21().getWidth(), getImage21().getHeight());
		g2.setPaint(new TexturePaint(getImage21(), r21));
		g2.fillRect(0, 0, lw, getImage21().getHeight());
		g2.translate(-getImage11().getWidth(), 0);
		// Reuses the texture paint set above; translating first makes its tiles start at the right
		// part's own left end.
		g2.translate(getImage11().getWidth() + lw + getImageNorth().getWidth(), 0);
		int lw2 = w - (getImage11().getWidth() + lw + getImageNorth().getWidth() + getImage31().getWidth());
		g2.fillRect(0, 0, lw2, getImage21().getHeight());
		g2.translate(-(getImage11().getWidth() + lw + getImageNorth().getWidth()), 0);
		g2.drawImage(getImageNorth(), new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, lw + getImage11().getWidth(), 0), null);
	}
	
	/**
	 * Same split as the north arrow, but vertical on the right side, with offset added to the
	 * upper length lh. The arrow goes at y equal to the top-right corner height plus lh, aligned
	 * to the right edge by its own width.
	 */
	private void paintArrowEast(Graphics2D g2, int w, int h, int offset) {
		g2.translate(w - getImage31().getWidth(), getImage31().getHeight());
		int lh = (h - (getImage31().getHeight() + getImage33().getHeight() + getImageEast().getHeight()))/2;
		lh += offset;
		Rectangle r32 = new Rectangle(0, 0, getImage32().getWidth(), getImage32().getHeight());
		g2.setPaint(new TexturePaint(getImage32(), r32));
		g2.fillRect(0, 0, getImage32().getWidth(), lh);
		g2.translate(-(w - getImage31().getWidth()), -getImage31().getHeight());
		
		g2.translate(w - getImage31().getWidth(), getImage31().getHeight() + lh + getImageEast().getHeight());
		int lh2 = h - (getImage31().getHeight() + lh + getImageEast().getHeight() + getImage33().getHeight());
		g2.fillRect(0, 0, getImage32().getWidth(), lh2);
		g2.translate(-(w - getImage31().getWidth()), -(getImage31().getHeight() + lh + getImageEast().getHeight()));
		
		g2.drawImage(getImageEast(), new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, w - getImageEast().getWidth(), getImage31().getHeight() + lh), null);
	}
	
	/**
	 * Splits the bottom edge around the south arrow, measuring from the bottom-left corner's width
	 * and placing the arrow flush with the bottom by its own height.
	 */
	private void paintArrowSouth(Graphics2D g2, int w, int h, int offset) {
		g2.translate(getImage13().getWidth(), h - getImage13().getHeight());
		int lw = (w - (getImage13().getWidth() + getImage33().getWidth() + getImageSouth().getWidth()))/2;
		lw -= offset;
		Rectangle r23 = new Rectangle(0, 0, getImage23().getWidth(), getImage23().getHeight());
		g2.setPaint(new TexturePaint(getImage23(), r23));
		g2.fillRect(0, 0, lw, getImage23().getHeight());
		g2.translate(-getImage13().getWidth(), -(h - getImage13().getHeight()));
		g2.translate(getImage13().getWidth() + lw + getImageSouth().getWidth(), h - getImage23().getHeight());
		int lw2 = w - (getImage13().getWidth() + lw + getImageSouth().getWidth() + getImage33().getWidth());
		g2.fillRect(0, 0, lw2, getImage23().getHeight());
		g2.translate(-(getImage13().getWidth() + lw + getImageSouth().getWidth()), -(h - getImage23().getHeight()));
		g2.drawImage(getImageSouth(), new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, getImage13().getWidth() + lw, h - getImageSouth().getHeight()), null);
	}

	/**
	 * Splits the left edge around the west arrow, starting below the top-left corner; the arrow is
	 * drawn at x 0 after both edge parts.
	 */
	private void paintArrowWest(Graphics2D g2, int h, int offset) {
		g2.translate(0, getImage11().getHeight());
		int lh = (h - (getImage11().getHeight() + getImage13().getHeight() + getImageWest().getHeight()))/2;
		lh += offset;
		Rectangle r12 = new Rectangle(0, 0, getImage12().getWidth(), getImage12().getHeight());
		g2.setPaint(new TexturePaint(getImage12(), r12));
		g2.fillRect(0, 0, getImage12().getWidth(), lh);
		g2.translate(0, -getImage11().getHeight());
		
		g2.translate(0, getImage11().getHeight() + lh + getImageWest().getHeight());
		int lh2 = h - (getImage11().getHeight() + lh + getImageWest().getHeight() + getImage13().getHeight());
		g2.fillRect(0, 0, getImage12().getWidth(), lh2);
		g2.translate(0, -(getImage11().getHeight() + lh + getImageWest().getHeight()));
		
		g2.drawImage(getImageWest(), new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0, getImage11().getHeight() + lh), null);
	}
}
