/*
 * Performs the truck screen's server work: reloading, updating and creating trucks, preloading
 * master data, and producing blank nodes. Each remote operation is wrapped in a
 * ThreadSafeExecutable and run by ThreadSafeLoader off the caller's thread. On success the node's
 * value is swapped for the DTO the server returns, and updateNode is called so views bound to that
 * node refresh. The node is then handed to the given RemoteLoader. Reset and empty-node creation
 * run synchronously and give each new DTO a fresh client id.
 */
package ch.selsalia.pegasus.client.gui.modules.truck;

import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.tracking.TruckServiceManager;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.tracking.TruckComplete;
import ch.selsalia.pegasus.server.core.dtos.tracking.TruckTypeComplete;

public class TruckModuleDataHandler extends DefaultDataHandler<TruckComplete, TruckComplete> {

    public TruckModuleDataHandler(long loadingId, ScreenTableView tableView) {
        super(loadingId, tableView);
    }

    @Override
    public String getRemoteValidationText() {
        return null;
    }

    @Override
    public boolean reloadDataBeforeOpening(final Node node, final RemoteLoader listener,
            final ProgressListener progressListener) {
        // The progress message is shown before the asynchronous load starts.
        showMessage(progressListener, "Refresh Truck");
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                TruckComplete truck = (TruckComplete) node.getValue(TruckComplete.class);
                // Fetches the server's current copy of the truck held in the node.
                TruckComplete ntruck = ServiceManagerRegistry.getService(TruckServiceManager.class)
                        .getTruck(truck).getValue();
                // Old values are removed before the new DTO is set, so nothing from the previous
                // DTO stays attached; updateNode then notifies listeners.
                node.removeExistingValues();
                node.setValue(ntruck, 0L);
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
        // Returns true at once; the listener receives the refreshed node once the load finishes.
        return true;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void updateData(final Node<TruckComplete> node, RemoteLoader model, ProgressListener l) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                TruckComplete d = node.getValue(TruckComplete.class);
                TruckComplete dto = ServiceManagerRegistry.getService(TruckServiceManager.class)
                        .update(d).getValue();
                node.removeExistingValues();
                node.setValue(dto, 0L);
                node.updateNode();
                return node;
            }

            @Override
            public RemoteLoader getInvoker() {
                return model;
            }

            @Override
            public long getID() {
                // A time-based id gives each update its own id, while the other operations use 0.
                return System.currentTimeMillis();
            }
        };
        ThreadSafeLoader.run(run);
    }

    @Override
    public Node<TruckComplete> createEmptyNode() {
        TruckComplete d = new TruckComplete();
        // ADTO.getNextId gives the unsaved DTO a client-side identity.
        d.setClientOId(ADTO.getNextId());
        return INodeCreator.getDefaultImpl().getNode4DTO(d, false, false);
    }

    @Override
    public void createNewData(final Node<TruckComplete> node, RemoteLoader model, boolean sameNode,
            ProgressListener l) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                TruckComplete d = node.getValue(TruckComplete.class);
                // When no location was chosen, the user's current location is added before the
                // create, so the truck sent to the server always has at least one eligible
                // location.
                if (d.getEligibleLocations().isEmpty()) {
                    d.getEligibleLocations().add(
                            ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentLocation().getValue());
                }
                TruckComplete dto = ServiceManagerRegistry.getService(TruckServiceManager.class).create(d).getValue();

                node.removeExistingValues();
                node.setValue(dto, 0L);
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
    public void loadMasterData(final long id, RemoteLoader loader, final ProgressListener pl) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // The maximum of 3 matches the three showNextMessage steps, one per cached load
                // below.
                setCurrentLoadMaximum(3);
                showNextMessage(pl);
                // These calls only fill the caches; their results are discarded.
                ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSettingsCached();
                showNextMessage(pl);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(TruckTypeComplete.class);
                showNextMessage(pl);
                ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getAllLocationsCached();
                // An empty node marks completion, since the data lives in the caches.
                return new Node<>();
            }

            @Override
            public RemoteLoader getInvoker() {
                // Results go to the handler's own model field, not to the loader argument.
                return TruckModuleDataHandler.this.model;
            }

            @Override
            public long getID() {
                // Passes the caller's id through, so the screen can match the result to its
                // loading request.
                return id;
            }

        };
        ThreadSafeLoader.run(run);
    }

    @Override
    public Node<TruckComplete> resetData(Node<TruckComplete> node) {
        // Ignores the given node and returns a fresh one holding a new, empty truck.
        TruckComplete n = new TruckComplete();
        n.setClientOId(ADTO.getNextId());
        return INodeCreator.getDefaultImpl().getNode4DTO(n, true, false);
    }

    @Override
    public Class<TruckComplete> getCommittingClass() {
        return TruckComplete.class;
    }

    @Override
    public void doRemoteValidation(Node<TruckComplete> node, RemoteLoader listener, ProgressListener l,
            boolean validateAll) {
    }

}
