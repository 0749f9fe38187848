/*
 * An insert that adds no components of its own, offers no focus targets, returns no values and
 * treats no component as inner.
 */
package ch.selsalia.pegasus.client.gui.utils.popup.myway;

import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;

import java.awt.Component;
import java.util.List;

public class FileChooserPopupInsert extends PopupInsert1 {

    private static final long serialVersionUID = 1L;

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
        // Returns null rather than an empty list, so callers must handle null.
        return null;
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
        // Because this is false, the inherited enterPressed never hides the popup, whatever action
        // is passed.
        return false;
    }

    /*
     * (non-Javadoc)
     * @see ch.selsalia.pegasus.client.gui.utils.popup.IPopUpInsert#enterPressed()
     */
    @Override
    public void enterPressed(final PopupAction isOK) {
    }

}
