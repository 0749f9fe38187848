/*
 * Does the remote work behind the Sage import screen. Each operation wraps its work in an
 * anonymous ThreadSafeExecutable whose loadData makes the service calls and returns the node, and
 * ThreadSafeLoader.run is given it, along with the RemoteLoader to report to. Update, create and
 * reload follow the same steps: commit the node's edits where needed, send or fetch the DTO
 * through SageImportServiceManager, then replace the node's values with the DTO the server
 * returns. New records start from createEmptyNode, which fills in the user's current location and
 * a one-day period for today.
 */
package ch.selsalia.pegasus.client.gui.modules.sageimport;

import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.sageimport.SageImportServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.sage.SageImportComplete;
import ch.selsalia.pegasus.server.core.dtos.sage.SageImportLight;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;

public class SageImportModuleDataHandler extends DefaultDataHandler<SageImportLight, SageImportComplete> {

    public SageImportModuleDataHandler(final long id, final ScreenTableView tableView) {
        super(id, tableView);
    }

    @Override
    public String getRemoteValidationText() {
        return Words.CheckCustomerCode;
    }

    @Override
    public void updateData(final Node<SageImportLight> node, final RemoteLoader model,
		    final ProgressListener l) {
	// The node is committed first so the edits made in the row editor reach the DTO before it is
	// sent. Its value is then cast to SageImportComplete even though the node is typed with
	// SageImportLight.
	ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
	    
	    @SuppressWarnings("unchecked")
	    @Override
	    public Node<?> loadData() throws Exception {
		node.commit();
		SageImportComplete oldDTO = (SageImportComplete) node.getValue();
		SageImportComplete dto = ServiceManagerRegistry.getService(SageImportServiceManager.class).updateSageImport(oldDTO).getValue();
		// The node's existing values are removed before the returned DTO is set and the node
		// updated. Create and reload repeat these three steps in the same order.
		node.removeExistingValues();
		node.setValue(dto, 0L);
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
    public void createNewData(final Node<SageImportComplete> node, final RemoteLoader model, final boolean sameNode,
	    final ProgressListener l) {
	ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
	    
	    @SuppressWarnings("unchecked")
	    @Override
	    public Node<?> loadData() throws Exception {
		node.commit();
		SageImportComplete oldDTO = node.getValue();
		// If the user left no eligible location, the current user's location is added before
		// creation, so the create call never gets an empty location list.
		if (oldDTO.getEligibleLocations().isEmpty()) {
		    oldDTO.getEligibleLocations().add(ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentLocation().getValue());
		}
		SageImportComplete dto = ServiceManagerRegistry.getService(SageImportServiceManager.class).createSageImport(oldDTO).getValue();
		node.removeExistingValues();
		node.setValue(dto, 0L);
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
    public void loadMasterData(final long id, final RemoteLoader loader, final ProgressListener progressListener) {
	ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
	    
	    @Override
	    public Node<?> loadData() throws Exception {
		// The progress maximum is 1, for the one message shown here. The cached location list
		// is loaded ahead of time for the editors.
		setCurrentLoadMaximum(1);
		showNextMessage(progressListener);
		ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getAllLocationsCached();
		// The empty node returned here carries no data; this step only fills the location cache.
		return new Node<SageImportComplete>();
	    }

	    @Override
	    public RemoteLoader getInvoker() {
		return SageImportModuleDataHandler.this.model;
	    }

	    @Override
	    public long getID() {
		return id;
	    }

	};
	ThreadSafeLoader.run(run);
    }

    @Override
    public Node<SageImportComplete> resetData(final Node<SageImportComplete> node) {
	// The given node is ignored and a fresh empty record is returned in its place.
	return createEmptyNode();
    }

    @Override
    public Node<SageImportComplete> createEmptyNode() {
	// A new record gets a client-side id from ADTO.getNextId, the current user's location as its
	// only eligible location, a validity of false, and a period that starts and ends today.
	SageImportComplete newOne = new SageImportComplete();
	newOne.setClientOId(ADTO.getNextId());
	LocationComplete loc = ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentLocation().getValue();
	newOne.getEligibleLocations().add(loc);
	newOne.setImportValidity(false);
    newOne.setPeriod(new PeriodComplete(new java.sql.Date(System.currentTimeMillis()), new java.sql.Date(System.currentTimeMillis())));
	Node<SageImportComplete> n = INodeCreator.getDefaultImpl().getNode4DTO(newOne, false, false);
	INodeCreator.getDefaultImpl().initUpdate(n);
	return n;
    }

    @Override
	public Class<SageImportComplete> getCommittingClass() {
		return SageImportComplete.class;
	}

    @SuppressWarnings("unchecked")
    @Override
	public boolean reloadDataBeforeOpening(final Node node, final RemoteLoader listener,
			final ProgressListener progressListener) {
		// The RefreshData message is shown before the reload is handed to ThreadSafeLoader. The
		// method then returns true without looking at the reload's result.
		showMessage(progressListener, Words.RefreshData);
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// The node's light value identifies the record, and the complete DTO fetched for
				// it replaces what the node held.
				SageImportLight fil = (SageImportLight) node.getValue(SageImportLight.class);
				SageImportComplete c = ServiceManagerRegistry.getService(
						SageImportServiceManager.class).getSageImport(fil).getValue();
				node.removeExistingValues();
				node.setValue(c, 0L);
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
	public void doRemoteValidation(final Node<SageImportLight> node, final RemoteLoader listener, final ProgressListener l,
			final boolean validateAll) {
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
