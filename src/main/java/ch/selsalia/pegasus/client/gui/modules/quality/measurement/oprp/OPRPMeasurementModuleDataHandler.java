/*
 * Supplies the OPRP measurement screen's data operations, each wrapped in a ThreadSafeExecutable
 * and handed to ThreadSafeLoader.run. Only loadMasterData fetches anything: it loads the cached
 * location list and returns an empty node. updateData and reloadDataBeforeOpening pass the given
 * node back unchanged, doRemoteValidation yields null, and createNewData does nothing. Resetting
 * and creating an empty node both return null.
 */
package ch.selsalia.pegasus.client.gui.modules.quality.measurement.oprp;

import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.kitchenforecast.OPRPMeasurementComplete;
import ch.selsalia.pegasus.server.core.dtos.kitchenforecast.OPRPMeasurementLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class OPRPMeasurementModuleDataHandler
		extends DefaultDataHandler<OPRPMeasurementLight, OPRPMeasurementComplete> {

	public OPRPMeasurementModuleDataHandler(long id, ScreenTableView view) {
		super(id, view);
	}

	@Override
	public String getRemoteValidationText() {
		return "Check Files";
	}

	@Override
	public void updateData(Node<OPRPMeasurementLight> node, RemoteLoader model, ProgressListener l) {
		// No remote fetch happens here; the executable returns the caller's node as is, under ID
		// 0.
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
				return 0;
			}
		};

		ThreadSafeLoader.run(run);
	}

	@Override
	public void createNewData(Node<OPRPMeasurementComplete> node, RemoteLoader model, boolean sameNode,
			ProgressListener l) {
	}

	@Override
	public void loadMasterData(long id, RemoteLoader loader, ProgressListener progressListener) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {
				// One progress step is announced, and its message is shown before the location
				// lookup.
				setCurrentLoadMaximum(1);
				showNextMessage(progressListener);
				SystemSettingsServiceManager service = ServiceManagerRegistry
						.getService(SystemSettingsServiceManager.class);
				service.getAllLocationsCached();
				return new Node<>();
			}

			@Override
			public RemoteLoader getInvoker() {
				return model;
			}

			@Override
			public long getID() {
				// Unlike the other operations, which use ID 0, this load carries the loading ID
				// passed in by the caller.
				return id;
			}
		};

		ThreadSafeLoader.run(run);

	}

	@Override
	public Node<OPRPMeasurementComplete> resetData(Node<OPRPMeasurementComplete> node) {
		// Delegates to createEmptyNode, so a reset yields null.
		return createEmptyNode();
	}

	@Override
	public Node<OPRPMeasurementComplete> createEmptyNode() {
		return null;
	}

	@Override
	public Class<OPRPMeasurementComplete> getCommittingClass() {
		return OPRPMeasurementComplete.class;
	}

	@Override
	public boolean reloadDataBeforeOpening(@SuppressWarnings("rawtypes") Node node, RemoteLoader listener,
			ProgressListener progressListener) {
		// The refresh message is shown before the load is scheduled, and the method returns true
		// without waiting for the load to finish.
		showMessage(progressListener, Words.REFRESH_DATA);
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
	public void doRemoteValidation(Node<OPRPMeasurementLight> node, RemoteLoader listener, ProgressListener l,
			boolean validateAll) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {
				// Validation loads nothing; the invoker receives a null node.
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
