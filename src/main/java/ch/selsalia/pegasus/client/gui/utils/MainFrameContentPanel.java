/*
 * Content panel of the main frame. It paints either a login background (a vertical gradient with
 * two images) or the theme background colour, then a resize corner, then the children. A press
 * inside the bottom-right 18-pixel corner records the press point and the frame size. Later drag
 * events resize frameRef by the mouse offset, never below 1024 by 768. showShadow and hideShadow
 * add and remove one DarkenPanel on top of the children, fading it in and out.
 */
package ch.selsalia.pegasus.client.gui.utils;

import ch.selsalia.pegasus.client.MainFrame;
import ch.selsalia.pegasus.client.gui.utils.panels.DarkenPanel;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupContainer;
import ch.selsalia.pegasus.client.gui.utils.toolkit.DrawToolkit;
import ch.selsalia.pegasus.client.laf.LafListener;
import ch.selsalia.pegasus.client.laf.LafLoader;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

public class MainFrameContentPanel extends JPanel implements PopupContainer, LafListener, MouseListener, MouseMotionListener {

    private static final long serialVersionUID = 1L;
    private boolean isLogin = true;
    /**
     * The images are static, so they are loaded once and shared by every instance.
     */
    private static BufferedImage imageCat;
    private static BufferedImage imageICIT;
    private boolean isDragging = false;
    /**
     * Set only by a press inside the resize corner; drag events are ignored while it is false.
     */
    private boolean isDraggAllowed = false;
    /**
     * Smallest frame size that mouseDragged allows.
     */
    private Dimension minDimension = new Dimension(1024, 768);
    private MainFrame frameRef;
    /**
     * Press location in panel coordinates, reused across presses.
     */
    private Point dragBackup;
    /**
     * Frame size at the press, which every drag uses as the base for the new size.
     */
    private Dimension backDimension;
    private DarkenPanel disablePanel;

    /**
     * Constructor of class {@link MainFrameContentPanel}
     * @param frameRef the frame that is resized by dragging the corner
     */
    public MainFrameContentPanel(MainFrame frameRef) {
        this.frameRef = frameRef;
        // Loads the images through the look-and-feel path before the first paint.
        lafAttributeChanged("All attribues changed");
        addMouseListener(this);
        addMouseMotionListener(this);
    }

