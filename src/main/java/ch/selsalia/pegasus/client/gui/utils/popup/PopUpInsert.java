/*
 * Base panel for popup content. It holds the link to the hosting InnerPopUp2 and an optional user
 * size. It implements the default Enter flow, where validateContent gates getValues and the result
 * is passed to hidePopUp. Each insert starts fully visible at progress 1.0 and non-opaque. As a
 * RemoteLoader it ignores loaded nodes by default and routes load errors to an error dialog
 * anchored on the insert.
 */
package ch.selsalia.pegasus.client.gui.utils.popup;

import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelFadable;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;

import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public abstract class PopUpInsert extends JPanelFadable implements IPopUpInsert, RemoteLoader {

    private static final long serialVersionUID = 1L;
    public InnerPopUp2 popup;
    /**
     * Both stay null until setUserPrefSize sets them together.
     */
    protected Integer userPrefHeight;
    protected Integer userPrefWidth;
    /**
     * Padding in pixels; LoadablePopupInsert uses it to offset its message label.
     */
    protected int border = 10;
    protected List<String> requiredConfigEntries;

    public PopUpInsert() {
        setProgress(1.0f);
        setOpaque(false);
        requiredConfigEntries = new ArrayList<>();
    }

    /**
     * sets the preferred dimension for this popup insert
     * 
     * @param w
     *            preferred width
     * @param h
     *            preferred height
     */
    public void setUserPrefSize(int w, int h) {
        this.userPrefHeight = h;
        this.userPrefWidth = w;
    }

    /**
     * {@inheritDoc}
     * 
     * @see java.awt.Component#setEnabled(boolean)
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The refocus runs only when enabling with a popup attached; disabling, or enabling before
        // setInnerPopUp, skips it.
        if (popup != null && enabled) {
            // does a reevaluation of the focus cycle roots, if this popup has components that have to been
            // activated later
            popup.createFocusCycle();
        }
    }

    public void setInnerPopUp(InnerPopUp2 ip) {
        this.popup = ip;
    }

    public InnerPopUp2 getInnerPopUp() {
        return popup;
    }

    /**
     * get the preferred size
     * 
     * @return the {@link Dimension} of this {@link PopUpInsert}
     */
    @Override
    public Dimension getPreferredSize() {
        // Delegates fully to the layout manager, so the preferred size is whatever the subclass's
        // layout computes.
        return this.getLayout().preferredLayoutSize(this);
    }

    /**
     * try to grab the focus<br>
     * this is called when the popup is shown
     * 
     * @return <code>true</code> if the component was able to grab the focus,<code>false</code> if not
     */
    @Override
    public abstract boolean tryToGrabFocus();

    public abstract List<Component> getFocusComponents();

    /**
     * can the popup be closed with the return key
     * 
     * @return <code>true</code> if the <InsertComponent> can be closed with the return key (a return key listener is
     *         activated in this popup), <code>false</code> if not
     */
    public abstract boolean isClosableWithEnter();

    public abstract Object[] getValues(PopupAction isOK);

    /**
     * {@inheritDoc}
     */
    @Override
    public void kill() {
        // The early return makes repeated kill calls no-ops.
        if (isKilled()) {
            return;
        }
        super.kill();
    }

    public abstract boolean isInnerComponent(Component c);

    public boolean usePictureBorder() {
        return false;
    }

    public boolean validateContent() {
        return true;
    }

    /**
     * called after a return; validates the content and closes the popup with the collected values
     * 
     * @param isOK the {@link PopupAction} the values are collected for
     */
    public void enterPressed(PopupAction isOK) {
        // If validation fails the popup stays open and getValues is never called. The popup must
        // already be attached through setInnerPopUp.
        if (validateContent()) {
            popup.hidePopUp(getValues(isOK));
        }
    }

    /**
     * called after the popup was closed
     * 
     */
    public void popupClosed() {
    }

    /**
     * Returns null rather than the requiredConfigEntries list built in the constructor.
     */
    public List<String> getRequiredConfigEntries() {
        return null;
    }

    @Override
    public void remoteObjectLoaded(Node<?> node) {
    }

    @Override
    public void errorOccurred(ClientException exception) {
        // Load errors are reported in a dialog attached to this insert, so the user sees them in
        // the popup's context.
        InnerPopupFactory.showErrorDialog(exception, this);
    }

}
