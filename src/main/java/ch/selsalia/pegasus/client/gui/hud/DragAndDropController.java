/*
 * Moves components by drag and drop inside this panel and reports when the pointer enters, leaves
 * or is released over registered target components. A press records the start point and any target
 * under the pointer. Once a drag passes a small threshold, a painted copy of the dragged component
 * follows the pointer and the enter and leave callbacks fire as it crosses targets. A release
 * fires the drop callbacks and removes the copy. The three mouse handlers share dragStarted,
 * activeTarget and phantomButton. They expect the order press, drag, release, though a drag also
 * copes with a missing press.
 */
package ch.selsalia.pegasus.client.gui.hud;

import ch.selsalia.pegasus.client.gui.hud.view.PhantomButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelFadable;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * Panel that is able to serve as a source and target for drag'n drop.
 */
public abstract class DragAndDropController extends JPanelFadable implements ButtonListener, MouseListener,
        MouseMotionListener {

    private static final long serialVersionUID = 1L;

    /**
     * Pointer position at press time, in the dragged component's own coordinates; drag offsets are
     * measured from it.
     */
    private Point dragStartPosition;

    private Point dragStartButtonLocation;

    /**
     * True from the moment the threshold is crossed until the release; the release handler acts
     * only while it is true.
     */
    private boolean dragStarted;

    /**
     * Image copy of the dragged component, added to this panel for the length of one drag.
     */
    private PhantomButton phantomButton;

    /**
     * Target currently under the pointer, or null; used to fire draggedOutOfTarget exactly once
     * when the pointer leaves it.
     */
    private JComponent activeTarget;

    /**
     * Default answer of isHidePhantomOverTarget; subclasses change it through the setter or by
     * overriding the getter.
     */
    private boolean hidePhantomOverTarget = true;

    /**
     * When true, the copy is hidden only while the pointer is in the central half of a target and
     * shown in the outer border; no setter changes it here.
     */
    private boolean smallerRectangleForButtonHide = true;

    /**
     * List of all targets the user is able to drop items on.
     *
     * @return the target objects
     */
    protected abstract List<JComponent> getTargetObjects();

    /**
     * @param target
     *            the target which the Button currently is dragged over
     * @param source
     *            the source that is the Menu button beeing dragged
     */
    protected abstract void draggedOverTarget(JComponent target, JComponent source);

    /**
     * @param target
     *            the target which the Button currently is dragged out of
     * @param source
     *            the source that is the Menu button beeing dragged
     */
    protected abstract void draggedOutOfTarget(JComponent target, JComponent source);

    /**
     * @param target
     *            the target which the Button was released on.
     * @param source
     *            the menu button beeing dragged
     */
    protected abstract void mouseReleasedOverTarget(JComponent target, JComponent source);

    protected abstract void mouseReleasedNotOverTarget(final JComponent source);

    @Override
    public void mouseMoved(final MouseEvent e) {
    }

    @Override
    public void mouseClicked(final MouseEvent e) {
    }

    @Override
    public void mousePressed(final MouseEvent e) {
        // Every handler casts the event source to JComponent and uses its parent, so the listener
        // must sit on a JComponent that has a parent.
        dragStartPosition = new Point(e.getX(), e.getY());
        dragStartButtonLocation = ((JComponent) e.getSource()).getLocation();
        boolean targetFound = false;
        final List<JComponent> targets = getTargetObjects();
        for (final JComponent target : targets) {
            // The source location is added to the event point to get the point in the source
            // parent's coordinates, which is then converted into this panel's. Target bounds are
            // in their parent's coordinates, so only targets that are direct children of this
            // panel are tested. If targets overlap, the last matching one in the list wins.
            if (target.getParent() == this
                    && target.getBounds().contains(
                            SwingUtilities.convertPoint(((JComponent) e.getSource()).getParent(),
                                    new Point(e.getX() + ((JComponent) e.getSource()).getX(), e.getY()
                                            + ((JComponent) e.getSource()).getY()), this))) {
                targetFound = true;
                activeTarget = target;
            }
        }
        if (!targetFound) {
            activeTarget = null;
        }
    }

    @Override
    public void mouseDragged(final MouseEvent e) {
        // A drag without a recorded press takes its first point as the start, so dX and dY begin
        // at zero.
        if (dragStartPosition == null) {
            dragStartPosition = new Point(e.getX(), e.getY());
        }
        final int dX = dragStartPosition.x - e.getX();
        final int dY = dragStartPosition.y - e.getY();
        // The drag starts only after a move of more than 15 pixels on either axis, so a plain
        // click never creates the copy. For example, a move of 10 right and 16 down starts it,
        // because |dY| is 16.
        if (dragStarted || Math.abs(dX) > 15 || Math.abs(dY) > 15) {
            if (!dragStarted) {
                // The copy is created once per drag and put at z-order 0, so it paints above the
                // targets.
                phantomButton = getPhantomButton((JComponent) e.getSource());
                add(phantomButton);
                setComponentZOrder(phantomButton, 0);
                dragStarted = true;
                phantomButton.setVisible(true);
            }
            boolean targetFound = false;

            // Shifts the source's own location by the pointer offset. For example, a source at
            // (100, 50) pressed at (5, 5) and dragged to (25, 5) gives dX = -20, so the copy is
            // placed at (120, 50), converted into panel coordinates.
            phantomButton.setLocation(SwingUtilities.convertPoint(((JComponent) e.getSource()).getParent(), new Point(
                    ((JComponent) e.getSource()).getX() - dX, ((JComponent) e.getSource()).getY() - dY), this));

            // Asks for a repaint within 32 ms rather than at once, which lets rapid drag events
            // merge.
            phantomButton.getParent().repaint(32);

            final List<JComponent> targets = getTargetObjects();
            for (final JComponent target : targets) {
                final Rectangle favoritesRectangle = target.getBounds();
                if (target.getParent() == this
                        && favoritesRectangle.contains(SwingUtilities.convertPoint(
                                ((JComponent) e.getSource()).getParent(),
                                new Point(e.getX() + ((JComponent) e.getSource()).getX(), e.getY()
                                        + ((JComponent) e.getSource()).getY()), this))) {
                    targetFound = true;
                    if (smallerRectangleForButtonHide) {
                        // The inner rectangle is the middle half of the target on each axis. A
                        // 200x80 target at (0, 0) gives an inner area of (50, 20, 100, 40).
                        // Integer division shrinks odd sizes: a width of 7 gives an inner width of
                        // 2.
                        final int quarterWidth = favoritesRectangle.width / 4;
                        final int quarterHeight = favoritesRectangle.height / 4;
                        Rectangle favoritesInnerRectangle = null;
                        favoritesInnerRectangle = new Rectangle(favoritesRectangle.x + quarterWidth, favoritesRectangle.y
                                + quarterHeight, 2 * quarterWidth, 2 * quarterHeight);
                        if (favoritesInnerRectangle.contains(SwingUtilities.convertPoint(
                                ((JComponent) e.getSource()).getParent(),
                                new Point(e.getX() + ((JComponent) e.getSource()).getX(), e.getY()
                                        + ((JComponent) e.getSource()).getY()), this))) {
                            phantomButton.setVisible(false);
                        } else {
                            phantomButton.setVisible(true);
                        }

                    }

                    // The callbacks fire only on a change of target, and always leave the old
                    // target before entering the new one.
                    if (activeTarget != target) {
                        if (activeTarget != null) {
                            draggedOutOfTarget(activeTarget, (JComponent) e.getSource());
                        }
                        draggedOverTarget(target, (JComponent) e.getSource());
                        activeTarget = target;
                        // When hidePhantomOverTarget is true the phantom is hidden here, unless
                        // the inner-rectangle option already decided its visibility above.
                        if (isHidePhantomOverTarget((JComponent) e.getSource())) {
                            if (!smallerRectangleForButtonHide) {
                                phantomButton.setVisible(false);
                            }
                        } else {
                            // If the subclass answers false for this source, the copy is shown on
                            // entering even when the inner-rectangle check just hid it. The next
                            // move runs that check again.
                            phantomButton.setVisible(true);
                        }
                    }
                }
            }
            // Leaving every target notifies the old one and makes the copy visible again.
            if (!targetFound && activeTarget != null) {
                draggedOutOfTarget(activeTarget, (JComponent) e.getSource());
                phantomButton.setVisible(true);
                activeTarget = null;
            }
        }
    }

    @Override
    public void mouseReleased(final MouseEvent e) {
        if (dragStarted) {
            // Marks the release as consumed, so later listeners that test isConsumed can tell it
            // ended a drag.
            e.consume();
            // check if we are lying in a target.
            boolean targetFound = false;
            final List<JComponent> targets = getTargetObjects();
            // Every target under the pointer gets mouseReleasedOverTarget, so overlapping targets
            // each receive the drop.
            for (final JComponent target : targets) {
                if (target.getParent() == this
                        && target.getBounds().contains(
                                SwingUtilities.convertPoint(((JComponent) e.getSource()).getParent(),
                                        new Point(e.getX() + ((JComponent) e.getSource()).getX(), e.getY()
                                                + ((JComponent) e.getSource()).getY()), this))) {
                    targetFound = true;
                    mouseReleasedOverTarget(target, (JComponent) e.getSource());
                }
            }
            if (!targetFound && activeTarget != null) {
                draggedOutOfTarget(activeTarget, (JComponent) e.getSource());
                activeTarget = null;
            }

            // The not-over callback fires after any leave notification for the last active target.
            // activeTarget stays set after a drop on a target, and the next press computes it
            // again.
            if (!targetFound) {
                mouseReleasedNotOverTarget((JComponent) e.getSource());
            }

            dragStarted = false;

            remove(phantomButton);
            this.repaint(32);
        }
    }

    @Override
    public void mouseEntered(final MouseEvent e) {
    }

    @Override
    public void mouseExited(final MouseEvent e) {
    }

    /**
     * Takes the dragged source so that subclasses can decide per component whether the copy hides
     * over a target.
     */
    protected boolean isHidePhantomOverTarget(final JComponent source) {
        return hidePhantomOverTarget;
    }

    protected void setHidePhantomOverTarget(final boolean hidePhantomOverTarget) {
        this.hidePhantomOverTarget = hidePhantomOverTarget;
    }

    /**
     * Paints the source into an RGB image of its own size. That image type has no alpha channel,
     * so transparent parts of the source come out opaque. A source with zero width or height makes
     * the BufferedImage constructor throw. The method also stores the new copy in the field as
     * well as returning it.
     */
    protected PhantomButton getPhantomButton(final JComponent source) {
        // create a buttoncopy that we can move around.
        final BufferedImage image = new BufferedImage(source.getWidth(), source.getHeight(), BufferedImage.TYPE_INT_RGB);
        source.paint(image.getGraphics());
        phantomButton = new PhantomButton(image);
        phantomButton.setSize(source.getWidth(), source.getHeight());
        phantomButton.setOpaque(true);
        return phantomButton;
    }

    /**
     * True only between crossing the drag threshold and the following release.
     */
    public boolean isDragStarted() {
        return dragStarted;
    }

}
