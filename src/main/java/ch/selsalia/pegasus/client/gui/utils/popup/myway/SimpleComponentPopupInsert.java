/*
 * Wraps one caller-supplied component as popup content and replaces the inherited layout with a
 * BorderLayout. Enter always closes the popup with null values, since validateContent is true and
 * getValues returns null. Killing the insert also kills or detaches the wrapped component.
 */
package ch.selsalia.pegasus.client.gui.utils.popup.myway;

import ch.selsalia.pegasus.client.gui.utils.Killable;
import ch.selsalia.pegasus.client.gui.utils.focus.Focusable;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.List;

import javax.swing.JComponent;

public class SimpleComponentPopupInsert extends PopupInsert1 {

    private static final long serialVersionUID = 1L;

    private JComponent component;

    public SimpleComponentPopupInsert(final JComponent component) {
        this.component = component;
        setLayout(new BorderLayout());
        add(component);
    }

    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        // The wrapped component is killed if it supports that; otherwise it is only removed from
        // this panel. The field is then nulled, so setEnabled must not be called after kill.
        super.kill();
        if (component instanceof Killable) {
            ((Killable) component).kill();
        }
        else {
            remove(component);
        }
        component = null;
    }

    @Override
    public void setEnabled(final boolean enabled) {
        // Forwards only to the wrapped component; the insert's own enabled state is left
        // unchanged.
        component.setEnabled(enabled);
    }

    /*
     * (non-Javadoc)
     * @see ch.selsalia.pegasus.client.gui.utils.focus.Focusable#tryToGrabFocus()
     */
    @Override
    public boolean tryToGrabFocus() {
        return false;
    }

    /*
     * (non-Javadoc)
     * @see ch.selsalia.pegasus.client.gui.utils.focus.Focusable#getFocusComponents()
     */
    @Override
    public List<Component> getFocusComponents() {
        // Focus handling comes entirely from the wrapped component. A component that is not
        // Focusable yields null.
        if (component instanceof Focusable) {
            return ((Focusable) component).getFocusComponents();
        }
        else {
            return null;
        }
    }

    /*
     * (non-Javadoc)
     * @see ch.selsalia.pegasus.client.gui.utils.popup.IPopUpInsert#isClosableWithEnter()
     */
    @Override
    public boolean isClosableWithEnter() {
        return true;
    }

    /*
     * (non-Javadoc)
     * @see ch.selsalia.pegasus.client.gui.utils.popup.IPopUpInsert#getValues(ch.selsalia.pegasus.client.gui.utils.popup.PopupAction)
     */
    @Override
    public Object[] getValues(final PopupAction isOK) {
        return null;
    }

    /*
     * (non-Javadoc)
     * @see ch.selsalia.pegasus.client.gui.utils.popup.IPopUpInsert#isInnerComponent(java.awt.Component)
     */
    @Override
    public boolean isInnerComponent(final Component c) {
        return false;
    }

    @Override
    public boolean validateContent() {
        return true;
    }

}
