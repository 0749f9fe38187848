/*
 * Acts as the data handler for the MatDispo module, where only loadMasterData does any work. The
 * other methods return null, false or 0, or do nothing, so no data is created, updated, reset or
 * validated here. loadMasterData wraps cache-filling service calls in a ThreadSafeExecutable and
 * passes it to ThreadSafeLoader.run. The caller's loader is returned as that task's invoker, so it
 * receives the task's result.
 */
package ch.selsalia.pegasus.client.gui.modules.matdispo2;

import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
import ch.selsalia.pegasus.client.gui.table.TableModel;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.StaticEnumServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.HaulTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.MatDispoSupplierAndStoreTemplateComplete;

public class MatDispoModuleDataHandler implements IDataHandler {
    /**
     * Returns null, so there is no remote validation text.
     */
    public String getRemoteValidationText() {
        return null;
    }

    /**
     * Does nothing; the module's data is not updated through this handler.
     */
    public void updateData(Node node, RemoteLoader model, ProgressListener l) {
    }

    /**
     * Returns 0 as the loading ID.
     */
    public long getLoadingID() {
        return 0L;
    }

    /**
     * Returns null, as no class is committed through this handler.
     */
    public Class getCommittingClass() {
        return null;
    }

    public void createNewData(Node node, RemoteLoader model, boolean sameNode, ProgressListener l) {
    }

    /**
     * Returns null instead of a reset node.
     */
    public Node resetData(Node node) {
        return null;
    }

    /**
     * The id and progressListener arguments are not used; only the loader is passed on, as the
     * task's invoker.
     */
    public void loadMasterData(long id, RemoteLoader loader, ProgressListener progressListener) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            // Warms up the caches used by the module
            public Node<?> loadData() throws Exception {
                // The returned values are discarded; each call is made only for its effect on the
                // cached data.
                ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSettingsCached();
                StaticEnumServiceManager.getAllBondedStates();
                ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(InternalCostCenterComplete.class);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(HaulTypeComplete.class);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(MatDispoSupplierAndStoreTemplateComplete.class);
                // The loader is given a null node, so its remoteObjectLoaded must accept null.
                return null;
            }

            public RemoteLoader getInvoker() {
                return loader;
            }

            public long getID() {
                return 0L;
            }
        };
        ThreadSafeLoader.run(run);
    }

    public void setModel(TableModel model) {
    }

    /**
     * Returns null, as this handler creates no empty node.
     */
    public Node createEmptyNode() {
        return null;
    }

    public boolean reloadDataBeforeOpening(Node node, RemoteLoader listener, ProgressListener progressListener) {
        // Returns false, so no reload is requested before opening.
        return false;
    }

    public boolean reloadDataAfterClosing(Node node, RemoteLoader listener, ProgressListener progressListener) {
        // Delegates to reloadDataBeforeOpening, so a change to that method also changes the answer
        // after closing.
        return this.reloadDataBeforeOpening(node, listener, progressListener);
    }

    /**
     * Does nothing, so no remote validation is performed.
     */
    public void doRemoteValidation(Node node, RemoteLoader listener, ProgressListener l, boolean validateAll) {
    }
}
