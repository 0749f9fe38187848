/*
 * Draws one of four arrow images, chosen by an orientation code, as a fadable panel. The four
 * images live in static fields shared by every instance, and loadImages fills them from
 * look-and-feel attributes only while right is null, so a look-and-feel change reloads nothing
 * unless clearImages has reset all four first. Preferred size, both per instance and through the
 * static getPreferredWidth, is taken from the up image for the vertical codes and from the right
 * image for the horizontal ones.
 */
package ch.selsalia.pegasus.client.gui.utils.icons;

import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.image.ImageConsumer;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelFadable;
import ch.selsalia.pegasus.client.gui.utils.toolkit.DrawToolkit;
import ch.selsalia.pegasus.client.laf.LafListener;
import ch.selsalia.pegasus.client.laf.LafLoader;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

/**
 * A simple Connector Icon consisting of an line and an arrow connecting two boxes
 */
public class ArrowConnectorIcon extends JPanelFadable implements LafListener, ImageConsumer {

    private static final long serialVersionUID = 1L;

    /**
     * Shared by all instances, so loading or clearing through one icon affects every other one.
     */
    private static BufferedImage right;

    private static BufferedImage left;

    private static BufferedImage up;

    private static BufferedImage down;

    /**
     * Codes 1 up, 2 left, 3 down and 4 right; any other value gives a zero size and selects no
     * image in paint.
     */
    private int orientation;

    /**
     * @param orientation 1 = up, 2 = left, 3 = down, 4 = right
     */
    public ArrowConnectorIcon(int orientation) {
        this.orientation = orientation;
        // Fills the shared images only if none are loaded yet, so just the first instance does the
        // loading.
        lafAttributeChanged("All attribues changed");
        // Starts at full progress; paint hands getFader() to the alpha composite.
        setProgress(1.0f);
    }

    /**
     * defaults to orientation 4 (right)
     */
    public ArrowConnectorIcon() {
        this(4);
    }

    /**
     * 
     * {@inheritDoc}
     */
    @Override
    public Dimension getPreferredSize() {
        // Codes 1 and 3 both use the up image and codes 2 and 4 both use the right image, so the
        // down and left images never set the size; a missing image counts as 0 by 0.
        switch (orientation) {
            case 1:
            case 3:
                return new Dimension(up != null ? up.getWidth() : 0, up != null ? up.getHeight() : 0);
            case 2:
            case 4:
                return new Dimension(right != null ? right.getWidth() : 0, right != null ? right.getHeight() : 0);
            default:
                return new Dimension();
        }
    }

    /**
     * 
     * {@inheritDoc}
     */
    @Override
    public void lafAttributeChanged(String att) {
        loadImages();
    }

    /**
     * 
     * {@inheritDoc}
     */
    @Override
    public void paint(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        DrawToolkit.setAlphaComposite(g2, getFader());
        BufferedImage image = null;
        switch (orientation) {
            case 1:
                image = up;
                break;
            case 2:
                image = left;
                break;
            case 3:
                image = down;
                break;
            case 4:
                image = right;
                break;
            default:
                break;
        }
        // The identity transform draws the image unscaled at the panel origin.
        g2.drawImage(image, new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f), null);
    }

    /**
     * 
     * {@inheritDoc}
     */
    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        super.kill();
    }

    /**
     * 
     * @return the preferred width of the ConnectorIcon in orientation 4
     */
    public static int getPreferredWidth() {
        // has to be kept in sync with getPreferredSize()
        return getPreferredWidth(4);
    }

    /**
     * Reads the image from the look-and-feel attribute on every call rather than from the cached
     * fields, so it works before any icon exists; returns 0 for codes outside 1 to 4.
     */
    public static int getPreferredWidth(int orientation) {
        switch (orientation) {
            case 1:
            case 3:
                return AttributesConverter.getBufferedImage4String(
                        LafLoader.getLafLoader().getAttribute("arrow_up")).getWidth();
            case 2:
            case 4:
                return AttributesConverter.getBufferedImage4String(
                        LafLoader.getLafLoader().getAttribute("arrow_right")).getWidth();
            default:
                return 0;
        }
    }

    /**
     * 
     * {@inheritDoc}
     */
    @Override
    public void loadImages() {
        // right serves as the loaded flag for all four images, so a null right makes all four
        // reload together.
        if (right == null) {
            right = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("arrow_right"));
            left = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("arrow_left"));
            up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("arrow_up"));
            down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("arrow_down"));
        }
    }

    @Override
    public void clearImages() {
        right = null;
        left = null;
        up = null;
        down = null;

        // Reloads at once, so the fields stay null only between these steps.
        loadImages();
    }
}
