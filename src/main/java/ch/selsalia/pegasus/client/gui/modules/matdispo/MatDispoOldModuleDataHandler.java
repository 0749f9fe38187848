/*
 * Data handler for the matdispo module. Its only real work is loadMasterData, which warms the
 * caches for settings, units, bonded states and cabin classes on a background thread before the
 * module is used. It reports five progress steps and then hands a null node to the given loader.
 * All other IDataHandler operations do nothing or return null or false, so this handler never
 * creates, updates, validates or reloads records.
 */
package ch.selsalia.pegasus.client.gui.modules.matdispo;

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
import ch.selsalia.pegasus.client.util.toolkits.UnitToolkit;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;

public class MatDispoOldModuleDataHandler implements IDataHandler {

	@Override
	public String getRemoteValidationText() {
		return null;
	}

	@Override
	public void updateData(Node node, RemoteLoader model, ProgressListener l) {

	}

	@Override
	public long getLoadingID() {
		return 0L;
	}

	@Override
	public Class getCommittingClass() {
		return null;
	}

	@Override
	public void createNewData(Node node, RemoteLoader model, boolean sameNode, ProgressListener l) {

	}

	@Override
	public Node resetData(Node node) {
		return null;
	}

	@Override
	public void loadMasterData(long l, RemoteLoader loader, ProgressListener progressListener) {
		// progressListener and loader are captured by the anonymous executable and used later on
		// the loader thread.
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// Each progress message is sent before its step runs. "5/5" is sent only after
				// every cache load has returned, just before completion.
				progressListener.stateChanged("Load Module 1/5");
				// load SystemSettings
				SystemSettingsServiceManager manager = ServiceManagerRegistry
						.getService(SystemSettingsServiceManager.class);
				// Called only to fill the cache; the returned settings are discarded.
				manager.getSettingsCached();

				progressListener.stateChanged("Load Module 2/5");
				// load Units
				UnitToolkit.loadUnits();

				progressListener.stateChanged("Load Module 3/5");
				StaticEnumServiceManager.getAllBondedStates();
				progressListener.stateChanged("Load Module 4/5");
				// load CabinClasses
				MasterDataServiceManager manager2 = ServiceManagerRegistry
						.getService(MasterDataServiceManager.class);
				manager2.getAllCached(CabinClassComplete.class);
				progressListener.stateChanged("Load Module 5/5");
				// No data node is produced, so the loader receives only a completion signal.
				return null;
			}

			@Override
			public RemoteLoader getInvoker() {
				return loader;
			}

			@Override
			public long getID() {
				return 0;
			}

		};
		ThreadSafeLoader.run(run);
	}

	@Override
	public void doRemoteValidation(Node node, RemoteLoader listener, final ProgressListener l, boolean validateAll) {

	}

	@Override
	public void setModel(TableModel model) {

	}

	@Override
	public Node createEmptyNode() {
		return null;
	}

	@Override
	public boolean reloadDataBeforeOpening(Node node, RemoteLoader listener, ProgressListener progressListener) {
		return false;
	}

	@Override
	public boolean reloadDataAfterClosing(Node node, RemoteLoader loader, ProgressListener progressListener) {
		// Delegates to reloadDataBeforeOpening, so both return false and no reload happens after
		// closing either.
		return reloadDataBeforeOpening(node, loader, progressListener);
	}

}
