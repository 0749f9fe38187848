package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.utils;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;

/**
 * Static text helpers for custom painting with word wrapping and truncation.
 */
public class GraphicsUtils {

    /**
     * Draws the text word by word, wrapping to a new line when the given width is exceeded.
     * 
     * @return the baseline of the last drawn line
     */
    public static int drawWrapedString(
                    final Graphics2D g, final int left, final int baseLine, final int toWidth,
                    final String text
         ) {

        // Words are split on single spaces, so repeated spaces give empty words that still take
        // one space of width.
        String[] texts = text.split(" ");

        int currentX = left;
        int currentY = baseLine;

        for (int i = 0; i < texts.length; i++) {
            final int length = g.getFontMetrics().stringWidth(texts[i] + " ");
            g.drawString(texts[i], currentX, currentY);
            // The word that crosses toWidth is still drawn on the current line; only the next word
            // wraps. No line is added after the last word.
            if ((currentX + length) > toWidth) {
                if ((i + 1) < texts.length) {
                    currentX = left;
                    currentY += g.getFont().getSize();
                }
            } else {
                currentX += length;
            }

        }

        return currentY;
    }

    /**
     * Computes the baseline of the last line the wrapped text would occupy, without drawing it.
     */
    public static int getWrapedStringHeight(
                    final FontMetrics fm, final Font font, final int left, final int baseLine, final int toWidth,
                    final String text
         ) {

        String[] texts = text.split(" ");

        int currentX = left;
        int currentY = baseLine;

        // Unlike drawWrapedString, this wraps before the word that would overflow, so both can
        // give different heights for the same text.
        for (int i = 0; i < texts.length; i++) {
            final int length = fm.stringWidth(texts[i] + " ");
            if ((currentX + length) > toWidth) {
                currentX = left;
                currentY += font.getSize();
            }

            currentX += length;

        }

        return currentY;
    }

    /**
     * This method prints the text over a given maximum with and at the end adds ... for the rest.
     */
    public static void printMaxofString(
                    final Graphics2D g, final int left, final int baseLine, final FontMetrics fm, final String text,
                    final int toWidth
         ) {
        int textWidth = fm.stringWidth(text);
        String displayedString = "";

        if (textWidth > toWidth) {

            // Characters are removed from the end until text plus "..." fits; if even the empty
            // prefix plus "..." is too wide, a single "." is drawn.
            int currentIndex = text.length() - 1;
            String sub = text.substring(0, currentIndex);
            sub += "...";
            textWidth = fm.stringWidth(sub);
            boolean out = false;

            while ((textWidth > toWidth) && !out) {
                currentIndex--;
                if (currentIndex < 0) {
                    out = true;
                    sub = ".";
                    textWidth = fm.stringWidth(sub);
                    continue;
                }

                sub = text.substring(0, currentIndex);
                sub += "...";
                textWidth = fm.stringWidth(sub);

            }

            displayedString = sub;
        } else {
            displayedString = text;
        }

        g.drawString(displayedString, left, baseLine);
    }

}
