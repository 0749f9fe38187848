/*
 * Carries out the remote data operations for the document scan table. Each operation that talks to
 * the server wraps a DocumentScanServiceManager call in a ThreadSafeExecutable, runs it through
 * ThreadSafeLoader and hands the result to a RemoteLoader. After a successful call, the row's node
 * is emptied, given the DTO the server returned, and refreshed. So light rows are turned into
 * DocumentScanComplete values before editing, and saved rows reflect what the server stored.
 */
package ch.selsalia.pegasus.client.gui.modules.documentscan;

import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.DocumentScanServiceManager;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.document.DocumentScanComplete;
import ch.selsalia.pegasus.server.core.dtos.document.DocumentScanLight;
import ch.selsalia.pegasus.server.core.dtos.document.DocumentScanReference;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class DocumentScanModuleDataHandler extends DefaultDataHandler<DocumentScanLight, DocumentScanComplete> {

    public DocumentScanModuleDataHandler(long id, ScreenTableView tableView) {
        super(id, tableView);
    }

    @Override
    public String getRemoteValidationText() {
        return null;
    }

    @Override
    public void updateData(final Node<DocumentScanLight> node, final RemoteLoader model, ProgressListener l) {
        // Sends the node's DocumentScanComplete to the server and replaces the node's content with
        // the returned DTO. Each run gets the current time in milliseconds as its ID.
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                DocumentScanComplete d = node.getValue(DocumentScanComplete.class);
                DocumentScanComplete dto = ServiceManagerRegistry
                        .getService(DocumentScanServiceManager.class).updateDocumentScanData(d).getValue();
                // Old values are removed before the returned DTO is set at position 0, so the node
                // does not keep the pre-save values; updateNode then refreshes it.
                node.removeExistingValues();
                node.setValue(dto, 0);
                node.updateNode();
                return node;
            }

            @Override
            public RemoteLoader getInvoker() {
                return model;
            }

            @Override
            public long getID() {
                return System.currentTimeMillis();
            }
        };
        ThreadSafeLoader.run(run);
    }

    /**
     * The new DTO gets a client OId from ADTO.getNextId, so an unsaved scan has an identifier
     * before the server assigns one.
     */
    @Override
    public Node<DocumentScanComplete> createEmptyNode() {
        DocumentScanComplete d = new DocumentScanComplete();
        d.setClientOId(ADTO.getNextId());
        return INodeCreator.getDefaultImpl().getNode4DTO(d, false, false);
    }

    @Override
    public void createNewData(final Node<DocumentScanComplete> node, final RemoteLoader model, boolean sameNode, ProgressListener l) {
        // Same flow as updateData but calls createDocumentScanData. Unlike updateData, it reports
        // ID 0, and the sameNode flag is not read.
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            
            @Override
            public Node<?> loadData() throws Exception {
                DocumentScanComplete d = node.getValue(DocumentScanComplete.class);
                DocumentScanComplete dto = ServiceManagerRegistry.getService(DocumentScanServiceManager.class)
                        .createDocumentScanData(d).getValue();
                node.removeExistingValues();
                node.setValue(dto, 0);
                node.updateNode();
                return node;
            }
            
            @Override
            public RemoteLoader getInvoker() {
                return model;
            }
            
            @Override
            public long getID() {
                return 0;
            }
        };
        ThreadSafeLoader.run(run);
    }

    @Override
    public void loadMasterData(final long id, final RemoteLoader loader, ProgressListener progressListener) {
        // Loads no master data: the run returns an empty Node under the given id and reports to
        // the handler's own model field.
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                return new Node();
            }

            @Override
            public RemoteLoader getInvoker() {
                return DocumentScanModuleDataHandler.this.model;
            }

            @Override
            public long getID() {
                return id;
            }
        };
        ThreadSafeLoader.run(run);
    }

    @Override
    public boolean reloadDataBeforeOpening(final Node node, final RemoteLoader listener, ProgressListener progressListener) {
        // The refresh message is shown before the load starts. The method always returns true.
        showMessage(progressListener, Words.RefreshData);
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // Only the light row's id is used; the full DocumentScanComplete is fetched by
                // reference and replaces the light value in the same node.
                DocumentScanLight light = (DocumentScanLight) node.getValue(DocumentScanLight.class);
                DocumentScanComplete complete = ServiceManagerRegistry
                        .getService(DocumentScanServiceManager.class).getDocumentScanData(new DocumentScanReference(light.getId()))
                        .getValue();
                node.removeExistingValues();
                node.setValue(complete, 0);
                node.updateNode();
                return node;
            }

            @Override
            public RemoteLoader getInvoker() {
                return listener;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
        ThreadSafeLoader.run(run);
        return true;
    }

    @Override
    public Node<DocumentScanComplete> resetData(Node<DocumentScanComplete> node) {
        // Ignores the passed node and wraps a new empty DTO with no client OId. It passes true as
        // the first getNode4DTO flag, where the other factory calls here pass false.
        DocumentScanComplete n = new DocumentScanComplete();
        return INodeCreator.getDefaultImpl().getNode4DTO(n, true, false);
    }

    @Override
    public Class<DocumentScanComplete> getCommittingClass() {
        return DocumentScanComplete.class;
    }

    @Override
    public void doRemoteValidation(Node<DocumentScanLight> node, RemoteLoader listener, ProgressListener l, boolean validateAll) {

    }

}
