/*
 * Data handler for the seal tracker. Update and create call no service: their background jobs only
 * reset the node's values to the SealComplete it already holds and refresh it. The master data
 * load fetches the cached color list. reloadDataBeforeOpening attaches the seal's associated
 * flight and equipment to the node as named children. Every job runs through ThreadSafeLoader.run
 * as a ThreadSafeExecutable. createEmptyNode and resetData return null, and remote validation does
 * nothing.
 */
package ch.selsalia.pegasus.client.gui.modules.sealtracker;

import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler;
import ch.selsalia.pegasus.client.node.DtoFieldConstants;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.flight.FlightServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.TrackableItemComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ColorComplete;
import ch.selsalia.pegasus.server.core.dtos.tracking.SealComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class SealTrackerModuleDataHandler extends DefaultDataHandler<SealComplete, SealComplete> {

	public SealTrackerModuleDataHandler(final long loadingId, final ScreenTableView model) {
		super(loadingId, model);
	}

	@Override
	public void doRemoteValidation(final Node<SealComplete> node, final RemoteLoader listener, final ProgressListener l,
			final boolean validateAll) {
	}

	@Override
	public String getRemoteValidationText() {
		return null;
	}

	@Override
	public void updateData(final Node<SealComplete> node, final RemoteLoader model, final ProgressListener l) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// No service is called. The node is cleared and set back to its own DTO with
				// timestamp 0, then refreshed.
				SealComplete d = node.getValue(SealComplete.class);
				node.removeExistingValues();
				node.setValue(d, 0);
				node.updateNode();
				return node;
			}

			@Override
			public RemoteLoader getInvoker() {
				return model;
			}

			@Override
			public long getID() {
				// The update job's id is the current time, while create and reload use 0 and the
				// master data load uses the caller's id.
				return System.currentTimeMillis();
			}

		};
		ThreadSafeLoader.run(run);
	}

	@Override
	public void createNewData(final Node<SealComplete> node, final RemoteLoader model, boolean sameNode,
			final ProgressListener l) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// Same local round trip as update: the held DTO is read, the values are cleared,
				// and the DTO is set again.
				SealComplete d = node.getValue(SealComplete.class);
				node.removeExistingValues();
				node.setValue(d, 0);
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
	public void loadMasterData(long id, RemoteLoader loader, final ProgressListener progressListener) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// One progress step is announced for the single cached color fetch.
				setCurrentLoadMaximum(1);
				SealTrackerModuleDataHandler.this.showNextMessage(progressListener);
				MasterDataServiceManager service = ServiceManagerRegistry
						.getService(MasterDataServiceManager.class);
				// The colors returned are not used here, and an empty Node<ColorComplete> is
				// returned as the job's result.
				service.getAllCached(ColorComplete.class);
				return new Node<ColorComplete>();
			}

			@Override
			public RemoteLoader getInvoker() {
				return SealTrackerModuleDataHandler.this.model;
			}

			@Override
			public long getID() {
				return id;
			}

		};
		ThreadSafeLoader.run(run);
	}

	@Override
	public Node<SealComplete> createEmptyNode() {
		return null;
	}

	@Override
	public boolean reloadDataBeforeOpening(Node node, final RemoteLoader listener, final ProgressListener progressListener) {
		// The refresh message is shown on the calling thread before the job is queued.
		showMessage(progressListener, Words.RefreshData);
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				SealComplete air = (SealComplete) node.getValue(SealComplete.class);
				// The node's own values are reset first, and the related flight and equipment
				// children are then attached or refreshed.
				node.removeExistingValues();
				node.setValue(air, 0);
				node.updateNode();
				// The associated flight is looked up from the seal DTO and unwrapped with
				// getValue, while the equipment below uses unwrap.
				FlightLight nair = ServiceManagerRegistry
						.getService(FlightServiceManager.class).getAssociatedFlight(air).getValue();
				Node childNamed = node.getChildNamed(DtoFieldConstants.SEAL_FLIGHT);
				// A child is created only if none with this name exists, and it is inserted at
				// index 0. On later reloads the existing child just receives the new value. If
				// both children are created in one call, the equipment ends up before the flight,
				// since it is inserted at 0 last.
				if (childNamed == null) {
					childNamed = INodeCreator.getDefaultImpl().getNode4DTO(nair, false, true);
					childNamed.setName(DtoFieldConstants.SEAL_FLIGHT);
					node.addChild(childNamed, 0);
				}
				childNamed.setValue(nair, 0);
				TrackableItemComplete seal = ServiceManagerRegistry
						.getService(FlightServiceManager.class).getAssociatedEquipment(air).unwrap();
				childNamed = node.getChildNamed(DtoFieldConstants.EQUIPMENT);
				if (childNamed == null) {
					childNamed = INodeCreator.getDefaultImpl().getNode4DTO(seal, false, true);
					childNamed.setName(DtoFieldConstants.EQUIPMENT);
					node.addChild(childNamed, 0);
				}
				childNamed.setValue(seal, 0);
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
		// Returns true as soon as the job is queued, regardless of the asynchronous outcome.
		return true;
	}

	@Override
	public Node<SealComplete> resetData(Node<SealComplete> node) {
		return null;
	}

	@Override
	public Class<SealComplete> getCommittingClass() {
		return SealComplete.class;
	}

}
