/*
 * Data handler for the Pick n Pay transfer table that does its work through ThreadSafeLoader, with
 * results going to a RemoteLoader. Only reloadDataBeforeOpening calls the server: it fetches a
 * fresh copy of the transfer and writes it into the same node. Update and create save nothing and
 * only hand the given node back to the caller's loader. Master data loading returns an empty node
 * with a load maximum of 0, and empty-node creation, reset and remote validation produce nothing.
 */
package ch.selsalia.pegasus.client.gui.modules.picknpay;

import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.PickNPayServiceManager;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.picknpay.PickNPayTransferComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class PickNPayModuleDataHandler extends DefaultDataHandler<PickNPayTransferComplete, PickNPayTransferComplete> {

    public PickNPayModuleDataHandler(long id, ScreenTableView tableView) {
        super(id, tableView);
    }

    @Override
    public String getRemoteValidationText() {
        // No remote validation message is ever provided.
        return null;
    }

    @Override
    public boolean reloadDataBeforeOpening(Node node, RemoteLoader listener, ProgressListener progressListener) {
        // The refresh message is shown before the load is scheduled.
        showMessage(progressListener, Words.RefreshData);
        ThreadSafeExecutable run = new ThreadSafeExecutable() {

            @Override
            public Node<?> loadData() throws Exception {
                // The node's current transfer is the key sent to PickNPayServiceManager.get for
                // the fresh copy.
                PickNPayTransferComplete group = (PickNPayTransferComplete) node
                        .getValue(PickNPayTransferComplete.class);
                PickNPayTransferComplete ngroup = ServiceManagerRegistry
                        .getService(PickNPayServiceManager.class).get(group).getValue();
                // Old values are cleared before the fresh transfer is set, so none of them stay on
                // the node.
                node.removeExistingValues();
                node.setValue(ngroup, 0);
                // Pushes the new value through the node before the same node object is returned to
                // the listener.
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
        // Returns true right after scheduling; the refreshed node reaches the listener later.
        return true;
    }

    @Override
    public void updateData(final Node<PickNPayTransferComplete> node, RemoteLoader model, ProgressListener l) {
        ThreadSafeExecutable run = new ThreadSafeExecutable() {

            @Override
            public Node<?> loadData() throws Exception {
                // Nothing is sent to the server; the node as edited is what the model receives.
                return node;
            }

            @Override
            public RemoteLoader getInvoker() {
                return model;
            }

            @Override
            public long getID() {
                // A time-based id gives each update its own load id.
                return System.currentTimeMillis();
            }

        };
        ThreadSafeLoader.run(run);
    }

    @Override
    public void createNewData(final Node<PickNPayTransferComplete> node, RemoteLoader model, boolean sameNode,
            ProgressListener l) {
        ThreadSafeExecutable run = new ThreadSafeExecutable() {

            @Override
            public Node<?> loadData() throws Exception {
                // Like updateData, creating returns the node unchanged without a service call.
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

    @Override
    public Node<PickNPayTransferComplete> createEmptyNode() {
        // No blank transfer is created here; callers get null.
        return null;
    }

    @Override
    public void doRemoteValidation(Node<PickNPayTransferComplete> node, RemoteLoader listener, ProgressListener l,
            boolean validateAll) {}

    @Override
    public Class<PickNPayTransferComplete> getCommittingClass() {
        return PickNPayTransferComplete.class;
    }

    @Override
    public void loadMasterData(final long id, RemoteLoader loader, final ProgressListener progressListener) {
        ThreadSafeExecutable run = new ThreadSafeExecutable() {
            @Override
            public Node<?> loadData() throws Exception {
                // No master data exists for this module, so the load maximum is 0 and an empty
                // node is returned.
                PickNPayModuleDataHandler.this.setCurrentLoadMaximum(0);
                return new Node();
            }

            @Override
            public RemoteLoader getInvoker() {
                // The result goes to the handler's own model field.
                return PickNPayModuleDataHandler.this.model;
            }

            @Override
            public long getID() {
                // Returns the caller's id, tying the result to that load request.
                return id;
            }

        };
        ThreadSafeLoader.run(run);
    }

    @Override
    public Node<PickNPayTransferComplete> resetData(Node<PickNPayTransferComplete> node) {
        // Reset yields null instead of a restored node.
        return null;
    }
}
