/*
 * Provides a toggle-skin button that is visible and active only once it is marked chosen. Pressing
 * it then opens a frameless 300×300 image preview for the Node held as the user object. Mouse
 * clicks, drags, moves, enters and exits are also passed to the parent, with coordinates converted
 * to the parent's space, so the parent still reacts to pointer activity over the indicator. Press
 * and release are not passed on.
 */
package ch.selsalia.pegasus.client.gui.utils.buttons;

import ch.selsalia.pegasus.client.gui.utils.buttons.prototypes.ToggleSkinButton_NEW;
import ch.selsalia.pegasus.client.gui.utils.image.ImagePreviewPopupInset;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.SwingUtilities;

public class ImageIndicatorButton extends ToggleSkinButton_NEW implements ButtonListener {

    private static final long serialVersionUID = 1L;

    /**
     * Selects the skin variant and decides whether paint draws anything and whether a press opens
     * the preview.
     */
    private boolean isChosen;

    public ImageIndicatorButton() {
        super(DefaultSkins.ImageIndicatorIcon);
        addButtonListener(this);
    }

    /**
     * Does not repaint, so a change shows on the next paint.
     */
    public void setChosen(boolean i) {
        isChosen = i;
    }

    @Override
    public Dimension getPreferredSize() {
        // The size follows the skin image for the current state and chosen flag.
        return new Dimension(getSkin().getImage(state, isChosen).getWidth(), getSkin().getImage(state, isChosen).getHeight());
    }

    @Override
    public void paint(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // When not chosen, nothing is painted and the area stays empty.
        if (isChosen) {
            getSkin().paint(g2, 0, 0, state, isChosen);
        }
    }

    /**
     * Only the coordinates are moved into the target's space. The source component, time,
     * modifiers, click count and button are copied. For a button at (20,5) inside its parent, a
     * click at (3,4) becomes (23,9).
     */
    private MouseEvent transformMouseEvent(MouseEvent e, Component target) {
        Point np = SwingUtilities.convertPoint(this, new Point(e.getX(), e.getY()), target);
        return new MouseEvent(e.getComponent(), e.getID(), e.getWhen(), e.getModifiers(), (int) np.getX(), (int) np.getY(),
                        e.getClickCount(), e.isPopupTrigger(),
                        e.getButton());
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        super.mouseClicked(e);
        // The parent receives the event only if it implements the matching listener type.
        if (getParent() instanceof MouseListener) {
            ((MouseListener) getParent()).mouseClicked(transformMouseEvent(e, getParent()));
        }
    }

    @Override
    public void mouseDragged(MouseEvent e) {
        super.mouseDragged(e);
        if (getParent() instanceof MouseMotionListener) {
            ((MouseMotionListener) getParent()).mouseDragged(transformMouseEvent(e, getParent()));
        }
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        super.mouseEntered(e);
        if (getParent() instanceof MouseListener) {
            ((MouseListener) getParent()).mouseEntered(transformMouseEvent(e, getParent()));
        }
    }

    @Override
    public void mouseExited(MouseEvent e) {
        super.mouseExited(e);
        if (getParent() instanceof MouseListener) {
            ((MouseListener) getParent()).mouseExited(transformMouseEvent(e, getParent()));
        }
    }

    @Override
    public void mouseMoved(MouseEvent e) {
        super.mouseMoved(e);
        if (getParent() instanceof MouseMotionListener) {
            ((MouseMotionListener) getParent()).mouseMoved(transformMouseEvent(e, getParent()));
        }
    }

    /**
     * These only delegate to the superclass and are not forwarded to the parent.
     */
    @Override
    public void mousePressed(MouseEvent e) {
        super.mousePressed(e);
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        super.mouseReleased(e);
    }

    @Override
    public void buttonPressed(Button source, int x, int y) {
        // Opens nothing unless chosen. The user object must be a Node, because it is cast when the
        // preview inset is built.
        if (isChosen) {
            InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
            popUp.setAttributes(source, true, true, Words.ImagePreview);
            // The preview offers only close, with no cancel button, and shows a fixed 300×300
            // frameless popup at the press point.
            popUp.hideCancelButton();
            popUp.setView(new ImagePreviewPopupInset(null, (Node) getUserObject()));
            popUp.showPopUp(x, y, 300, 300, this, source, PopupType.FRAMELESS);
        }
    }

}
