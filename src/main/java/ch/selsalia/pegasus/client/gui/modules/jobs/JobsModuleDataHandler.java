/*
 * Data handler behind the jobs screen. Its main work is warming client-side caches of master data.
 * Creating, resetting and validating rows do nothing here. Both loading methods wrap their work in
 * a ThreadSafeExecutable and hand it to ThreadSafeLoader, with getInvoker naming the RemoteLoader
 * and getID the id of the run. loadMasterData moves through a fixed sequence of cached lookups and
 * steps the progress listener before each one; updateData just hands back the node it was given.
 */
package ch.selsalia.pegasus.client.gui.modules.jobs;

import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.StaticEnumServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.toolkits.UnitToolkit;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CustomsDocumentTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StoreComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.remark.ManualStockCheckinRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.remark.ManualStockMovementRemarkComplete;

public class JobsModuleDataHandler extends DefaultDataHandler<StoreReference, StoreComplete> {

    public JobsModuleDataHandler(long id, ScreenTableView tableView) {
        super(id, tableView);
    }

    @Override
    public String getRemoteValidationText() {
        return null;
    }

    @Override
    public void updateData(final Node<StoreReference> node, final RemoteLoader model,
                           final ProgressListener progressListener) {
        // updateData fetches nothing: loadData returns the given node unchanged, and the run
        // reports to the model passed in.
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
                // The id is the current time, so each update run carries a new id rather than the
                // screen's loading id.
                return System.currentTimeMillis();
            }

        };
        ThreadSafeLoader.run(run);
    }

    @Override
    public Node<StoreComplete> createEmptyNode() {
        // No empty node is created; the jobs table has no add row to seed.
        return null;
    }

    @Override
    public void createNewData(Node<StoreComplete> node, RemoteLoader model, boolean isAddRow, ProgressListener l) {
    }

    @Override
    public void loadMasterData(final long id, final RemoteLoader loader, final ProgressListener progressListener) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // The maximum of 12 matches the twelve showNextMessage calls below, one before
                // each of the twelve loads. If a load is added or removed, this number has to
                // change with it.
                setCurrentLoadMaximum(12);
                showNextMessage(progressListener);
                // None of the return values is used here; each call is made only so its cached
                // result is available.
                ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSettingsCached();
                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .getAllCached(InventoryRemarkComplete.class);
                showNextMessage(progressListener);
                UnitToolkit.loadUnits();

                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .getAllCached(CurrencyComplete.class);
                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .getAllCached(ManualStockMovementRemarkComplete.class);
                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .getAllCached(ManualStockCheckinRemarkComplete.class);
                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .getAllCached(CustomsDocumentTypeComplete.class);
                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllSuperArticleCategoriesCached();
                showNextMessage(progressListener);
                StaticEnumServiceManager.getAllArticleReportTypes();
                showNextMessage(progressListener);
                StaticEnumServiceManager.getAllBondedStates();
                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getWeeklyPlanSettingsCached();
                showNextMessage(progressListener);
                // JobsModule.remoteObjectLoaded later builds its department choices from
                // InternalCostCenterComplete through NodeToolkit.
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .getAllCached(InternalCostCenterComplete.class);
                // A new empty Node is returned once every load has finished; no data is attached
                // to it.
                return new Node();
            }

            @Override
            public RemoteLoader getInvoker() {
                // Uses the handler's own model field, not the loader argument passed to
                // loadMasterData.
                return JobsModuleDataHandler.this.model;
            }

            @Override
            public long getID() {
                // Unlike updateData, this run reports the caller's id rather than the current
                // time.
                return id;
            }

        };
        ThreadSafeLoader.run(run);

    }

    @Override
    public Node<StoreComplete> resetData(Node<StoreComplete> node) {
        return null;
    }

    @Override
    public Class<StoreComplete> getCommittingClass() {
        // Rows commit as StoreComplete, which matches the handler's second type parameter.
        return StoreComplete.class;
    }

    @Override
    public void doRemoteValidation(Node<StoreReference> node, RemoteLoader listener, ProgressListener l,
                                   boolean removeErrors) {
    }

}
