/*
 * Draws an image preview into a rectangle: a light grey frame whose proportions come from the
 * system settings' preferred image size, or from the rectangle itself in fit mode, with the image
 * scaled inside it from the frame's top-left corner. Frame area the image does not fill is
 * hatched, and so is the whole frame when there is no image.
 */
package ch.selsalia.pegasus.client.gui.utils.image;

import ch.selsalia.pegasus.client.gui.utils.toolkit.DrawToolkit;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

public class ImagePreviewPainter {

    public ImagePreviewPainter() {
    }

    /**
     * Defaults fit to false, so the frame keeps the preferred size's proportions.
     */
    public void paint(final Graphics2D g2, final int x, final int y, final int w, final int h,
            final SystemSettingsComplete settings, final BufferedImage currentImage) {
        paint(g2, x, y, w, h, settings, currentImage,false);
    }


    public void paint(final Graphics2D g2, final int x, final int y, final int w, final int h,
            final SystemSettingsComplete settings, final BufferedImage currentImage, boolean fit) {
        int preferredImageWidth = settings.getPreferredHorizontalImage_size();
        int preferredImageHeight = settings.getPreferredVericalImage_size();

        if (fit) {
            preferredImageWidth = w;
            preferredImageHeight = h;
        }

        int dx = x;
        int dy = y;
        // x is taken off both sides but y only off the top, so callers pass the bottom edge of the
        // area inside h.
        int mw = w - (dx * 2);
        int mh = h - dy;

        int tw = mw;
        int th = mh;

        // The frame is the preferred size scaled by the smaller of the two ratios and centred.
        // Example: x=y=10, w=200, h=100 and a preferred size of 100 by 50 give a 180 by 90 area
        // with both ratios 1.8, so the frame is 180 by 90 at 10,10.
        double fw = (double) mw / preferredImageWidth;
        double fh = (double) mh / preferredImageHeight;
        if (fw < fh) {
            mw = (int) (preferredImageWidth * fw);
            mh = (int) (preferredImageHeight * fw);
        } else {
            mw = (int) (preferredImageWidth * fh);
            mh = (int) (preferredImageHeight * fh);
        }
        int tx = dx + ((tw - mw) / 2);
        int ty = dy + ((th - mh) / 2);

        g2.setColor(Color.LIGHT_GRAY);
        g2.drawRect(tx, ty, mw - 1, mh - 1);

        int iw = 0;
        int ih = 0;
        // A null image is measured as w by h so the scaling still runs and the frame is fully
        // hatched.
        if (currentImage != null) {
            iw = currentImage.getWidth();
            ih = currentImage.getHeight();
        } else {
            iw = w;
            ih = h;
        }


        double ifx = (double) mw / iw;
        double ify = (double) mh / ih;

        double ofx = (double) iw / preferredImageWidth;
        double ofy = (double) ih / preferredImageHeight;

        double uf = 0;
        // When the image is smaller than the preferred size in some direction, both scales are
        // multiplied by the larger of the two size ratios, so small images are not blown up to
        // fill the frame. Continuing the example, a 25 by 25 image gives ratios 0.25 and 0.5, and
        // scales 7.2 and 3.6 become 3.6 and 1.8.
        if ((ofx < 1) || (ofy < 1)) {
            if (ofx > ofy) {
                ifx *= ofx;
                ify *= ofx;
            } else {
                ifx *= ofy;
                ify *= ofy;
            }
        }

        // The smaller scale wins so the whole image fits; in the example 1.8 draws the image at 45
        // by 45.
        if (ifx < ify) {
            uf = ifx;
            iw = (int) (iw * ifx);
            ih = (int) (ih * ifx);
        } else {
            uf = ify;
            iw = (int) (iw * ify);
            ih = (int) (ih * ify);
        }

        if ((iw != mw) || (ih != mh) || (currentImage == null)) {
            // hatch the frame area not covered by the image
            int cw = mw;
            int ch = mh;
            g2.translate(tx, ty);
            Shape backclip = g2.getClip();
            g2.clipRect(0, 0, cw, ch);
            // Odd sizes are rounded up to even before the texture is built; the clip set just
            // before keeps the extra pixel from being drawn.
            if ((cw % 2) != 0) {
                cw++;
            }
            if ((ch % 2) != 0) {
                ch++;
            }
            Shape hatch = DrawToolkit.createHatchTexture(cw, ch, Math.PI / 6, 5);
            g2.draw(hatch);
            g2.setClip(backclip);
            g2.translate(-tx, -ty);
        }
        if (currentImage != null) {
            // The image is placed at the frame's top-left corner, not centred within the frame.
            AffineTransform aff = new AffineTransform(1, 0, 0, 1, tx, ty);
            aff.scale(uf, uf);
            g2.drawImage(currentImage, aff, null);
        }
    }
}
