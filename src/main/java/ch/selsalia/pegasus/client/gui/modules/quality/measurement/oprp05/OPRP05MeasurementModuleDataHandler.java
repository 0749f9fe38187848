/*
 * Carries out the remote work behind the OPRP05 measurement screen: preloading master data,
 * building new measurements, fetching the complete measurement before a row opens, and saving
 * edits. Each operation wraps its work in a ThreadSafeExecutable that is handed to
 * ThreadSafeLoader.run; its loadData makes the service calls and returns a node to the given
 * RemoteLoader. Creating and updating share one path: createNewData passes the complete node on to
 * updateData, which commits the node, sends the measurement to the quality service and replaces
 * the node's value with the returned result.
 */
package ch.selsalia.pegasus.client.gui.modules.quality.measurement.oprp05;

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
import ch.selsalia.pegasus.server.core.dtos.quality.oprp05.OPRP05MeasurementComplete;
import ch.selsalia.pegasus.server.core.dtos.quality.oprp05.OPRP05MeasurementLight;
import ch.selsalia.pegasus.server.core.dtos.quality.oprp05.OPRP05MeasurementReference;
import ch.selsalia.pegasus.server.core.dtos.quality.oprp05.OPRP05MeasurementStateE;
import ch.selsalia.pegasus.server.core.dtos.system.QualitySettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.DateUtil;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;
import java.sql.Timestamp;

public class OPRP05MeasurementModuleDataHandler extends DefaultDataHandler<OPRP05MeasurementLight, OPRP05MeasurementComplete> {

    public OPRP05MeasurementModuleDataHandler(final long loadingId, final ScreenTableView dataLoadedListener) {
	super(loadingId, dataLoadedListener);
    }

    @Override
    public String getRemoteValidationText() {
	return Words.CheckFiles;
    }

    @Override
    public void updateData(final Node<OPRP05MeasurementLight> node, final RemoteLoader model,
	    final ProgressListener l) {
	// The settings are read on the calling thread before the task starts. If getUseOPRP05Generator
	// is TRUE, loadData returns an empty node and nothing is sent.
	final QualitySettingsComplete settings = NodeToolkit.getAffixClass(QualitySettingsComplete.class).getValue();

	ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

	    @SuppressWarnings("unchecked")
	    @Override
	    public Node<?> loadData() throws Exception {
		if (Boolean.TRUE.equals(settings.getUseOPRP05Generator())) {
		    return new Node<>();
		}
		// The node is committed as OPRP05MeasurementComplete before its value is read and sent to
		// updateMeasurementOPRP.
		node.commit(OPRP05MeasurementComplete.class);
		OPRP05MeasurementComplete d = node.getValue(OPRP05MeasurementComplete.class);
		d = ServiceManagerRegistry.getService(QualityServiceManager.class).updateMeasurementOPRP(d).getValue();
		// Existing values are dropped so the node holds only the measurement the service returned,
		// stored under key 0, and then the node is refreshed.
		node.removeExistingValues();
		node.setValue(d, 0L);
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
    public void createNewData(final Node<OPRP05MeasurementComplete> node, final RemoteLoader model,
	    final boolean sameNode, final ProgressListener l) {
	// Just do the update...
	@SuppressWarnings({ "rawtypes", "unchecked" })
	Node n = node;// raw node, so the complete node can be passed to updateData
	// The raw type lets a node typed for the complete DTO pass to updateData, which expects a node
	// of the light DTO.
	updateData(n, model, l);
    }

    @Override
    public void loadMasterData(final long id, final RemoteLoader loader, final ProgressListener progressListener) {
	ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

	    @Override
	    public Node<?> loadData() throws Exception {
		// Sets the progress maximum for the steps below; each showNextMessage advances the
		// progress by one step.
		setCurrentLoadMaximum(5);

		showNextMessage(progressListener);
		// Return values are discarded; these calls only fill the cached data that the services
		// hold.
		ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getAllLocationsCached();
		showNextMessage(progressListener);
		ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(
			InternalCostCenterComplete.class);
		showNextMessage(progressListener);
		ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(
			FlightCategoryComplete.class);
		showNextMessage(progressListener);
		ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(
			PreparationGroupComplete.class);
		showNextMessage(progressListener);
		StaticEnumServiceManager.getAllOPRPMeasurementStates();
		// The measurement states and the quality settings are loaded in the last step without a
		// progress message of their own.
		ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getQualitySettingsCached();

		return new Node<>();
	    }

	    @Override
	    public RemoteLoader getInvoker() {
		return OPRP05MeasurementModuleDataHandler.this.model;
	    }

	    @Override
	    public long getID() {
		return id;
	    }
	};
	ThreadSafeLoader.run(run);
    }

    @Override
    public Node<OPRP05MeasurementComplete> resetData(final Node<OPRP05MeasurementComplete> node) {
	// The given node is ignored; a reset always yields a fresh empty measurement.
	return createEmptyNode();
    }

    @Override
    public Node<OPRP05MeasurementComplete> createEmptyNode() {
	OPRP05MeasurementComplete measurement = new OPRP05MeasurementComplete();
	// A new measurement starts as Planned, which the module treats as deletable, with today as the
	// production date.
	measurement.setOprpState(OPRP05MeasurementStateE.Planned);
	measurement.setProductionDate(new Date(System.currentTimeMillis()));
	// The period starts and ends at the same instant one day ahead: for a production date of day
	// D, both timestamps fall on D+1 at the current time of day.
	java.sql.Date tomorrow = (Date) DateUtil.addDays(new java.sql.Date(System.currentTimeMillis()), 1);
	measurement.setPeriod(new TimestampPeriodComplete(new Timestamp(tomorrow.getTime()), new Timestamp(tomorrow
		.getTime())));
	// ADTO.getNextId supplies the client-side id for the new measurement.
	measurement.setClientOId(ADTO.getNextId());
	@SuppressWarnings("unchecked")
	Node<OPRP05MeasurementComplete> n = INodeCreator.getDefaultImpl().getNode4DTO(measurement, false, false);
	// The node is prepared for updating right after it is created, before it is returned to the
	// editor.
	INodeCreator.getDefaultImpl().initUpdate(n);
	return n;
    }

    @Override
    public Class<OPRP05MeasurementComplete> getCommittingClass() {
	return OPRP05MeasurementComplete.class;
    }

    @Override
    public boolean reloadDataBeforeOpening(final Node node, final RemoteLoader listener,
	    ProgressListener progressListener) {
	// The message is shown on the calling thread before the background load starts.
	showMessage(progressListener, Words.RefreshData);
	ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

	    @SuppressWarnings("unchecked")
	    @Override
	    public Node<?> loadData() throws Exception {
		// The node still holds the light row, and only its id is used to fetch the complete
		// measurement, which then replaces the node's values under key 0.
		OPRP05MeasurementLight oprp = (OPRP05MeasurementLight) node.getValue(OPRP05MeasurementLight.class);
		OPRP05MeasurementComplete oprpComplete = ServiceManagerRegistry
			.getService(QualityServiceManager.class)
			.getCompleteOPRP(new OPRP05MeasurementReference(oprp.getId())).getValue();

		node.removeExistingValues();
		node.setValue(oprpComplete, 0L);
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
	// Returns true at once, while the reload itself finishes in the background and reports to the
	// listener.
	return true;
    }

    @Override
    public void doRemoteValidation(final Node<OPRP05MeasurementLight> node, final RemoteLoader listener,
	    final ProgressListener l, final boolean validateAll) {
	// Runs through the loader like the other operations, so the listener is reached through the
	// same path.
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
