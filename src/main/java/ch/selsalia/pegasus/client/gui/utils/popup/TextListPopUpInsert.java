/*
 * Read-only popup that stacks one label per given string from top to bottom, each at full width.
 * It keeps no link to its host popup, takes no focus and can't be closed with Enter. Unless the
 * action is CANCEL, it returns a one-element array holding null. Its preferred size is a fixed
 * 200-pixel width by the summed label heights.
 */
package ch.selsalia.pegasus.client.gui.utils.popup;

import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class TextListPopUpInsert extends PopUpInsert {

    private static final long serialVersionUID = 1L;
    private List<TextLabel> attributes = new ArrayList<TextLabel>();

    /**
     * Labels are kept in list order in attributes, so both layout methods walk them top to bottom;
     * an empty list gives a panel of height 0.
     */
    public TextListPopUpInsert(List<String> list) {
        this.setLayout(new Layout());
        this.setOpaque(false);
        for (String t : list) {
            TextLabel l = new TextLabel(t);
            attributes.add(l);
            add(l);
        }
    }

    @Override
    public boolean usePictureBorder() {
        return true;
    }

    /**
     * {@inheritDoc}
     * 
     * @see ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert#getValues(ch.selsalia.pegasus.client.gui.utils.popup.PopupAction)
     */
    @Override
    public Object[] getValues(PopupAction isOK) {
        // CANCEL yields null, while any other action yields an array whose single element is null.
        if (isOK == PopupAction.CANCEL) {
            return null;
        }
        return new Object[1];
    }

    /**
     * {@inheritDoc}
     * 
     * @see ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert#isInnerComponent(java.awt.Component)
     */
    @Override
    public boolean isInnerComponent(Component c) {
        return false;
    }

    /**
     * {@inheritDoc}
     * 
     * @see ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert#setInnerPopUp(ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2)
     */
    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
    }

    /**
     * {@inheritDoc}
     * 
     * @see ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert#tryToGrabFocus()
     */
    @Override
    public boolean tryToGrabFocus() {
        return false;
    }

    /**
     * {@inheritDoc}
     * 
     * @see ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert#getPreferredSize()
     */
    @Override
    public Dimension getPreferredSize() {
        // Falls back to 0x0 only when the layout has been set to null.
        if (this.getLayout() != null) {
            return this.getLayout().preferredLayoutSize(this);
        }
        return new Dimension(0, 0);

    }

    private class Layout extends DefaultLayout {

        public Layout() {
        }

        @Override
        public void layoutContainer(Container parent) {
            // Each label gets the parent's full width and its preferred height, and the next label
            // starts right below it. For example, heights 16 and 20 place the labels at y=0 and
            // y=16.
            int currentY = 0;
            for (TextLabel l : attributes) {
                l.setLocation(0, currentY);
                l.setSize(parent.getWidth(), (int) l.getPreferredSize().getHeight());
                currentY += l.getHeight();
            }
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            int currentY = 0;
            for (TextLabel l : attributes) {
                // The compound += truncates to int after each label is added, so fractional
                // heights are dropped one by one.
                currentY += l.getPreferredSize().getHeight();
            }
            // The width is fixed at 200 whatever the label texts are.
            return new Dimension(200, currentY);
        }

    }

    /**
     * {@inheritDoc}
     *
     */
    @Override
    public List<Component> getFocusComponents() {
        return null;
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

}
