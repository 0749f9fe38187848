/*
 * Loads and saves measurements for the CCP0102 table screen. Each remote operation is wrapped in a
 * ThreadSafeExecutable: its loadData does the work, getInvoker names the RemoteLoader that
 * receives the result, and the task is handed to ThreadSafeLoader.run. loadMasterData fills the
 * client caches used by the filters and editors. reloadDataBeforeOpening swaps a row's light DTO
 * for the complete measurement before editing, updateData saves it, createNewData reuses that save
 * path, and createEmptyNode builds the starting value for a new row.
 */
package ch.selsalia.pegasus.client.gui.modules.quality.measurement.ccp0102;

import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.StaticEnumServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.quality.QualityServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.FlightCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PreparationGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TimestampPeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102MeasurementComplete;
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102MeasurementLight;
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102MeasurementReference;
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102MeasurementStateE;
import ch.selsalia.pegasus.server.core.dtos.system.QualitySettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.DateUtil;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;
import java.sql.Timestamp;

public class CCP0102MeasurementModuleDataHandler extends
		DefaultDataHandler<CCP0102MeasurementLight, CCP0102MeasurementComplete> {

	public CCP0102MeasurementModuleDataHandler(final long id, final ScreenTableView tableView) {
		super(id, tableView);
	}

	@Override
	public String getRemoteValidationText() {
		return Words.CheckFiles;
	}

	@Override
	public void updateData(final Node<CCP0102MeasurementLight> node, final RemoteLoader model,
			final ProgressListener l) {
		// The settings are read on the calling thread before the task is built. With the CCP02
		// generator on, loadData returns an empty node and sends nothing to the server. With it
		// off, loadData sends the measurement and replaces the node's values with the server's
		// result.
		QualitySettingsComplete settings = NodeToolkit.getAffixClass(QualitySettingsComplete.class)
				.getValue();
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				if (Boolean.TRUE.equals(settings.getUseCCP02Generator())) {
					return new Node<CCP0102MeasurementComplete>();
				} else {
					// commit runs first so the edits are written into the complete DTO before that
					// DTO is read and sent.
					node.commit(CCP0102MeasurementComplete.class);
					CCP0102MeasurementComplete d = node
							.getValue(CCP0102MeasurementComplete.class);
					d = ServiceManagerRegistry
							.getService(QualityServiceManager.class)
									.updateMeasurement(d).getValue();
					// The old values are removed before the returned DTO is set at index 0, so the
					// node holds only the server's version.
					node.removeExistingValues();
					node.setValue(d, 0);
					node.updateNode();
					return node;
				}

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
	public void createNewData(final Node<CCP0102MeasurementComplete> node, final RemoteLoader model, final boolean sameNode, final ProgressListener l) {

		// The raw Node lets a complete-typed node pass into updateData, which is declared for
		// light nodes, so new and existing measurements share one save path.
		Node n = node;

		updateData(n, model, l);

	}

	@Override
	public void loadMasterData(final long id, final RemoteLoader loader, final ProgressListener progressListener) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// Six progress steps are announced, one for each showNextMessage call below.
				CCP0102MeasurementModuleDataHandler.this.setCurrentLoadMaximum(6);

				showNextMessage(progressListener);
				ServiceManagerRegistry
						.getService(SystemSettingsServiceManager.class)
								.getAllLocationsCached();
				showNextMessage(progressListener);
				ServiceManagerRegistry
						.getService(MasterDataServiceManager.class)
								.getAllCached(InternalCostCenterComplete.class);
				showNextMessage(progressListener);
				ServiceManagerRegistry
						.getService(MasterDataServiceManager.class)
								.getAllCached(FlightCategoryComplete.class);
				showNextMessage(progressListener);
				ServiceManagerRegistry
						.getService(MasterDataServiceManager.class)
								.getAllCached(PreparationGroupComplete.class);
				showNextMessage(progressListener);
				ServiceManagerRegistry
						.getService(MasterDataServiceManager.class)
								.getAllSuperRecipeCategoriesCached();
				showNextMessage(progressListener);

				// The measurement states and quality settings are loaded after the sixth progress
				// message and have no progress step of their own.
				StaticEnumServiceManager.getAllCCPMeasurementStates();

				ServiceManagerRegistry
						.getService(SystemSettingsServiceManager.class)
								.getQualitySettingsCached();

				return new Node<CCP0102MeasurementComplete>();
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
	public Node<CCP0102MeasurementComplete> resetData(final Node<CCP0102MeasurementComplete> node) {
		// The given node is ignored, and a reset always yields a fresh empty measurement.
		return createEmptyNode();
	}

	@Override
	public Node<CCP0102MeasurementComplete> createEmptyNode() {
		// A new measurement starts as Planned, so it stays deletable in the table, with today as
		// its production date and a client-side id taken from ADTO.getNextId.
		CCP0102MeasurementComplete measurement = new CCP0102MeasurementComplete();
		measurement.setCcpState(CCP0102MeasurementStateE.Planned);
		measurement.setProductionDate(new Date(System.currentTimeMillis()));
		// Both ends of the period are the same instant, one day after the current time as computed
		// by DateUtil.addDays.
		Date tomorrow = (Date) DateUtil.addDays(new Date(System.currentTimeMillis()), 1);
		measurement.setPeriod(new TimestampPeriodComplete(new Timestamp(tomorrow.getTime()),
				new Timestamp(tomorrow.getTime())));
		measurement.setClientOId(ADTO.getNextId());

		Node<CCP0102MeasurementComplete> n = INodeCreator.getDefaultImpl().getNode4DTO(measurement,
				false, false);
		// The node is prepared with initUpdate before it is returned, and it is not shown to the
		// server at this stage.
		INodeCreator.getDefaultImpl().initUpdate(n);
		return n;
	}

	@Override
	public Class<CCP0102MeasurementComplete> getCommittingClass() {
		return CCP0102MeasurementComplete.class;
	}

	@Override
	@SuppressWarnings("rawtypes")
	public boolean reloadDataBeforeOpening(final Node node,
			final RemoteLoader listener,
			final ProgressListener progressListener) {
		// replace the node's values with the complete measurement from the server
		showMessage(progressListener, Words.RefreshData);

		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// The light DTO's id is used to fetch the complete measurement, which then
				// replaces the node's values in the same way as in updateData.
				CCP0102MeasurementLight ccp = (CCP0102MeasurementLight) node
						.getValue(CCP0102MeasurementLight.class);
				CCP0102MeasurementComplete ccpComplete = ServiceManagerRegistry
						.getService(QualityServiceManager.class)
								.getComplete(
										new CCP0102MeasurementReference(ccp.getId()))
								.getValue();
				node.removeExistingValues();
				node.setValue(ccpComplete, 0);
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
		// This returns true whatever the result of the load handed to ThreadSafeLoader.
		return true;
	}

	@Override
	public void doRemoteValidation(final Node<CCP0102MeasurementLight> node,
			final RemoteLoader listener,
			final ProgressListener l, final boolean showServerSide) {
		// The task's loadData makes no remote call and returns null. It is still run through
		// ThreadSafeLoader with the listener as its invoker.
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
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
