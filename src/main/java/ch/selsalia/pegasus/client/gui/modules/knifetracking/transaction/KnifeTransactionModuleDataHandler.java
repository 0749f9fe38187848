/*
 * Supplies the data operations of the knife-transaction screen, each wrapped in a
 * ThreadSafeExecutable and handed to ThreadSafeLoader. Opening and updating a row pass the given
 * node straight back to the caller without calling any service, and creating new data delivers a
 * null node. loadMasterData asks the services for all knife states and for the cached internal
 * cost centers. Empty-node creation, reset, remote validation text and remote validation give null
 * or do nothing.
 */
package ch.selsalia.pegasus.client.gui.modules.knifetracking.transaction;

import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.StaticEnumServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.tracking.knife.KnifeTransactionComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class KnifeTransactionModuleDataHandler extends
        DefaultDataHandler<KnifeTransactionComplete, KnifeTransactionComplete> {

    public KnifeTransactionModuleDataHandler(long id, ScreenTableView tableView) {
        super(id, tableView);
    }

    @Override
    public String getRemoteValidationText() {
        return null;
    }

    @Override
    public boolean reloadDataBeforeOpening(final Node node, RemoteLoader listener, ProgressListener progressListener) {
        showMessage(progressListener, Words.RefreshData);
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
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
    public void updateData(final Node<KnifeTransactionComplete> node, final RemoteLoader model, ProgressListener l) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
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
    public Node<KnifeTransactionComplete> createEmptyNode() {
        return null;
    }

    @Override
    public void createNewData(Node<KnifeTransactionComplete> node, final RemoteLoader model, boolean sameNode, ProgressListener l) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                return null;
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
    public void loadMasterData(final long id, final RemoteLoader loader, ProgressListener progressListener) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // Sets the load maximum to 2 before the two service calls. Neither result is
                // stored here. An empty Node goes to the handler's own model field rather than to
                // the loader argument, under the caller's id.
                KnifeTransactionModuleDataHandler.this.setCurrentLoadMaximum(2);
                StaticEnumServiceManager.getAllKnifeStates();
                MasterDataServiceManager masterDataService =
                        ServiceManagerRegistry.getService(MasterDataServiceManager.class);
                masterDataService.getAllCached(InternalCostCenterComplete.class);
                return new Node<Object>();
            }

            @Override
            public RemoteLoader getInvoker() {
                return KnifeTransactionModuleDataHandler.this.model;
            }

            @Override
            public long getID() {
                return id;
            }
            
        };
        ThreadSafeLoader.run(run);
    }

    @Override
    public Node<KnifeTransactionComplete> resetData(Node<KnifeTransactionComplete> node) {
        return null;
    }

    @Override
    public Class<KnifeTransactionComplete> getCommittingClass() {
        // Names KnifeTransactionComplete as the committed type, the same class as both generic
        // parameters.
        return KnifeTransactionComplete.class;
    }

    @Override
    public void doRemoteValidation(Node<KnifeTransactionComplete> node,
            RemoteLoader listener, ProgressListener l, boolean validateAll) {

    }

}
