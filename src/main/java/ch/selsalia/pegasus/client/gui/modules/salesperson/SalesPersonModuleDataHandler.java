/*
 * Connects the sales person overview screen to the supply and system-settings services. Each
 * remote operation (update, create, master data load, reload before opening) is wrapped in a
 * ThreadSafeExecutable and passed to ThreadSafeLoader.run. The job's loadData body reads the
 * node's SalesPersonComplete, calls the service, and writes the returned DTO back into the same
 * node. Before an update or a create, the DTO's eligible locations are overwritten with the full
 * location list. createEmptyNode builds a blank DTO whose contact text fields are all empty
 * strings, and resetData returns such a fresh node. Remote validation does nothing, and its text
 * is null.
 */
package ch.selsalia.pegasus.client.gui.modules.salesperson;

import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ContactComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SalesPersonComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SalesPersonReference;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.List;

public class SalesPersonModuleDataHandler extends DefaultDataHandler<SalesPersonComplete, SalesPersonComplete> {

	public SalesPersonModuleDataHandler(final long loadingId, final ScreenTableView model) {
		super(loadingId, model);
	}

	@Override
	public void doRemoteValidation(final Node<SalesPersonComplete> node, final RemoteLoader listener,
			final ProgressListener l, final boolean validateAll) {
	}

	@Override
	public String getRemoteValidationText() {
		return null;
	}

	/**
	 * Whatever eligible locations the DTO carried are replaced by the whole LocationComplete list
	 * from NodeToolkit's affix list, so both update and create send that complete list to the
	 * service.
	 */
	private void ensureAllLocationsAreSet(SalesPersonComplete dto) {
		List<LocationComplete> value = NodeToolkit.getAffixList(LocationComplete.class).getValue();
		dto.setEligibleLocations(value);
	}

	@Override
	public void updateData(Node<SalesPersonComplete> node, final RemoteLoader model, final ProgressListener l) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// The commit comes before the value is read, so the DTO sent to the service is the
				// node's committed state.
				node.commit(SalesPersonComplete.class);
				SalesPersonComplete dto = node.getValue(SalesPersonComplete.class);
				ensureAllLocationsAreSet(dto);
				SupplyServiceManager service = ServiceManagerRegistry.getService(SupplyServiceManager.class);
				SalesPersonComplete nDto = service.updateSalesPerson(dto).getValue();
				// Old values are dropped before the server's returned DTO is set, and updateNode
				// then refreshes the node from it. An update stamps the value with the current
				// time, while create and reload use 0.
				node.removeExistingValues();
				node.setValue(nDto, System.currentTimeMillis());
				node.updateNode();
				return node;
			}

			@Override
			public RemoteLoader getInvoker() {
				return model;
			}

			@Override
			public long getID() {
				// The job id is 0 here and in create and reload; only loadMasterData passes the
				// caller's id through.
				return 0l;
			}

		};
		ThreadSafeLoader.run(run);
	}

	@Override
	public void createNewData(Node<SalesPersonComplete> node, final RemoteLoader model, boolean sameNode,
			final ProgressListener l) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				node.commit(SalesPersonComplete.class);
				// Uses the untyped getValue(), while update asks for SalesPersonComplete.class
				// explicitly; both hand the result to ensureAllLocationsAreSet before the service
				// call.
				SalesPersonComplete dto = node.getValue();
				ensureAllLocationsAreSet(dto);
				SupplyServiceManager service = ServiceManagerRegistry.getService(SupplyServiceManager.class);
				SalesPersonComplete nDto = service.createSalesPerson(dto).getValue();
				node.removeExistingValues();
				node.setValue(nDto, 0);
				node.updateNode();
				return node;
			}

			@Override
			public RemoteLoader getInvoker() {
				return model;
			}

			@Override
			public long getID() {
				return 0l;
			}

		};
		ThreadSafeLoader.run(run);
	}

	@Override
	public void loadMasterData(long id, final RemoteLoader loader, final ProgressListener progressListener) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// Exactly one progress step is announced, matching the single cached-locations
				// fetch below.
				setCurrentLoadMaximum(1);
				SalesPersonModuleDataHandler.this.showNextMessage(progressListener);
				SystemSettingsServiceManager service = ServiceManagerRegistry
						.getService(SystemSettingsServiceManager.class);
				// The returned locations are not used here, and an empty Node is returned as the
				// job's result.
				service.getAllLocationsCached();
				return new Node<>();
			}

			@Override
			public RemoteLoader getInvoker() {
				return SalesPersonModuleDataHandler.this.model;
			}

			@Override
			public long getID() {
				return id;
			}

		};
		ThreadSafeLoader.run(run);
	}

	@Override
	public Node<SalesPersonComplete> resetData(Node<SalesPersonComplete> node) {
		return createEmptyNode();
	}

	@Override
	public boolean reloadDataBeforeOpening(Node node,final RemoteLoader listener, final ProgressListener pListener) {
		// The refresh message is shown on the calling thread before the background job is queued.
		showMessage(pListener, Words.RefreshData);
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// Only the id of the DTO already in the node is used. The full sales person is
				// fetched again by reference and replaces the node's values.
				SalesPersonComplete cust = (SalesPersonComplete) node.getValue(SalesPersonComplete.class);
				SupplyServiceManager service = ServiceManagerRegistry.getService(SupplyServiceManager.class);
				SalesPersonComplete ncust = service.getSalesPerson(new SalesPersonReference(cust.getId())).getValue();
				node.removeExistingValues();
				node.setValue(ncust, 0);
				node.updateNode();
				return node;
			}

			@Override
			public RemoteLoader getInvoker() {
				return listener;
			}

			@Override
			public long getID() {
				return 0l;
			}

		};
		ThreadSafeLoader.run(run);
		// Returns true as soon as the job is queued, whatever the asynchronous reload later does.
		return true;
	}

	@Override
	public Class<SalesPersonComplete> getCommittingClass() {
		return SalesPersonComplete.class;
	}

	@Override
	public Node<SalesPersonComplete> createEmptyNode() {
		SalesPersonComplete nC = new SalesPersonComplete();
		// Every contact string field is set to "", so a new record starts with empty, non-null
		// text in each of these fields.
		ContactComplete hq = new ContactComplete();
		hq.setCity("");
		hq.setCountry("");
		hq.setEmail("");
		hq.setFax("");
		hq.setFirstName("");
		hq.setFunction("");
		hq.setLastName("");
		hq.setMobile("");
		hq.setProvince("");
		hq.setSitaCode("");
		hq.setStation("");
		hq.setStreet("");
		hq.setStreetNumber("");
		hq.setTel("");
		hq.setTitle("");
		hq.setZipCode("");
		nC.setContact(hq);
		Node n = INodeCreator.getDefaultImpl().getNode4DTO(nC, false, false);
		// initUpdate is applied to the freshly built node before it is handed out; resetData
		// relies on this same path.
		INodeCreator.getDefaultImpl().initUpdate(n);
		return n;
	}
}
