/*
 * Listens to a file transfer started by an OrderBreadCrumpPanelClosure3: progress changes are
 * ignored, and any transfer exception is shown as an error dialog over the parent's panel. The
 * constructor rejects a null parent, since the error path reads the panel through it.
 */
package ch.selsalia.pegasus.client.gui.modules.purchaseorder.manualcreator.details.utils;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.io.FileTransferListener;
import ch.selsalia.pegasus.client.io.FileTransferState;

import java.io.File;
import java.util.Objects;

class OrderBreadCrumpPanelClosure3x1 implements FileTransferListener {
    final OrderBreadCrumpPanelClosure3 parent;
    OrderBreadCrumpPanelClosure3x1(final OrderBreadCrumpPanelClosure3 parent) {
        Objects.requireNonNull(parent);
        this.parent = parent;
    }

    public void statusChanged(final File file, final FileTransferState state) {
    }

    public void exceptionOccurred(final Exception exception) {
        InnerPopupFactory.showErrorDialog(exception, this.parent.panel);
    }
}
