/*
 * Supplies the data side of the stock module's store overview, with StoreReference rows and
 * StoreComplete as the committed type. Every load is wrapped in an anonymous ThreadSafeExecutable
 * and passed to ThreadSafeLoader.run, together with an invoker from getInvoker and an ID from
 * getID. loadMasterData fetches the lookup data the module needs up front. reloadDataBeforeOpening
 * attaches the latest inventory's recipe and product counts to a store node as named children, and
 * the details panels read those children back by the same names. Creating, resetting and
 * validating stores is not done here.
 */
package ch.selsalia.pegasus.client.gui.modules.stock;

import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.StaticEnumServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.search.SearchServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.InventoryServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.toolkits.UnitToolkit;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryComplete_;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryLight;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryReference;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CustomsDocumentTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.search.InventorySearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.store.StoreComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.remark.ManualStockCheckinRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.remark.ManualStockMovementRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.util.SearchResult;
import ch.selsalia.pegasus.server.core.search.SortDirection;

public class StockModuleDataHandler extends DefaultDataHandler<StoreReference, StoreComplete> {

    public StockModuleDataHandler(long id, ScreenTableView table) {
        super(id, table);
    }

    /**
     * updateData makes no remote fetch: loadData returns currentNode unchanged, so the loader
     * simply hands the existing node back to model.
     */
    @Override
    public void updateData(final Node<StoreReference> currentNode, final RemoteLoader model,
            final ProgressListener progressListener) {

        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                return currentNode;
            }

            @Override
            public RemoteLoader getInvoker() {
                return model;
            }

            // The ID is the current time in milliseconds, so each updateData call carries a
            // different ID. reloadDataBeforeOpening always uses 0, and loadMasterData uses the id
            // its caller passes in.
            @Override
            public long getID() {
                return System.currentTimeMillis();
            }
        };
        ThreadSafeLoader.run(run);

    }

    /**
     * Returns false without starting any load, whereas reloadDataBeforeOpening returns true once
     * it has queued its own load.
     */
    @Override
    public boolean reloadDataAfterClosing(Node<?> node, RemoteLoader listener, ProgressListener progressListener) {
        return false;
    }

    /**
     * Refreshes the store node with the counts from the store's most recent inventory before the
     * details open. It returns true as soon as the work is handed to ThreadSafeLoader, not after
     * the counts arrive.
     */
    @Override
    public boolean reloadDataBeforeOpening(final Node node, final RemoteLoader listener,
            ProgressListener progressListener) {
        showMessage(progressListener, "Load latest Product/Recipe Count");
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // get latest product counts and recipe counts
                InventorySearchConfiguration config = new InventorySearchConfiguration();
                // node is a raw Node, so its value is read as StoreLight and cast. This limits the
                // search to this one store.
                config.setStore((StoreLight) node.getValue(StoreLight.class));
                config.setSortColumn(InventorySearchConfiguration.INVENTORY_COLUMN.INVENTORY_DATE);
                // Sorting by inventory date, descending, puts the newest inventory at index 0,
                // which is the entry read below.
                config.setSortDirection(SortDirection.DESCENDING);

                SearchResult<InventoryLight> search = ServiceManagerRegistry.getService(SearchServiceManager.class)
                        .search(config);
                // Old count children are removed first, so counts from an earlier opening never
                // linger. If the store has no inventory, the node is left with neither child.
                Node recipeCountNode = node.getChildNamed(InventoryComplete_.recipeCounts);
                Node productCountNode = node.getChildNamed(InventoryComplete_.productCounts);
                if (recipeCountNode != null) {
                    node.removeChild(recipeCountNode, 0);
                }
                if (productCountNode != null) {
                    node.removeChild(productCountNode, 0);
                }
                if (!search.getResults().isEmpty()) {
                    InventoryLight lastInventory = search.getResults().get(0);
                    // The search returns only light DTOs, so the full inventory is fetched by its
                    // id to reach its recipe and product counts.
                    InventoryComplete complete = (ServiceManagerRegistry.getService(
                            InventoryServiceManager.class).get(new InventoryReference(lastInventory.getId())))
                            .getValue();
                    recipeCountNode = INodeCreator.getDefaultImpl().createNodes(complete.getRecipeCounts(), false);
                    // The names must be the InventoryComplete_ constants because readers such as
                    // ProductCountDetailsPanel.setNode look these children up with getChildNamed
                    // using the same names.
                    recipeCountNode.setName(InventoryComplete_.recipeCounts);
                    node.addChild(recipeCountNode, 0);
                    productCountNode = INodeCreator.getDefaultImpl().createNodes(complete.getProductCounts(), false);
                    productCountNode.setName(InventoryComplete_.productCounts);
                    node.addChild(productCountNode, 0);
                }
                return node;
            }

            @Override
            public RemoteLoader getInvoker() {
                return listener;
            }

            @Override
            public long getID() {
                return 0L;
            }
        };
        ThreadSafeLoader.run(run);
        return true;
    }

    @Override
    public Node<StoreComplete> createEmptyNode() {
        return null;
    }

    @Override
    public Node<StoreComplete> resetData(Node<StoreComplete> currentNode) {
        return null;
    }

    @Override
    public String getRemoteValidationText() {
        return null;
    }

    @Override
    public void doRemoteValidation(Node<StoreReference> node, RemoteLoader listener,
            ProgressListener progressListener, boolean remote) {
    }

    @Override
    public void createNewData(Node<StoreComplete> dto, RemoteLoader model, boolean hasValidRefnum,
            ProgressListener progressListener) {
    }

    /**
     * Commits are typed as StoreComplete, even though the overview rows hold StoreReference nodes.
     */
    @Override
    public Class<StoreComplete> getCommittingClass() {
        return StoreComplete.class;
    }

    @Override
    public void loadMasterData(final long id, final RemoteLoader loader, final ProgressListener progressListener) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // The maximum of 11 matches the eleven showNextMessage calls below. Adding or
                // removing a load step means changing both.
                setCurrentLoadMaximum(11);
                showNextMessage(progressListener);
                // Return values are discarded throughout: each call is made only for its effect of
                // loading that data, and the method yields an empty Node.
                ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSettingsCached();

                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(
                        InventoryRemarkComplete.class);

                showNextMessage(progressListener);
                UnitToolkit.loadUnits();

                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(
                        CurrencyComplete.class);

                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(
                        ManualStockMovementRemarkComplete.class);

                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(
                        ManualStockCheckinRemarkComplete.class);

                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(
                        CustomsDocumentTypeComplete.class);

                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .getAllSuperArticleCategoriesCached();

                showNextMessage(progressListener);
                StaticEnumServiceManager.getAllArticleReportTypes();

                showNextMessage(progressListener);
                StaticEnumServiceManager.getAllBondedStates();

                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getWeeklyPlanSettingsCached();

                return new Node();
            }

            @Override
            public RemoteLoader getInvoker() {
                // The invoker is the handler's inherited model field rather than the loader
                // parameter, and the ID is the id passed in.
                return StockModuleDataHandler.this.model;
            }

            @Override
            public long getID() {
                return id;
            }
        };
        ThreadSafeLoader.run(run);
    }

}
