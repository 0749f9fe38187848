/*
 * Shows an image thumbnail as a clickable button that opens a 300 by 300 frameless preview popup
 * of the same image. The thumbnail is drawn by ImagePreviewPainter in fit mode over the whole
 * panel, so with no image it shows only the hatched frame. The preferred size is a fixed square by
 * default, or follows the image when fixed-size mode is off.
 */
package ch.selsalia.pegasus.client.gui.utils.image;

import ch.selsalia.pegasus.client.gui.utils.Nodable;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.gui.utils.toolkit.DrawToolkit;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;

public class ImagePanel extends Button implements Nodable {

    private Node<PegasusFileComplete> node;

    private File localFile;

    private ImagePreviewPainter painter;

    private BufferedImage currentImage;

    private SystemSettingsComplete settings;

    /**
     * Volatile, so a write from one thread is seen by painting and click handling on another; the
     * popup opens only while this is true.
     */
    private volatile boolean imageLoaded = false;

    /**
     * Side length of the square preferred size, 60 unless set; also the divisor for the
     * image-based size.
     */
    private int fixSize = 60;

    private boolean fixSizeMode = true;

    private volatile boolean stopDownload = false;

    public ImagePanel() {
        super();
        this.settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
        this.painter = new ImagePreviewPainter();
        this.addButtonListener(new ButtonListener() {
            @Override
            public void buttonPressed(Button source, int x, int y) {
                showPopup(x, y);
            }
        });
    }

    /**
     * Does nothing until an image has been loaded; the popup has no cancel button and opens at the
     * click position.
     */
    private void showPopup(final int x, final int y) {
        if (this.imageLoaded) {
            InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
            popUp.setAttributes(this, true, true, Words.ImagePreview);
            popUp.hideCancelButton();
            popUp.setView(new ImagePreviewPopupInset(this.currentImage, null));
            popUp.showPopUp(x, y, 300, 300, null, this, PopupType.FRAMELESS);
        }
    }

    public void setFixSize(int fixSize) {
        this.fixSize = fixSize;
    }

    public void setStopDownload(boolean stopDownload) {
        this.stopDownload = stopDownload;
    }

    /**
     * In fixed-size mode returns fixSize by fixSize. Otherwise, with an image, each image side is
     * divided by fixSize and one of those factors scales the image, with the other side held at
     * 60; with no image it asks for 0 by 30.
     */
    @Override
    public Dimension getPreferredSize() {
        if (this.fixSizeMode) {
            return new Dimension(this.fixSize, this.fixSize);
        } else if (this.imageLoaded) {
            double factorX = (double) this.currentImage.getWidth() / this.fixSize;
            double factorY = (double) this.currentImage.getHeight() / this.fixSize;
            if (factorX > factorY) {
                return new Dimension(60, (int) (this.currentImage.getHeight() / factorX));
            } else {
                return new Dimension((int) (this.currentImage.getWidth() / factorY), 60);
            }
        } else {
            return new Dimension(0, 30);
        }
    }

    private void ensureLocalFile() {
    }

    @Override
    public void paint(final Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        DrawToolkit.setAlphaComposite(g2, this.getFader());
        // Fit mode ignores the settings' preferred size and uses the panel's own width and height
        // as the frame.
        this.painter.paint(g2, 0, 0, this.getWidth(), this.getHeight(), this.settings, this.currentImage, true);
        this.paintChildren(g2);
    }

    @Override
    public void setNode(final Node<?> node) {
        // The cast is unchecked, so a node with another value type is only caught when its value
        // is used; ensureLocalFile runs only for a node that has a value.
        this.node = (Node<PegasusFileComplete>) node;
        if (this.node != null && this.node.getValue() != null) {
            this.ensureLocalFile();
        }
    }

    @Override
    public Node<?> getNode() {
        return this.node;
    }

    public void setFixSizeMode(final boolean fixSizeMode) {
        this.fixSizeMode = fixSizeMode;
    }
}
