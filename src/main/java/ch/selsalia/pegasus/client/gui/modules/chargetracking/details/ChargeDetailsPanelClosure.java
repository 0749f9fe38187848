/*
 * Looks up the scan document tied to the panel's current charge, downloads its file inside
 * loadData, and returns it wrapped in a ViewNode. The RemoteLoader from getInvoker then opens that
 * file with the desktop's default application. Every outcome, including errors, ends with the
 * panel re-enabled.
 */
package ch.selsalia.pegasus.client.gui.modules.chargetracking.details;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.io.FileTransferListener;
import ch.selsalia.pegasus.client.io.FileTransferUtil;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.OrderServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.document.DocumentScanComplete;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeReference;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;

/*
 * Downloads the purchase PDF scan of the current charge and opens it.
 */
class ChargeDetailsPanelClosure extends ThreadSafeExecutable {
    /**
     * The panel supplies the charge node to read from and is the parent of every error dialog.
     */
    final ChargeDetailsPanel panel;

    ChargeDetailsPanelClosure(final ChargeDetailsPanel panel) {
        this.panel = panel;
    }

    @Override
    public Node<?> loadData() throws Exception {
        ArticleChargeComplete charge = this.panel.chargeNode
                .getValue(ArticleChargeComplete.class);
        // The scan is found by a reference built from the charge id alone; getValue unwraps the
        // service result.
        DocumentScanComplete documentScan = ServiceManagerRegistry
                .getService(OrderServiceManager.class)
                .findScanDocument(new ArticleChargeReference(charge.getId())).getValue();
        PegasusFileComplete file = documentScan.getFileData();
        // downloaded stays null when the scan carries no file data, and the callback turns that
        // null into the not-found dialog rather than an error.
        File downloaded = null;
        if (file != null) {
            // An empty listener array means the download runs without progress listeners.
            downloaded = FileTransferUtil.download(file, new FileTransferListener[0]);
        }
        // The File, or null, is wrapped in a ViewNode so it can travel as the Node that
        // remoteObjectLoaded reads back with a cast.
        ViewNode<File> fileNode = new ViewNode<>("");
        fileNode.setValue(downloaded, 0L);
        return fileNode;
    }

    @Override
    public RemoteLoader getInvoker() {
        return new RemoteLoader() {

            @Override
            public void remoteObjectLoaded(Node<?> node) {
                File downloaded = (File) node.getValue();
                if (downloaded != null) {
                    try {
                        // A failure to open the downloaded file is shown as a dialog instead of
                        // propagating, so the panel is still re-enabled below.
                        Desktop.getDesktop().open(downloaded);
                    } catch (IOException e) {
                        InnerPopupFactory.showErrorDialog(e, panel);
                    }
                } else {
                    InnerPopupFactory.showErrorDialog("Purchase PDF scan for charge not found", panel);
                }
                panel.setEnabled(true);
            }

            @Override
            public void errorOccurred(ClientException e) {
                InnerPopupFactory.showErrorDialog("Unable to load Purchase PDF for charge", panel);
                panel.setEnabled(true);
            }
        };
    }

    @Override
    public long getID() {
        return 0L;
    }
}
