/*
 * Supplies the loading side of the box manager screen. updateData, createNewData and
 * reloadDataBeforeOpening fetch nothing. Each wraps the given node in a ThreadSafeExecutable that
 * returns that node unchanged, with the caller's loader as invoker and an ID of 0, and passes it
 * to ThreadSafeLoader. loadMasterData is the only method that does remote work: it fills the
 * settings and location caches and returns an empty node under the caller's ID. Remote validation
 * does nothing, its text is null, and resetData and createEmptyNode both give null.
 */
package ch.selsalia.pegasus.client.gui.modules.felfel.manage;

import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.felfel.FelFelReusableBoxComplete;
import ch.selsalia.pegasus.server.core.dtos.felfel.FelFelReusableBoxReference;

public class FelFelBoxManagerModuleDataHandler
		extends
		DefaultDataHandler<FelFelReusableBoxReference, FelFelReusableBoxComplete> {

	public FelFelBoxManagerModuleDataHandler(long id,
			ScreenTableView tableView) {
		super(id, tableView);
	}

	@Override
	public String getRemoteValidationText() {
		return null;
	}

	@Override
	public void doRemoteValidation(
			final Node<FelFelReusableBoxReference> node,
			final RemoteLoader listener, ProgressListener listener2,
			boolean validateAll) {
	}

	@Override
	public void updateData(final Node<FelFelReusableBoxReference> node,
			final RemoteLoader model, ProgressListener l) {
		// The node is handed back as it is, so the update is only routed through the loader and
		// nothing is saved here.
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
	public void createNewData(final Node<FelFelReusableBoxComplete> node,
			final RemoteLoader model, boolean sameNode, ProgressListener l) {
		// As in updateData, the new node is returned unchanged and is not sent anywhere.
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
	public void loadMasterData(long id, RemoteLoader loader,
			ProgressListener progressListener) {
		// Unlike the other jobs, this one uses the caller's ID and reports to the handler's
		// inherited model field.
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// There is one progress step, shown between the settings and the locations load.
				// Both are loaded into the service caches so that later searches can read the
				// current location without another round trip.
				setCurrentLoadMaximum(1);
				ServiceManagerRegistry.getService(
						SystemSettingsServiceManager.class).getSettingsCached();
				showNextMessage(progressListener);
				ServiceManagerRegistry.getService(
						SystemSettingsServiceManager.class)
						.getAllLocationsCached();
				// The result is a fresh empty node. The useful effect is the filled caches, which
				// searches read later for the current location.
				return new Node();
			}

			@Override
			public RemoteLoader getInvoker() {
				return FelFelBoxManagerModuleDataHandler.this.model;
			}

			@Override
			public long getID() {
				return id;
			}
		};
		ThreadSafeLoader.run(run);
	}

	@Override
	public Node<FelFelReusableBoxComplete> resetData(
			Node<FelFelReusableBoxComplete> node) {
		// The given node is discarded. The result is whatever createEmptyNode returns, which is
		// null here.
		return createEmptyNode();
	}

	@Override
	public boolean reloadDataBeforeOpening(final Node node,
			final RemoteLoader listener, ProgressListener pListener) {
		// The progress message is shown before the job is queued.
		showMessage(pListener, "Refresh Tableware");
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
		// Returns true as soon as the job is queued, without waiting for it to finish.
		return true;
	}

	@Override
	public Node<FelFelReusableBoxComplete> createEmptyNode() {
		return null;
	}

	@Override
	public Class<FelFelReusableBoxComplete> getCommittingClass() {
		return FelFelReusableBoxComplete.class;
	}

}
