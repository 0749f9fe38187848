/*
 * Provides a button painted from separate images, one per interaction state, loaded from attribute
 * strings. The six-argument loadImages must run first: it fills the images, sizes the component to
 * the UP image, and drops focus support when no focus image is given. paint picks the image
 * matching the inherited state, and kill flushes and releases all images once.
 */
package ch.selsalia.pegasus.client.gui.utils.buttons;

import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.image.ImageConsumer;
import ch.selsalia.pegasus.client.util.DebugToolkit;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

public class IconButton extends Button implements ImageConsumer {

    private static final long serialVersionUID = 1L;

    /**
     * Each state image is drawn unscaled at the top-left corner.
     */
    private BufferedImage image_UP;
    private BufferedImage image_DOWN;
    private BufferedImage image_OVER;
    private BufferedImage image_DISABLED;
    private BufferedImage image_FOCUS;
    private BufferedImage image_ERROR;

    public IconButton(boolean focusable) {
        super(focusable);
    }

    public IconButton() {
        this(true);
    }

    @Override
    public void kill() {
        // The guard keeps a second kill from running the superclass teardown and the flushing
        // again.
        if (isKilled()) {
            return;
        }
        super.kill();
        if (image_UP != null) {
            image_UP.flush();
        }
        if (image_DISABLED != null) {
            image_DISABLED.flush();
        }
        if (image_DOWN != null) {
            image_DOWN.flush();
        }
        if (image_FOCUS != null) {
            image_FOCUS.flush();
        }
        if (image_OVER != null) {
            image_OVER.flush();
        }
        if (image_ERROR != null) {
            image_ERROR.flush();
        }
        image_UP = null;
        image_DISABLED = null;
        image_DOWN = null;
        image_FOCUS = null;
        image_OVER = null;
        image_ERROR = null;
    }

    public void loadImages(String up, String down, String over, String disabled, String focus, String error) {
        image_UP = AttributesConverter.getBufferedImage4String(up);
        image_DOWN = AttributesConverter.getBufferedImage4String(down);
        image_OVER = AttributesConverter.getBufferedImage4String(over);
        // A missing disabled or focus image reuses the UP image, so those states always have
        // something to draw.
        if (disabled == null) {
            image_DISABLED = AttributesConverter.getBufferedImage4String(up);
        } else {
            image_DISABLED = AttributesConverter.getBufferedImage4String(disabled);
        }
        if (focus != null) {
            image_FOCUS = AttributesConverter.getBufferedImage4String(focus);
        } else {
            image_FOCUS = AttributesConverter.getBufferedImage4String(up);
        }
        // Without a focus image the button also stops being focusable and stops listening to its
        // own focus events.
        if (focus == null) {
            setFocusable(false);
            removeFocusListener(this);
        }
        // Requires a non-null UP image, since both the stored preferred size and the component
        // size come from its dimensions.
        setPreferredSize(new Dimension(image_UP.getWidth(), image_UP.getHeight()));
        setSize(getPreferredSize());
    }

    @Override
    public Dimension getPreferredSize() {
        // Always recomputed from the UP image, so it is valid only after loadImages and before
        // kill clears the images.
        return new Dimension(image_UP.getWidth(), image_UP.getHeight());
    }

    @Override
    public void paint(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // Only DISABLED, UP, OVER, DOWN and FOCUS have images here. The other named states go to
        // the debug toolkit as unsupported.
        switch (state) {
            case DISABLED:
                // The identity transform places the image at (0,0) at its natural size.
                g2.drawImage(image_DISABLED, new AffineTransform(1f, 0f, 0f, 1f, 0, 0), this);
                break;
            case UP:
                g2.drawImage(image_UP, new AffineTransform(1f, 0f, 0f, 1f, 0, 0), this);
                break;
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case ERROR:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), getName(), state, "paint");
                break;
            case OVER:
                g2.drawImage(image_OVER, new AffineTransform(1f, 0f, 0f, 1f, 0, 0), this);
                break;
            case DOWN:
                g2.drawImage(image_DOWN, new AffineTransform(1f, 0f, 0f, 1f, 0, 0), this);
                break;
            case FOCUS:
                g2.drawImage(image_FOCUS, new AffineTransform(1f, 0f, 0f, 1f, 0, 0), this);
                break;
            default:
                break;
        }
    }

    /**
     * This hook does nothing, so images come only from the six-argument loadImages.
     */
    @Override
    public void loadImages() {
    }

    @Override
    public void clearImages() {
        loadImages();
    }

}
