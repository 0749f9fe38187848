/*
 * Supplies the incident log screen with its data work: it loads full records before a row opens,
 * creates and updates records through IncidentLogServiceManager, builds blank records and preloads
 * the lookup lists the editor needs. Each remote step is wrapped in a ThreadSafeExecutable, handed
 * to ThreadSafeLoader, and reports to a RemoteLoader. Reload, save and create follow one pattern.
 * Each reads the DTO from the node and sends it to the service, then clears the node's values and
 * sets the returned DTO at index 0, so the same node object reflects what the server sent back.
 * createEmptyNode and resetData both fill every date field with the current time and record the
 * current user as creator.
 */
package ch.selsalia.pegasus.client.gui.modules.incidentlog;

import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.StaticEnumServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.incidentlog.IncidentLogServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.company.ExternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.incidentlog.IncidentLogComplete;
import ch.selsalia.pegasus.server.core.dtos.incidentlog.IncidentLogLight;
import ch.selsalia.pegasus.server.core.dtos.incidentlog.IncidentStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.IncidentErrorTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;
import java.sql.Timestamp;

/**
 * The light type is what the overview lists, while the complete type is committed and sent to the
 * service, as getCommittingClass also returns.
 */
public class IncidentLogModuleDataHandler extends
		DefaultDataHandler<IncidentLogLight, IncidentLogComplete> {

	public IncidentLogModuleDataHandler(long id, final ScreenTableView tableView) {
		super(id, tableView);
	}

	@Override
	public String getRemoteValidationText() {
		return null;
	}

	@Override
	public boolean reloadDataBeforeOpening(final Node node,
			final RemoteLoader listener, final ProgressListener progressListener) {
		// The method returns true whatever happens in loadData, since nothing computed there feeds
		// the return value.
		showMessage(progressListener, Words.RefreshData);
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// The node still holds the light row value, which is passed to getComplete to
				// fetch the full record. The full record then replaces the light value inside the
				// same node, so callers holding this node see the complete record.
				IncidentLogLight group = (IncidentLogLight) node
						.getValue(IncidentLogLight.class);
				IncidentLogComplete ngroup = ServiceManagerRegistry
						.getService(IncidentLogServiceManager.class)
						.getComplete(group).getValue();
				node.removeExistingValues();
				node.setValue(ngroup, 0);
				node.updateNode();
				return node;
			};

			@Override
			public RemoteLoader getInvoker() {
				return listener;
			}

			@Override
			public long getID() {
				// Reload uses a fixed id of 0, while save and create use the current time and
				// loadMasterData uses the caller's id.
				return 0L;
			}
		};
		ThreadSafeLoader.run(run);
		return true;
	}

	@Override
	public void updateData(final Node<IncidentLogLight> node,
			final RemoteLoader model, final ProgressListener l) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// Commit must come first so that values edited in the form are written into the
				// DTO before it is read and sent; reading first would send the last committed
				// state.
				node.commit(IncidentLogComplete.class);
				IncidentLogComplete g = node
						.getValue(IncidentLogComplete.class);
				// A record with no eligible locations gets the current user's location, so an
				// update never goes out with an empty list. A non-empty list is left untouched,
				// even if it lacks the user's location.
				if(g.getEligibleLocations().isEmpty()) {
					g.getEligibleLocations().add(ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentLocation().getValue());
				}
				
				// update returns a wrapper whose getValue yields the server's version, and that
				// version replaces the edited DTO in the node.
				IncidentLogComplete gn = ServiceManagerRegistry
						.getService(IncidentLogServiceManager.class).update(g)
						.getValue();
				node.removeExistingValues();
				node.setValue(gn, 0);
				node.updateNode();
				return node;
			};

			@Override
			public RemoteLoader getInvoker() {
				return model;
			}

			@Override
			public long getID() {
				return System.currentTimeMillis();
			}
		};
		ThreadSafeLoader.run(run);
	}

	@Override
	public Node<IncidentLogComplete> createEmptyNode() {
		IncidentLogComplete r = new IncidentLogComplete();
		r.setCreationDate(new Timestamp(System.currentTimeMillis()));
		r.setCreationUser(ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
		r.setIncidentDate(new Timestamp(System.currentTimeMillis()));
		r.setIncidentReportDate(new Timestamp(System.currentTimeMillis()));
		r.setPrpExpiryDate(new Date(System.currentTimeMillis()));
		r.setDeadline(new Timestamp(System.currentTimeMillis()));
		r.setPrpReceiveDate(new Timestamp(System.currentTimeMillis()));
		r.setFacFlightDate(new Timestamp(System.currentTimeMillis()));
		// New records start in state OPEN; DocAttachmentPanel reads this state to decide whether
		// attachments may be edited.
		r.setState(IncidentStateE.OPEN);
		return INodeCreator.getDefaultImpl().getNode4DTO(r, false, false);
	}

	@Override
	public void createNewData(final Node<IncidentLogComplete> node,
			final RemoteLoader model, final boolean sameNode,
			final ProgressListener l) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// Uses the same commit-then-read order and location default as updateData, but the
				// DTO goes to create instead of update.
				node.commit(IncidentLogComplete.class);
				IncidentLogComplete g = node
						.getValue(IncidentLogComplete.class);
				if(g.getEligibleLocations().isEmpty()) {
					g.getEligibleLocations().add(ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentLocation().getValue());
				}
						
				IncidentLogComplete gn = ServiceManagerRegistry
						.getService(IncidentLogServiceManager.class).create(g)
						.getValue();
				node.removeExistingValues();
				node.setValue(gn, 0);
				node.updateNode();
				return node;
			};

			@Override
			public RemoteLoader getInvoker() {
				return model;
			}

			@Override
			public long getID() {
				return System.currentTimeMillis();
			}
		};
		ThreadSafeLoader.run(run);
	}

	@Override
	public void loadMasterData(final long id, final RemoteLoader loader,
			final ProgressListener progressListener) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// The maximum of 8 matches the eight loads below: three enum lists and five master
				// data types.
				IncidentLogModuleDataHandler.this.setCurrentLoadMaximum(8);
				// The return values are discarded, so these calls are made only for their effect
				// before the editor uses these lists.
				StaticEnumServiceManager.getAllIncidentDecisions();
				StaticEnumServiceManager.getAllIncidentStates();
				StaticEnumServiceManager.getAllIncidentTypes();
				ServiceManagerRegistry.getService(MasterDataServiceManager.class)
						.getAllCached(IncidentErrorTypeComplete.class);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class)
				.getAllCached(CostCenterComplete.class);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class)
				.getAllCached(InternalCostCenterComplete.class);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class)
				.getAllCached(ExternalCostCenterComplete.class);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class)
				.getAllCached(CabinClassComplete.class);
				// An empty node is returned because nothing loaded here is placed into a node.
				return new Node();
			}

			@Override
			public RemoteLoader getInvoker() {
				return IncidentLogModuleDataHandler.this.model;
			}

			@Override
			public long getID() {
				return id;
			}
		};
		ThreadSafeLoader.run(run);
	}

	@Override
	public void doRemoteValidation(final Node<IncidentLogLight> node,
			final RemoteLoader listener, final ProgressListener l,
			final boolean validateAll) {
	}

	@Override
	public Class<IncidentLogComplete> getCommittingClass() {
		return IncidentLogComplete.class;
	}

	@Override
	public Node<IncidentLogComplete> resetData(
			Node<IncidentLogComplete> node) {
		IncidentLogComplete n = new IncidentLogComplete();
		// Unlike createEmptyNode, the reset record gets a fresh client-side id from ADTO.getNextId
		// and is wrapped with true as the second getNode4DTO flag.
		n.setClientOId(ADTO.getNextId());
		n.setCreationDate(new Timestamp(System.currentTimeMillis()));
		n.setCreationUser(ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
		n.setIncidentDate(new Timestamp(System.currentTimeMillis()));
		n.setIncidentReportDate(new Timestamp(System.currentTimeMillis()));
		n.setPrpExpiryDate(new Date(System.currentTimeMillis()));
		n.setDeadline(new Timestamp(System.currentTimeMillis()));
		n.setPrpReceiveDate(new Timestamp(System.currentTimeMillis()));
		n.setFacFlightDate(new Timestamp(System.currentTimeMillis()));
		return INodeCreator.getDefaultImpl().getNode4DTO(n, true, false);
	}
}
