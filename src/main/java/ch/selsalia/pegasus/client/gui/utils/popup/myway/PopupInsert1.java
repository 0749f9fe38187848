/*
 * Base panel for popup contents: a fadable panel whose laid-out child is a scroll pane wrapping a
 * content viewport. Subclasses put their widgets in the viewport from getViewPort. The border
 * setters tune the viewport's default CreepyLayout, and setUserPrefSize can fix the preferred size
 * per axis. The hosting InnerPopUp2 arrives through setInnerPopUp and is needed by enterPressed,
 * which closes the popup with getValues only when validateContent agrees. popupClosed then kills
 * the panel once.
 */
package ch.selsalia.pegasus.client.gui.utils.popup.myway;

import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.ScrollPane;
import ch.selsalia.pegasus.client.gui.utils.Selectable;
import ch.selsalia.pegasus.client.gui.utils.focus.Focusable;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.layout.CreepyLayout;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelFadable;
import ch.selsalia.pegasus.client.gui.utils.popup.IPopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.laf.LafLoader;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

public abstract class PopupInsert1 extends JPanelFadable implements IPopUpInsert {

    private static final long serialVersionUID = 1L;

    private final ScrollPane pane = new ScrollPane();

    private final JPanel contentPane = new Viewport();

    /**
     * -1 means the preferred width follows the viewport's content; any other value overrides it.
     * userPrefHeight works the same way.
     */
    private int userPrefWidth = -1;

    private int userPrefHeight = -1;

    protected int border = 10;

    protected InnerPopUp2 popup;

