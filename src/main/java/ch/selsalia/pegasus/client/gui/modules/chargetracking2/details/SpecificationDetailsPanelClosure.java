/*
 * Background task that finds the scanned specification document of the article charge shown in the
 * panel and downloads its file. loadData reads the charge from the panel's node, asks the
 * OrderServiceManager for the scan document, downloads its file data, and wraps the resulting File
 * in a ViewNode. getInvoker returns a RemoteLoader built around this closure, so that loader can
 * reach the panel and the loaded node.
 */
package ch.selsalia.pegasus.client.gui.modules.chargetracking2.details;

import ch.selsalia.pegasus.client.io.FileTransferListener;
import ch.selsalia.pegasus.client.io.FileTransferUtil;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.OrderServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.document.DocumentScanComplete;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeReference;

import java.io.File;
import java.util.Objects;

class SpecificationDetailsPanelClosure extends ThreadSafeExecutable {
    /**
     * Holds the node whose ArticleChargeComplete value identifies the charge; the constructor
     * rejects null, so loadData can dereference it without a check.
     */
    final SpecificationDetailsPanel panel;

    /**
     * Constructor for SpecificationDetailsPanelClosure.
     *
     * @param panel the panel
     */
    SpecificationDetailsPanelClosure(final SpecificationDetailsPanel panel) {
        super();
        Objects.requireNonNull(panel);

        this.panel = panel;
    }

    @Override
    public Node<?> loadData() throws Exception {
        // The node's value must be an ArticleChargeComplete; only its id goes to the service,
        // wrapped in a new ArticleChargeReference.
        ArticleChargeComplete charge = this.panel.node
                .getValue(ArticleChargeComplete.class);
        OrderServiceManager manager = ServiceManagerRegistry
                .getService(OrderServiceManager.class);

        ArticleChargeReference ref = new ArticleChargeReference(charge.getId());

        DocumentScanComplete scan = manager.findScanDocument(ref).getValue();
        PegasusFileComplete file = scan.getFileData();
        // When the scan carries no file data, no download happens and the returned node holds a
        // null File.
        File send = null;
        if (file != null) {
            send = FileTransferUtil.download(file,
                    new FileTransferListener[0]);
        }
        // The result node has an empty name and only carries the downloaded File, or null, as its
        // value.
        ViewNode<File> fileNode = new ViewNode<File>("");
        fileNode.setValue(send, 0);
        return fileNode;
    }

    @Override
    public RemoteLoader getInvoker() {
        return new SpecificationDetailsPanelClosure1x1(this);
    }

    /**
     * Every instance reports the same constant id of 0.
     */
    @Override
    public long getID() {
        return 0;
    }
}
