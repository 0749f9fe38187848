/*
 * Base for tools that open a smart screen from outside. It holds the main frame, batch list and
 * print insert that subclasses use, and handles popup closing, remote loading and error display.
 * The first call to popUpClosed marks the tool closed and hides any dependent popup, and later
 * calls return at once. Remote load results go to the print insert when one is set. Load errors
 * become a fatal, OK-only popup centred on the screen. Subclasses supply execute, which opens the
 * tool over a parent component.
 */
package ch.selsalia.pegasus.client.gui.hud.externopentool;

import ch.selsalia.pegasus.client.MainFrame;
import ch.selsalia.pegasus.client.gui.batch.BatchList;
import ch.selsalia.pegasus.client.gui.hud.smartscreen.SmartScreen;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.popup.IPopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.CancelOkStringPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.PrintPopupInsert;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.general.IUniversal;

import java.awt.Component;
import java.awt.Dimension;

public abstract class SmartExternOpenTool<T extends IUniversal> implements SmartScreen<T>, InnerPopUpListener2,
        RemoteLoader {

    protected MainFrame mainFrame;

    /**
     * Set by subclasses; while it is null, loaded remote objects are dropped.
     */
    protected PrintPopupInsert insert;

    private InnerPopUp2 dependantPopup;

    /**
     * Never reset here, so each instance reacts to closing only once.
     */
    private boolean isClosed = false;

    protected BatchList<?, ?> batchList;

    /**
     * Public, static and mutable: one change affects the size of every later error popup from
     * every tool. It defaults to 450 wide and 600 high.
     */
    public static Dimension preferredSmartScreenPopupSize = new Dimension(450, 600);

    /**
     * @param component
     *            Parent Component
     */
    public abstract void execute(final Component component);

    public void setBatchList(final BatchList<?, ?> batchList) {
        this.batchList = batchList;
    }

    public BatchList<?, ?> getBatchList() {
        return batchList;
    }

    /**
     * Sets the view of the popup together with the current batch list.
     */
    protected void setView(final IPopUpInsert view, final InnerPopUp2 pop) {
        // Passes the current batch list along with the view, which is null if setBatchList was
        // never called.
        pop.setView(view, batchList);
    }

    public void setMainFrame(final MainFrame frame) {
        mainFrame = frame;
    }

    public MainFrame getMainFrame() {
        return mainFrame;
    }

    @Override
    public void popUpClosed(final InnerPopUp2 source, final Object... xargs) {
        if (isClosed) {
            return;
        }
        isClosed = true;
        // Closing this tool's popup also hides the popup registered through setDependantPopup.
        if (dependantPopup != null) {
            dependantPopup.hidePopUp();
        }
        if (xargs == null) {
            return;
        }
    }

    @Override
    public void startDataDownload() {
    }

    public void setDependantPopup(final InnerPopUp2 popup) {
        dependantPopup = popup;
    }

    @Override
    public void remoteObjectLoaded(final Node<?> node) {
        if (insert != null) {
            insert.remoteObjectLoaded(node);
        }
    }

    @Override
    public void errorOccurred(final ClientException exception) {
        // Shows the exception message as a fatal popup over the main frame.
        showErrorPopUp(exception.getMessage(), PopupType.FATAL, mainFrame);
    }

    public void showErrorPopUp(final String message, final PopupType popupType, final Component parentComponent) {
        final InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        final CancelOkStringPopupInsert insertView = new CancelOkStringPopupInsert(message);
        // Only the OK button is enabled, so the user can acknowledge the error but not cancel it.
        pop.enableButtons(true);
        pop.enableOKButton(true);
        pop.enableCancelButton(false);

        setView(insertView, pop);

        // Uses the shared preferred size for the popup and centres it on the screen relative to
        // the parent component.
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
                parentComponent, popupType);

    }
}
