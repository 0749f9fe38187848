/*
 * Runs the remote data work behind the grouped product check-in screen: caching master data,
 * reloading a group before it is edited, creating a group and saving changes to one. Each
 * operation wraps its service calls in a ThreadSafeExecutable started through ThreadSafeLoader. On
 * success it replaces the node's values with the group the server returned and calls updateNode,
 * so the screen shows the stored state. Groups are read and written through
 * WeeklyPlanServiceManager, and new groups get a client id from ADTO.getNextId and, when they have
 * none, the user's current location as eligible location.
 */
package ch.selsalia.pegasus.client.gui.modules.checkin.product;

import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.weeklyplan.WeeklyPlanServiceManager;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.toolkits.UnitToolkit;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CustomsDocumentTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockCheckinGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockCheckinGroupLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockCheckinGroupReference;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.ProductProduceTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.remark.ManualStockCheckoutRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.Iterator;

public class ProductGroupStockCheckinModuleDataHandler extends
    DefaultDataHandler<ProductStockCheckinGroupLight, ProductStockCheckinGroupComplete> {

    public ProductGroupStockCheckinModuleDataHandler(long id, ScreenTableView tableView) {
        super(id, tableView);
    }

    @Override
    public String getRemoteValidationText() {
        return null;
    }

    @Override
    public boolean reloadDataBeforeOpening(Node node, RemoteLoader listener,
        ProgressListener progressListener) {
        // The refresh message is shown before the asynchronous load starts; true is returned at
        // once, and the reloaded node reaches the caller through the listener.
        showMessage(progressListener, Words.RefreshData);
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            @Override
            public RemoteLoader getInvoker() {
                return listener;
            }

            @Override
            public Node<?> loadData() throws Exception {
                // The row node holds only the light DTO, so the complete group is fetched by its
                // id and replaces all node values, letting the editor work on full data.
                ProductStockCheckinGroupLight group = (ProductStockCheckinGroupLight) node.getValue(ProductStockCheckinGroupLight.class);
                ProductStockCheckinGroupComplete ngroup =
                    ServiceManagerRegistry.getService(WeeklyPlanServiceManager.class)
                        .getProductCheckinGroup(new ProductStockCheckinGroupReference(group.getId())).getValue();
                node.removeExistingValues();
                node.setValue(ngroup, 0);
                node.updateNode();
                return node;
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
    public void updateData(final Node<ProductStockCheckinGroupLight> node, RemoteLoader model,
        final ProgressListener progressListener) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            @Override
            public RemoteLoader getInvoker() {
                return model;
            }

            @Override
            public Node<?> loadData() throws Exception {
                // Before sending, every check-in and correction gets its back-reference set to
                // this group, so the server receives transactions that are linked to their group.
                ProductStockCheckinGroupComplete group = node.getValue(ProductStockCheckinGroupComplete.class);

                group.getStockCheckins().forEach(transaction -> transaction.setProductCheckinGroup(group));
                group.getStockCheckinCorrections().forEach(transaction -> transaction.setProductCheckinGroup(group));

                ProductStockCheckinGroupComplete savedGroup =
                    ServiceManagerRegistry.getService(WeeklyPlanServiceManager.class)
                        .updateProductCheckinGroup(group)
                        .getValue();
                // The server's saved copy replaces the edited values in the node.
                node.removeExistingValues();
                node.setValue(savedGroup, 0);
                node.updateNode();
                return node;
            }

            @Override
            public long getID() {
                // Unlike the other loaders here, which return 0 or the caller's id, this one uses
                // the current time in milliseconds as its id.
                return System.currentTimeMillis();
            }
        };
        ThreadSafeLoader.run(run);
    }

    @Override
    public Node<ProductStockCheckinGroupComplete> createEmptyNode() {
        // Only a client id is set here; the eligible location is added later in createNewData if
        // the list is still empty.
        ProductStockCheckinGroupComplete emptyGroup = new ProductStockCheckinGroupComplete();
        emptyGroup.setClientOId(ADTO.getNextId());

        return INodeCreator
            .getDefaultImpl()
            .getNode4DTO(emptyGroup, false, false);
    }

    @Override
    public void createNewData(final Node<ProductStockCheckinGroupComplete> node, RemoteLoader model, boolean sameNode,
        final ProgressListener progressListener) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            @Override
            public RemoteLoader getInvoker() {
                return model;
            }

            @Override
            public Node<?> loadData() throws Exception {
                // Pending edits are committed first so that getValue returns the edited group
                // rather than the last committed one.
                node.commit(ProductStockCheckinGroupComplete.class);
                ProductStockCheckinGroupComplete group =
                    node.getValue(ProductStockCheckinGroupComplete.class);

                // Removes check-ins whose quantity exists but whose amount is null or has a
                // longValue of 0; a check-in with no quantity object is kept. The iterator's
                // remove is used so the list can shrink while it is walked.
                Iterator<ProductProduceTransactionComplete> it = group.getStockCheckins().iterator();
                while (it.hasNext()) {
                    ProductProduceTransactionComplete checkin = it.next();
                    if (checkin.getQuantity() != null && (checkin.getQuantity().getAmount() == null
                        || checkin.getQuantity().getAmount().longValue() == 0l)) {
                        it.remove();
                    }
                }

                // A group with no eligible location gets the current user's location, fetched from
                // the server.
                if (group.getEligibleLocations().isEmpty()) {
                    group.getEligibleLocations()
                        .add(ServiceManagerRegistry.getService(UserServiceManager.class)
                            .getCurrentLocation().getValue());
                }

                // Back-references are set after the filtering, so only the check-ins that are
                // actually sent get linked to the group.
                group.getStockCheckins().forEach(transaction -> transaction.setProductCheckinGroup(group));
                group.getStockCheckinCorrections().forEach(transaction -> transaction.setProductCheckinGroup(group));

                // The created group comes back from the server and replaces the node's values, the
                // same way as in updateData.
                ProductStockCheckinGroupComplete savedGroup =
                    ServiceManagerRegistry.getService(WeeklyPlanServiceManager.class)
                        .createProductCheckinGroup(group)
                        .getValue();
                node.removeExistingValues();
                node.setValue(savedGroup, 0);
                node.updateNode();
                return node;
            }

            @Override
            public long getID() {
                return 0;
            }

        };
        ThreadSafeLoader.run(run);
    }

    @Override
    public void doRemoteValidation(Node<ProductStockCheckinGroupLight> node, RemoteLoader listener,
        ProgressListener l, boolean validateAll) {
        // not used
    }

    @Override
    public void loadMasterData(final long id, RemoteLoader loader, final ProgressListener progressListener) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            @Override
            public RemoteLoader getInvoker() {
                // Progress goes to the handler's own model field, not to the loader passed in.
                return ProductGroupStockCheckinModuleDataHandler.this.model;
            }

            @Override
            public Node<?> loadData() throws Exception {
                // Seven progress steps, one showNextMessage before each of the seven cache loads
                // below; the loaded values are not used here, the calls only fill the caches.
                setCurrentLoadMaximum(7);
                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                    .getAllCached(CurrencyComplete.class);
                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                    .getAllCached(CostCenterComplete.class);
                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
                    .getSettingsCached();
                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                    .getAllCached(CustomsDocumentTypeComplete.class);
                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                    .getAllCached(ManualStockCheckoutRemarkComplete.class);
                showNextMessage(progressListener);
                UnitToolkit.loadUnits();
                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
                    .getAllLocationsCached();
                // An empty node is returned because this load only warms caches and yields no row
                // data.
                return new Node<>();
            }

            @Override
            public long getID() {
                // The caller's id is used so this load can be matched with the request that
                // started it.
                return id;
            }
        };
        ThreadSafeLoader.run(run);
    }

    @Override
    public Node<ProductStockCheckinGroupComplete> resetData(Node<ProductStockCheckinGroupComplete> node) {
        // The passed node is not used; a fresh group is built with a new client id and the current
        // location already set. That location is fetched directly on the calling thread.
        ProductStockCheckinGroupComplete newGroup = new ProductStockCheckinGroupComplete();
        newGroup.setClientOId(ADTO.getNextId());
        newGroup.getEligibleLocations()
            .add(ServiceManagerRegistry.getService(UserServiceManager.class)
                .getCurrentLocation().getValue());
        return INodeCreator.getDefaultImpl().getNode4DTO(newGroup, true, false);
    }

    @Override
    public Class<ProductStockCheckinGroupComplete> getCommittingClass() {
        // Edits are committed as the complete group type, the same type createNewData commits
        // before saving.
        return ProductStockCheckinGroupComplete.class;
    }

}