    /**
     * {@inheritDoc}
     * 
     * @see javax.swing.JComponent#paint(java.awt.Graphics)
     */
    @Override
    public void paint(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        if (this.isLogin) {
            Color c1 = new Color(62, 61, 64);
            Color c2 = new Color(100, 101, 103);
            Paint oldPaint = g2.getPaint();
            GradientPaint gradient = new GradientPaint(0, 0, c1, 0, getHeight(), c2);
            g2.setPaint(gradient);
            g2.fillRect(0, 0, getWidth(), getHeight());
            g2.setPaint(oldPaint);
            if (imageCat != null) {
                // Draws the image unscaled against the left edge, with its bottom aligned to the
                // panel's bottom.
                g2.drawImage(imageCat, new AffineTransform(1f, 0, 0, 1, 0, getHeight() - MainFrameContentPanel.imageCat.getHeight()), null);
            }
            if (imageICIT != null) {
                // Drawn unscaled at a fixed offset from the top-left corner.
                g2.drawImage(imageICIT, new AffineTransform(1f, 0, 0, 1, 322, 82), null);
            }
        } else {
            g2.setColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("default_background_color")));
            g2.fillRect(0, 0, getWidth(), getHeight());
        }
        DrawToolkit.drawResizeCorner(g2, this, 0, 0);
        // Children are painted after the background and the corner, so they cover both.
        paintChildren(g2);
    }

    /**
     * @param isLogin set the current view to login
     */
    public void setLogin(boolean isLogin) {
        // Does not repaint; the new mode shows on the next paint.
        this.isLogin = isLogin;
    }

    /**
     * {@inheritDoc}
     * 
     * @see ch.selsalia.pegasus.client.laf.LafListener#lafAttributeChanged(java.lang.String)
     */
    @Override
    public void lafAttributeChanged(String att) {
        // Loads only while imageCat is null, so later look-and-feel changes do not replace images
        // that loaded.
        if (imageCat == null) {
            imageCat = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("login_cat_logo"));
            imageICIT = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("login_icit_logo"));
        }
    }

    /**
     * {@inheritDoc}
     * 
     * @see java.awt.event.MouseListener#mouseClicked(java.awt.event.MouseEvent)
     */
    @Override
    public void mouseClicked(MouseEvent e) {

    }

    /**
     * {@inheritDoc}
     * 
     * @see javax.swing.JComponent#isOptimizedDrawingEnabled()
     */
    @Override
    public boolean isOptimizedDrawingEnabled() {
        // Returning false tells Swing that children may overlap, as the DarkenPanel added by
        // showShadow does.
        return false;
    }

    /**
     * {@inheritDoc}
     * 
     * @see java.awt.event.MouseListener#mouseEntered(java.awt.event.MouseEvent)
     */
    @Override
    public void mouseEntered(MouseEvent e) {

    }

    /**
     * {@inheritDoc}
     * 
     * @see java.awt.event.MouseListener#mouseExited(java.awt.event.MouseEvent)
     */
    @Override
    public void mouseExited(MouseEvent e) {

    }

    /**
     * {@inheritDoc}
     * 
     * @see java.awt.event.MouseListener#mousePressed(java.awt.event.MouseEvent)
     */
    @Override
    public void mousePressed(MouseEvent e) {
        // The bounds are strict, so the last 17 pixels on each axis count. The stored size is read
        // from frameRef, not from this panel.
        if (e.getX() > getWidth() - 18 && e.getX() < getWidth() && e.getY() > getHeight() - 18 && e.getY() < getHeight()) {
            if (this.dragBackup == null) {
                this.dragBackup = new Point();
            }
            this.dragBackup.setLocation(e.getX(), e.getY());
            if (this.backDimension == null) {
                this.backDimension = new Dimension();
            }
            this.backDimension.setSize(this.frameRef.getWidth(), this.frameRef.getHeight());
            this.isDraggAllowed = true;
        } else {
            this.isDraggAllowed = false;
        }
    }

    /**
     * {@inheritDoc}
     * 
     * @see java.awt.event.MouseListener#mouseReleased(java.awt.event.MouseEvent)
     */
    @Override
    public void mouseReleased(MouseEvent e) {
        this.isDragging = false;
    }

    /**
     * @param x the x of the mouse
     * @param y the y of the mouse
     * @return true if mouse triggers the resize mode
     */
    public boolean isIntersectingResizeHandler(int x, int y) {
        // Unlike mousePressed, no upper bound is checked, so points beyond the right or bottom
        // edge also match.
        if (x > getWidth() - 18 && y > getHeight() - 18) {
            return true;
        }
        return false;
    }

    /**
     * {@inheritDoc}
     * 
     * @see java.awt.event.MouseMotionListener#mouseDragged(java.awt.event.MouseEvent)
     */
    @Override
    public void mouseDragged(MouseEvent e) {
        if (!this.isDraggAllowed) {
            return;
        }
        // The first drag event after a press only marks that dragging has begun and does not
        // resize.
        if (!this.isDragging) {
            this.isDragging = true;
            return;
        }
        // The offset is measured from the press point, not from the previous event. Example: a
        // press at x 1200 with frame width 1220, dragged to x 1250, gives dw -50 and nw 1270.
        // Dragging to x 1000 gives 1020, which is raised to 1024.
        double dw = this.dragBackup.getX() - e.getX();
        double dh = this.dragBackup.getY() - e.getY();
        int nw = (int) (this.backDimension.getWidth() - dw);
        int nh = (int) (this.backDimension.getHeight() - dh);
        if (nw < this.minDimension.getWidth()) {
            nw = (int) this.minDimension.getWidth();
        }
        if (nh < this.minDimension.getHeight()) {
            nh = (int) this.minDimension.getHeight();
        }
        this.frameRef.setSize(nw, nh);
    }

    /**
     * {@inheritDoc}
     * 
     * @see java.awt.event.MouseMotionListener#mouseMoved(java.awt.event.MouseEvent)
     */
    @Override
    public void mouseMoved(MouseEvent e) {

    }

    /**
     * {@inheritDoc}
     * 
     * @see ch.selsalia.pegasus.client.gui.utils.popup.PopupContainer#hideShadow()
     */
    @Override
    public void hideShadow() {
        if (this.disablePanel != null) {
            // The panel is removed from this container before its fade-out. The field is cleared
            // so showShadow can create a fresh one.
            remove(this.disablePanel);
            this.disablePanel.fadeOut(true);
            this.disablePanel = null;
        }
    }

    /**
     * {@inheritDoc}
     * 
     * @see ch.selsalia.pegasus.client.gui.utils.popup.PopupContainer#showShadow()
     */
    @Override
    public void showShadow() {
        // Repeated calls while a shadow exists do nothing. The new panel is sized to this panel at
        // the time of the call and inserted at index 0, the top of the z-order.
        if (this.disablePanel == null) {
            this.disablePanel = new DarkenPanel();
            this.disablePanel.setLocation(0, 0);
            this.disablePanel.setSize(getWidth(), getHeight());
            add(this.disablePanel, 0);
            this.disablePanel.fadeIn();
        }
    }

}
