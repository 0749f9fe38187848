/*
 * Generic edit insert whose widgets sit in the inherited viewport under CreepyLayout and write
 * straight into their bound nodes. Validation always passes, so confirming closes the popup with
 * an empty value array and cancelling closes it with null. Questions about focus and mouse
 * containment are passed on to the viewport's children.
 */
package ch.selsalia.pegasus.client.gui.utils.popup.myway;

import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.focus.Focusable;
import ch.selsalia.pegasus.client.gui.utils.layout.CreepyLayoutConstraints;
import ch.selsalia.pegasus.client.gui.utils.popup.MouseConsumer;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

public class SimpleEditPopupInsert extends PopupInsert1 {

    private static final long serialVersionUID = 1L;

    public void add(final JComponent comp, final CreepyLayoutConstraints constraint) {
        // Puts the component inside the scrolled viewport rather than on the insert itself, so
        // CreepyLayout and the border setters apply to it.
        getViewPort().add(comp, constraint);
    }

    /*
     * (non-Javadoc)
     * @see ch.selsalia.pegasus.client.gui.utils.focus.Focusable#tryToGrabFocus()
     */
    @Override
    public boolean tryToGrabFocus() {
        return true;
    }

    /*
     * (non-Javadoc)
     * @see ch.selsalia.pegasus.client.gui.utils.focus.Focusable#getFocusComponents()
     */
    @Override
    public List<Component> getFocusComponents() {
        final List<Component> a = new ArrayList<Component>();
        // The viewport is always the inherited Viewport, which implements Focusable, so this check
        // always passes and its Focusable children are collected.
        if (getViewPort() instanceof Focusable) {
            CheckedListAdder.addToList(a, (Focusable) getViewPort());
        }
        return a;
    }

    /*
     * (non-Javadoc)
     * @see ch.selsalia.pegasus.client.gui.utils.popup.IPopUpInsert#isClosableWithEnter()
     */
    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    /*
     * (non-Javadoc)
     * @see ch.selsalia.pegasus.client.gui.utils.popup.IPopUpInsert#getValues(ch.selsalia.pegasus.client.gui.utils.popup.PopupAction)
     */
    @Override
    public Object[] getValues(final PopupAction isOK) {
        // Callers can tell cancel from confirm by the result alone: null for cancel, an empty
        // array for confirm.
        if (isOK == PopupAction.CANCEL) {
            return null;
        }
        return new Object[] {};
    }

    /*
     * (non-Javadoc)
     * @see ch.selsalia.pegasus.client.gui.utils.popup.IPopUpInsert#isInnerComponent(java.awt.Component)
     */
    @Override
    public boolean isInnerComponent(final Component c) {
        for (final Component comp : getViewPort().getComponents()) {

            if (comp instanceof MouseConsumer) {
                // Returns true for the first child that claims the component. Children that are
                // not MouseConsumer are never asked.
                final boolean b = ((MouseConsumer) comp).isInnerComponent(c);
                if (b) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean validateContent() {
        return true;
    }
}
