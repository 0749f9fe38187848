/*
 * Shows a translucent image of a dragged list item that follows the pointer, and on a rejected
 * drag slides back toward its start before removing itself. All state is static, so every instance
 * shares one image, item, position and timer, and a new drag overwrites the last. createImage must
 * run before moveItem, paint or kill, since they read the image or start position it sets.
 * rejectDrag starts the Swing timer whose ticks in actionPerformed animate the return.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.list;

import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.image.ImageConsumer;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelKillable;

import java.awt.AlphaComposite;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

import javax.swing.Timer;

public class DragableItem extends JPanelKillable implements ActionListener, ImageConsumer {

    private static final long serialVersionUID = 1L;
    private static BufferedImage theImage;
    private static ListViewItem theItem;
    private static Point theStartPos;
    private static Timer theAnimationTimer;
    private static long theStartTime;
    private static Point theEndPos;
    private static boolean isAnimating = false;

    public DragableItem(ListViewItem item) {
        setItem(item);
    }

    public void createImage(BufferedImage aImage) {
        theImage = aImage;
        Point p = theItem.getAbsolutPos();
        // Places the image 5 pixels left of the item and centred on its y: an item at (100,40)
        // with a 20-pixel-high image starts at (95,30).
        theStartPos = new Point((int) p.getX() - 5, (int) p.getY() - theImage.getHeight() / 2);
        setLocation(theStartPos);
        setSize(theImage.getWidth(), theImage.getHeight());
    }

    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        super.kill();
        theImage.flush();
        theImage = null;
        theItem = null;
        theStartPos = null;
        if (theAnimationTimer != null) {
            theAnimationTimer.stop();
        }
        theAnimationTimer = null;
        theEndPos = null;
    }

    public void moveItem(double dx, double dy) {
        // Offsets are subtracted from the start, so a positive dx moves the image left.
        setLocation((int) (theStartPos.getX() - dx), (int) (theStartPos.getY() - dy));
    }

    public void setItem(ListViewItem item) {
        theItem = item;
    }

    public void stopAllAnimations(ListViewItem item) {
        // Clearing the flag first makes any pending tick return without moving the image.
        isAnimating = false;
        if (theAnimationTimer != null) {
            theAnimationTimer.stop();
            theAnimationTimer = null;
        }
        setItem(item);
    }

    @Override
    public void paint(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.8f));
        g2.drawImage(theImage, new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f), null);
    }

    public void rejectDrag() {
        theEndPos = new Point(getX(), getY());
        isAnimating = true;
        ensureTimer();
    }

    private void ensureTimer() {
        if (theAnimationTimer == null) {
            theAnimationTimer = new Timer(AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader()
                .getAttribute("animationRate")), this);
            theAnimationTimer.setRepeats(true);
            // The start time is set only when a new timer is made, so elapsed time counts from the
            // first rejectDrag since the timer was last cleared.
            theStartTime = System.currentTimeMillis();
            theAnimationTimer.start();
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (!isAnimating) {
            return;
        }
        long cTime = System.currentTimeMillis();
        long dt = cTime - theStartTime;
        // Once animationTime has passed, the image is hidden, the item is told its drag item
        // returned, and the image is removed from its repainted parent.
        if (dt > AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
            "animationTime"))) {
            theAnimationTimer.stop();
            setVisible(false);
            theItem.dragItemReturned();
            getParent().repaint(32L);
            getParent().remove(this);
            theAnimationTimer = null;
        } else {
            double p = (double) dt
                / AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
                    "animationTime"));
            // Maps progress 0..1 to sin of π/4..π/2, about 0.707 to 1, so the first tick jumps
            // about 71% of the way back and the rest eases in. Start x 0 and end x 100 give x 29
            // at first, then move to 0.
            p = Math.sin(Math.PI / 4d + (Math.PI / 4) * p);

            double dx = theEndPos.getX() - theStartPos.getX();
            dx = dx * p;
            double dy = theEndPos.getY() - theStartPos.getY();
            dy = dy * p;
            setLocation((int) (theEndPos.getX() - dx), (int) (theEndPos.getY() - dy));
        }
    }

    @Override
    public void loadImages() {

    }

    @Override
    public void clearImages() {

    }
}
