/*
 * Supplies the background loading behind the CCP measurement screen. Each operation wraps its work
 * in a ThreadSafeExecutable: loadData produces the node, getInvoker names the RemoteLoader that
 * receives the result, and getID gives the load id. The executable is then handed to
 * ThreadSafeLoader.run. loadMasterData fills the lookup caches the screen relies on.
 * reloadDataBeforeOpening swaps a row's light measurement for the complete one before the editor
 * opens.
 */
package ch.selsalia.pegasus.client.gui.modules.quality.measurement.ccp;

import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.StaticEnumServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.quality.QualityServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.kitchenforecast.CCPMeasurementComplete;
import ch.selsalia.pegasus.server.core.dtos.kitchenforecast.CCPMeasurementLight;
import ch.selsalia.pegasus.server.core.dtos.kitchenforecast.CCPMeasurementReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.FlightCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PreparationGroupComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class CCPMeasurementModuleDataHandler extends DefaultDataHandler<CCPMeasurementLight, CCPMeasurementComplete> {

	public CCPMeasurementModuleDataHandler(final long id, final ScreenTableView tableview) {
		super(id, tableview);
	}

	@Override
	public String getRemoteValidationText() {
		return "Check Files";
	}

	@Override
	public void updateData(final Node<CCPMeasurementLight> node, final RemoteLoader model, final ProgressListener l) {
		// Does no remote work: the node passed in is handed back unchanged to the given loader.
		final ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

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
				return 0;
			}

		};
		ThreadSafeLoader.run(run);
	}

	@Override
	public void createNewData(final Node<CCPMeasurementComplete> node, final RemoteLoader model,
			final boolean sameNode, final ProgressListener l) {
	}

	@Override
	public void loadMasterData(final long id, final RemoteLoader loader, final ProgressListener progressListener) {
		final ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// The maximum of 6 matches the six showNextMessage calls below, one before each
				// cache request, so the progress reaches its end when the last request starts.
				CCPMeasurementModuleDataHandler.this.setCurrentLoadMaximum(6);
				CCPMeasurementModuleDataHandler.this.showNextMessage(progressListener);
				// These calls fill caches; their return values are discarded. The empty Node
				// returned afterwards only signals completion.
				ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
						.getAllLocationsCached();
				CCPMeasurementModuleDataHandler.this.showNextMessage(progressListener);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class)
						.getAllCached(InternalCostCenterComplete.class);
				CCPMeasurementModuleDataHandler.this.showNextMessage(progressListener);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class)
						.getAllCached(FlightCategoryComplete.class);
				CCPMeasurementModuleDataHandler.this.showNextMessage(progressListener);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class)
						.getAllCached(PreparationGroupComplete.class);
				CCPMeasurementModuleDataHandler.this.showNextMessage(progressListener);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class)
						.getAllSuperRecipeCategoriesCached();
				CCPMeasurementModuleDataHandler.this.showNextMessage(progressListener);
				StaticEnumServiceManager.getAllCCPMeasurementStates();
				return new Node<>();
			}

			@Override
			public RemoteLoader getInvoker() {
				return CCPMeasurementModuleDataHandler.this.model;
			}

			@Override
			public long getID() {
				// Unlike the other loads here, which use id 0, this one reports the id it was
				// called with.
				return id;
			}

		};
		ThreadSafeLoader.run(run);
	}

	@Override
	public Node<CCPMeasurementComplete> resetData(final Node<CCPMeasurementComplete> node) {
		// createEmptyNode returns null, so a reset also yields null.
		return this.createEmptyNode();
	}

	@Override
	public Node<CCPMeasurementComplete> createEmptyNode() {
		return null;
	}

	@Override
	public Class<CCPMeasurementComplete> getCommittingClass() {
		return CCPMeasurementComplete.class;
	}

	@Override
	public boolean reloadDataBeforeOpening(final Node node, final RemoteLoader listener,
			final ProgressListener progressListener) {
		// The refresh message is shown before the job is submitted. The method returns true
		// whatever the load's outcome.
		showMessage(progressListener, Words.REFRESH_DATA);

		final ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// Uses the light DTO only for its id, then fetches the complete measurement
				// through a reference built from that id.
				final CCPMeasurementLight ccp = (CCPMeasurementLight) node.getValue(CCPMeasurementLight.class);
				final CCPMeasurementComplete ccpComplete = ServiceManagerRegistry
						.getService(QualityServiceManager.class).getComplete(new CCPMeasurementReference(ccp.getId()));
				// Existing values are removed before the complete DTO is stored under key 0, so
				// the node does not keep the light value alongside it. updateNode is called after
				// setValue so the change is applied to the node.
				node.removeExistingValues();
				node.setValue(ccpComplete, 0L);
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
	public void doRemoteValidation(final Node<CCPMeasurementLight> node, final RemoteLoader listener,
			final ProgressListener l, final boolean validateAll) {
		final ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// Performs no validation and passes null to the listener.
				return null;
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
	}

}