    public PopupInsert1() {
        setProgress(1);
        // One look-and-feel colour is applied to the viewport, both scroll bars and the scroll
        // pane, so the whole content area shares one background.
        final Color bc =
                AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                        "innerpopup_extension_background"));
        contentPane.setBackground(bc);
        pane.getHorizontalScrollBar().setBackground(bc);
        pane.getVerticalScrollBar().setBackground(bc);
        pane.setBackground(bc);
        pane.setViewportView(contentPane);
        contentPane.setLayout(new CreepyLayout());
        setLayout(new Layout());
        add(pane);
    }

    public void setInnerBorderHorizontal(final int ihb) {
        // Forwards only while the viewport still uses CreepyLayout. When a subclass swaps the
        // viewport layout, as AnimatedPopupInsert does, this setter and the three below do
        // nothing.
        if (contentPane.getLayout() instanceof CreepyLayout) {
            ((CreepyLayout) contentPane.getLayout()).setInnerBorderHorizontal(ihb);
        }
    }

    public void setOuterBorderHorizontal(final int ohb) {
        if (contentPane.getLayout() instanceof CreepyLayout) {
            ((CreepyLayout) contentPane.getLayout()).setOuterBorderHorizontal(ohb);
        }
    }

    public void setInnerBorderVertical(final int ivb) {
        if (contentPane.getLayout() instanceof CreepyLayout) {
            ((CreepyLayout) contentPane.getLayout()).setInnerBorderVertical(ivb);
        }
    }

    public void setOuterBorderVertical(final int ovb) {
        if (contentPane.getLayout() instanceof CreepyLayout) {
            ((CreepyLayout) contentPane.getLayout()).setOuterBorderVertical(ovb);
        }
    }

    public JPanel getViewPort() {
        return contentPane;
    }

    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            int w = 0;
            int h = 0;
            // Each axis is decided on its own. With setUserPrefSize(300, -1) and a viewport
            // preferring 250x180, the result is 300x180.
            if (userPrefWidth == -1) {
                w += contentPane.getPreferredSize().getWidth();
            }
            else {
                w = userPrefWidth;
            }
            if (userPrefHeight == -1) {
                h += contentPane.getPreferredSize().getHeight();
            }
            else {
                h = userPrefHeight;
            }
            return new Dimension(w, h);
        }

        @Override
        public void layoutContainer(final Container parent) {
            pane.setLocation(0, 0);
            // The scroll pane always fills the whole insert; sizing the viewport inside it is left
            // to the scroll pane.
            pane.setSize(parent.getWidth(), parent.getHeight());
        }

    }

    /**
     * Content panel inside the scroll pane that exposes its Focusable children to the focus
     * handling.
     */
    private class Viewport extends JPanel implements Focusable {

        private static final long serialVersionUID = 1L;

        /*
         * (non-Javadoc)
         * @see ch.selsalia.pegasus.client.gui.utils.focus.Focusable#getFocusComponents()
         */
        @Override
        public List<Component> getFocusComponents() {
            // Only direct children that implement Focusable are passed on, in component order.
            // CheckedListAdder decides what each one contributes to the list.
            final List<Component> a = new ArrayList<Component>();
            for (final Component c : getComponents()) {
                if (c instanceof Focusable) {
                    CheckedListAdder.addToList(a, (Focusable) c);
                }
            }
            return a;
        }

        /*
         * (non-Javadoc)
         * @see ch.selsalia.pegasus.client.gui.utils.focus.FocusIndicator#setVisibleContainer(ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer)
         */
        @Override
        public void setVisibleContainer(final VisibleContainer pane) {
        }

        /*
         * (non-Javadoc)
         * @see ch.selsalia.pegasus.client.gui.utils.Selectable#getSelectDelegationComponent ()
         */
        @Override
        public Selectable getSelectDelegationComponent() {
            return null;
        }

        /*
         * (non-Javadoc)
         * @see ch.selsalia.pegasus.client.gui.utils.focus.Focusable#requestFocusInWindowNow()
         */
        @Override
        public void requestFocusInWindowNow() {
            // Hands focus to the first Focusable child only and then stops. With no such child,
            // nothing happens.
            for (final Component c : getComponents()) {
                if (c instanceof Focusable) {
                    ((Focusable) c).requestFocusInWindowNow();
                    return;
                }
            }
        }

    }

    /*
     * (non-Javadoc)
     * @see ch.selsalia.pegasus.client.gui.utils.popup.IPopUpInsert#setUserPrefSize(int, int)
     */
    @Override
    public void setUserPrefSize(final int w, final int h) {
        // Passing -1 for an axis returns it to the content-driven size.
        userPrefWidth = w;
        userPrefHeight = h;
    }

    /*
     * (non-Javadoc)
     * @see ch.selsalia.pegasus.client.gui.utils.popup.IPopUpInsert#setInnerPopUp(ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2)
     */
    @Override
    public void setInnerPopUp(final InnerPopUp2 ip) {
        popup = ip;
    }

    @Override
    public InnerPopUp2 getInnerPopUp() {
        return popup;
    }

    /*
     * (non-Javadoc)
     * @see ch.selsalia.pegasus.client.gui.utils.focus.Focusable#tryToGrabFocus()
     */
    @Override
    public abstract boolean tryToGrabFocus();

    /*
     * (non-Javadoc)
     * @see ch.selsalia.pegasus.client.gui.utils.focus.Focusable#getFocusComponents()
     */
    @Override
    public abstract List<Component> getFocusComponents();

    /*
     * (non-Javadoc)
     * @see ch.selsalia.pegasus.client.gui.utils.popup.IPopUpInsert#isClosableWithEnter()
     */
    @Override
    public abstract boolean isClosableWithEnter();

    /*
     * (non-Javadoc)
     * @see ch.selsalia.pegasus.client.gui.utils.popup.IPopUpInsert#getValues(ch.selsalia.pegasus.client.gui.utils.popup.PopupAction)
     */
    @Override
    public abstract Object[] getValues(PopupAction action);

    /*
     * (non-Javadoc)
     * @see ch.selsalia.pegasus.client.gui.utils.popup.IPopUpInsert#isInnerComponent(java.awt.Component)
     */
    @Override
    public abstract boolean isInnerComponent(Component c);

    @Override
    public boolean usePictureBorder() {
        return false;
    }

    @Override
    public abstract boolean validateContent();

    /*
     * (non-Javadoc)
     * @see ch.selsalia.pegasus.client.gui.utils.popup.IPopUpInsert#enterPressed()
     */
    @Override
    public void enterPressed(final PopupAction isOK) {
        // setInnerPopUp must have been called first, because popup is dereferenced whenever
        // validation passes. When validation fails, the popup stays open and getValues is not
        // called.
        if (validateContent()) {
            popup.hidePopUp(getValues(isOK));
        }
    }

    /*
     * (non-Javadoc)
     * @see ch.selsalia.pegasus.client.gui.utils.popup.IPopUpInsert#popupClosed()
     */
    @Override
    public void popupClosed() {
        // Closing the popup always kills the insert, so each insert is finished after one close.
        kill();
    }

    /*
     * (non-Javadoc)
     * @see ch.selsalia.pegasus.client.gui.utils.Killable#kill()
     */
    @Override
    public void kill() {
        // This guard makes kill idempotent, so popupClosed and explicit kill calls can both run
        // without harm.
        if (isKilled()) {
            return;
        }
        super.kill();
    }

}
