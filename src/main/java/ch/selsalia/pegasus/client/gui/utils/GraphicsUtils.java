package ch.selsalia.pegasus.client.gui.utils;

import ch.selsalia.pegasus.client.gui.utils.image.converter.G2ImageConverter;
import ch.selsalia.pegasus.client.gui.utils.toolkit.DrawToolkit;
import ch.selsalia.pegasus.server.core.services.exception.ClientRemoteException;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

/**
 * Static image and text painting helpers of the client.
 */
public class GraphicsUtils {

	public static BufferedImage createCompatibleImage(int w, int h) {
		return new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
	}

	/**
	 * Creates an empty image of the given size with the type of the given image.
	 */
	public static BufferedImage createCompatibleImage(BufferedImage image, int w, int h) {
		int type = image.getType() == BufferedImage.TYPE_CUSTOM ? BufferedImage.TYPE_INT_ARGB : image.getType();
		return new BufferedImage(w, h, type);
	}

	public static BufferedImage toCompartibleImage(ImageIcon icon) {
		return toCompartibleImage(icon.getImage());
	}

	/**
	 * Draws the given image into a new ARGB image of the same size.
	 */
	public static BufferedImage toCompartibleImage(Image image) {
		BufferedImage b = createCompatibleImage(image.getWidth(null), image.getHeight(null));
		Graphics2D g2 = b.createGraphics();
		g2.drawImage(image, 0, 0, null);
		g2.dispose();
		return b;
	}

	/**
	 * Scales the image to the preferred image size of the system settings; null gives null.
	 */
	public static BufferedImage scaleImage(BufferedImage image) throws ClientRemoteException {
		if (image == null) {
			return null;
		}
		return new G2ImageConverter().convertImage(image);
	}

	/**
	 * Paints the text word by word from (x, y), starting a new line of font size + 3 when the next
	 * word would pass the given width.
	 */
	public static void paintWrapedText(Graphics2D g2, int width, String text, int x, int y, FontMetrics fm, Font font) {
		paintWrapedText(g2, width, text, x, y, fm, font, null, null);
	}

	/**
	 * Same as paintWrapedText, with each word drawn embossed in the two colours.
	 */
	public static void paintWrapedTextEmbossed(Graphics2D g2, int width, String text, int x, int y, FontMetrics fm, Font font,
			Color c1, Color c2) {
		paintWrapedText(g2, width, text, x, y, fm, font, c1, c2);
	}

	private static void paintWrapedText(Graphics2D g2, int width, String text, int x, int y, FontMetrics fm, Font font, Color c1,
			Color c2) {
		if (text == null) {
			return;
		}
		int currentW = 0;
		int currentY = y;
		for (String word : text.split(" ")) {
			int strW = fm.stringWidth(word);
			if (currentW + strW > width) {
				currentY += font.getSize() + 3;
				currentW = 0;
			}
			if (c1 != null) {
				DrawToolkit.drawEmbossedString(g2, word, x + currentW, currentY, c1, c2);
			} else {
				g2.drawString(word, x + currentW, currentY);
			}
			currentW += fm.stringWidth(word + " ");
		}
	}
}
