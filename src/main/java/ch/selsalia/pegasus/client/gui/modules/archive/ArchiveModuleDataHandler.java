/*
 * Loads and saves archives for the archive table through ArchiveServiceManager. Each remote step
 * is wrapped in a ThreadSafeExecutable handed to ThreadSafeLoader. For update, create and reload,
 * its loadData calls the service, replaces the node's values with the returned ArchiveComplete at
 * index 0 and refreshes the node, so the table holds the server's copy. New rows start from
 * createEmptyNode, and reloadDataBeforeOpening swaps the light table entry for the full archive.
 */
package ch.selsalia.pegasus.client.gui.modules.archive;

import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.archive.ArchiveServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.archive.ArchiveComplete;
import ch.selsalia.pegasus.server.core.dtos.archive.ArchiveLight;
import ch.selsalia.pegasus.server.core.dtos.archive.ArchiveReference;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Timestamp;

public class ArchiveModuleDataHandler extends DefaultDataHandler<ArchiveReference, ArchiveComplete> {

    public ArchiveModuleDataHandler(long id, ScreenTableView tableView) {
        super(id, tableView);
    }

    @Override
    public String getRemoteValidationText() {
        // No remote validation text is provided, matching the empty doRemoteValidation below.
        return null;
    }

    @Override
    public void updateData(Node<ArchiveReference> node, RemoteLoader model,
            ProgressListener progressListener) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {
                // Sends the node's ArchiveComplete to the service and puts the updated copy back
                // in its place.
                ArchiveComplete archive = node.getValue(ArchiveComplete.class);
                ArchiveServiceManager service = ServiceManagerRegistry.getService(ArchiveServiceManager.class);
                ArchiveComplete dto = service.updateArchive(archive);
                // Old values are removed before the server copy is set, so the node holds only
                // that copy.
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
                // A fresh timestamp is returned as the id on each call.
                return System.currentTimeMillis();
            }
        };
        ThreadSafeLoader.run(run);
    }

    @Override
    public Node<ArchiveComplete> createEmptyNode() {
        ArchiveComplete archive = new ArchiveComplete();
        // Gives the new archive a client id from ADTO.getNextId and a transaction period that
        // starts and ends at the current time.
        archive.setClientOId(ADTO.getNextId());
        archive.setTransactionStartDate(new Timestamp(System.currentTimeMillis()));
        archive.setTransactionEndDate(new Timestamp(System.currentTimeMillis()));
        return INodeCreator.getDefaultImpl().getNode4DTO(archive, false, false);
    }

    @Override
    public void createNewData(Node<ArchiveComplete> node, RemoteLoader model, boolean sameNode,
            ProgressListener progressListener) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                ArchiveComplete archive = node.getValue(ArchiveComplete.class);
                // An archive with no eligible location gets the current user's location added, so
                // it is never sent for creation with an empty list.
                if (archive.getEligibleLocations().isEmpty()) {
                    archive.getEligibleLocations().add(
                            ServiceManagerRegistry
                                    .getService(UserServiceManager.class).getCurrentLocation().getValue());
                }

                ArchiveServiceManager service = ServiceManagerRegistry.getService(ArchiveServiceManager.class);
                ArchiveComplete dto = service.createArchive(archive);
                // Same replacement as in updateData: the created server copy becomes the node's
                // only value.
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
    public void doRemoteValidation(Node<ArchiveReference> node, RemoteLoader listener,
            ProgressListener progressListener, boolean validateAll) {
    }

    @Override
    public void loadMasterData(long id, RemoteLoader loader, ProgressListener progressListener) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @SuppressWarnings({ "rawtypes", "unchecked" })
            @Override
            public Node<?> loadData() throws Exception {
                // Returns an empty node; no master data is fetched here.
                return new Node();
            }

            @Override
            public RemoteLoader getInvoker() {
                return model;
            }

            @Override
            public long getID() {
                return id;
            }

        };
        ThreadSafeLoader.run(run);
    }

    @Override
    public boolean reloadDataBeforeOpening(@SuppressWarnings("rawtypes") Node node, RemoteLoader listener,
            ProgressListener progressListener) {
        // Shows the refresh message before the full archive is fetched.
        showMessage(progressListener, Words.REFRESH_DATA);
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            @SuppressWarnings("unchecked")
            @Override
            public Node<?> loadData() throws Exception {
                // The table row holds only an ArchiveLight; its id is used to fetch the full
                // ArchiveComplete, which then replaces it in the node.
                ArchiveLight archiveLight = (ArchiveLight) node.getValue(ArchiveLight.class);
                ArchiveServiceManager service = ServiceManagerRegistry.getService(ArchiveServiceManager.class);
                ArchiveComplete archive = service.getArchive(new ArchiveReference(archiveLight.getId()));
                node.removeExistingValues();
                node.setValue(archive, 0);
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
        // Returns true regardless of how the load turns out.
        return true;

    }

    @Override
    public Node<ArchiveComplete> resetData(Node<ArchiveComplete> node) {
        // Unlike createEmptyNode, no client id is set and the node is built with true as the first
        // flag; the transaction period again starts and ends now.
        ArchiveComplete newArchive = new ArchiveComplete();
        newArchive.setTransactionStartDate(new Timestamp(System.currentTimeMillis()));
        newArchive.setTransactionEndDate(new Timestamp(System.currentTimeMillis()));
        return INodeCreator.getDefaultImpl().getNode4DTO(newArchive, true, false);
    }

    @Override
    public Class<ArchiveComplete> getCommittingClass() {
        return ArchiveComplete.class;
    }

}
