/*
 * Connects the OPRP05 spot-check review screen to SpotCheckServiceManager. Each server operation
 * wraps its work in an anonymous ThreadSafeExecutable handed to ThreadSafeLoader.run, and its
 * getInvoker names the RemoteLoader tied to the run. Reload, update and create follow one pattern:
 * read the review DTO from the node, send it to the service, then clear the node's values, set the
 * returned complete review and call updateNode. createEmptyNode and resetData both build a fresh
 * review stamped with a new client id, the current user and a period whose start and end are the
 * current time. Remote validation has an empty body here.
 */
package ch.selsalia.pegasus.client.gui.modules.spotcheck.oprp05;

import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SpotCheckServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TimestampPeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.quality.oprp05.OPRP05BatchComplete;
import ch.selsalia.pegasus.server.core.dtos.quality.oprp05.OPRP05EntryComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.oprp05.OPRP05SpotCheckReviewComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.oprp05.OPRP05SpotCheckReviewComplete_;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.oprp05.OPRP05SpotCheckReviewEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.oprp05.OPRP05SpotCheckReviewEntryComplete_;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.oprp05.OPRP05SpotCheckReviewLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Timestamp;
import java.util.Iterator;

public class OPRP05SpotCheckModuleDataHandler extends DefaultDataHandler<OPRP05SpotCheckReviewLight, OPRP05SpotCheckReviewComplete> {

	public OPRP05SpotCheckModuleDataHandler(long id, ScreenTableView tableView) {
		super(id, tableView);
	}

	@Override
	public String getRemoteValidationText() {
		return null;
	}

	@Override
	public boolean reloadDataBeforeOpening(final Node node, final RemoteLoader listener, ProgressListener progressListener) {
		showMessage(progressListener, Words.RefreshData);
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public long getID() {
				// A fixed id of 0, unlike the timestamp ids used by the update and create runs.
				return 0;
			}

			@Override
			public RemoteLoader getInvoker() {
				return listener;
			}

			@SuppressWarnings("unchecked")
			@Override
			public Node<?> loadData() throws Exception {
				// The node is read as the light review. getOPRP05SpotCheck returns a wrapper whose
				// getValue holds the complete review.
				OPRP05SpotCheckReviewLight group = (OPRP05SpotCheckReviewLight) node.getValue(OPRP05SpotCheckReviewLight.class);

				SpotCheckServiceManager serviceManager = ServiceManagerRegistry.getService(SpotCheckServiceManager.class);
				OPRP05SpotCheckReviewComplete ngroup = serviceManager.getOPRP05SpotCheck(group).getValue();

				// Existing values are cleared first, so setValue at index 0 leaves the fetched
				// review as the node's value. updateNode is called last, after the value is in
				// place.
				node.removeExistingValues();
				node.setValue(ngroup, 0);
				node.updateNode();

				return node;
			}
		};
		ThreadSafeLoader.run(run);
		return true;
	}

	@Override
	public void updateData(final Node<OPRP05SpotCheckReviewLight> node, final RemoteLoader model, ProgressListener l) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public long getID() {
				// Uses the current time as the id, so saves made at different milliseconds get
				// different ids.
				return System.currentTimeMillis();
			}

			@Override
			public RemoteLoader getInvoker() {
				return model;
			}

			@SuppressWarnings("unchecked")
			@Override
			public Node<?> loadData() throws Exception {

				// Walks every child of the review's entries node, casting each to an entry node.
				Iterator<Node<?>> it = node.getChildNamed(OPRP05SpotCheckReviewComplete_.entries).getFailSafeChildIterator();

				while (it.hasNext()) {
					Node<OPRP05SpotCheckReviewEntryComplete> next = (Node<OPRP05SpotCheckReviewEntryComplete>) it.next();
					Node<OPRP05BatchComplete> batch = next.getChildNamed(OPRP05SpotCheckReviewEntryComplete_.batch);
					// Only proxy nodes are handled here. Any other batch node is left as it is,
					// and a proxy whose referenced node is null is skipped.
					if (batch instanceof DTOProxyNode) {
						Node<OPRP05BatchComplete> refNode = ((DTOProxyNode) batch).getRefNode();
						if (refNode != null) {
							refNode.commitThis(OPRP05BatchComplete.class);
							batch.setValue(refNode.getValue(), 0);
						}
					}
					// The position child gets the same commit-and-copy treatment as the batch.
					Node<OPRP05EntryComplete> entry = next.getChildNamed(OPRP05SpotCheckReviewEntryComplete_.position);
					if (entry instanceof DTOProxyNode) {
						Node<OPRP05EntryComplete> refNode = ((DTOProxyNode) entry).getRefNode();
						refNode.commitThis(OPRP05EntryComplete.class);
						entry.setValue(refNode.getValue(), 0);
					}
				}

				// The review is committed only after the loop, so the commit runs once every proxy
				// value has been copied in.
				node.commit(OPRP05SpotCheckReviewComplete.class);
				OPRP05SpotCheckReviewComplete g = node.getValue(OPRP05SpotCheckReviewComplete.class);
				SpotCheckServiceManager serviceManager = ServiceManagerRegistry.getService(SpotCheckServiceManager.class); 
				// The server's saved review replaces the node's value, exactly as in the reload
				// path.
				OPRP05SpotCheckReviewComplete gn = serviceManager.updateOPRP05SpotCheck(g).getValue();

				node.removeExistingValues();
				node.setValue(gn, 0);
				node.updateNode();
				return node;
			}
		};

		ThreadSafeLoader.run(run);
	}

	@Override
	public void doRemoteValidation(final Node<OPRP05SpotCheckReviewLight> node, RemoteLoader listener, ProgressListener l, final boolean validateAll) {
	}

	@Override
	public Node<OPRP05SpotCheckReviewComplete> createEmptyNode() {
		// Builds an unsaved review with a client-side id from ADTO.getNextId and the current user
		// as creator. The period's start and end come from separate currentTimeMillis calls, so
		// they can differ by a millisecond.
		OPRP05SpotCheckReviewComplete r = new OPRP05SpotCheckReviewComplete();
		r.setClientOId(ADTO.getNextId());
		r.setCreationDate(new Timestamp(System.currentTimeMillis()));
		r.setCreationUser(ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
		r.setTimestampPeriod(new TimestampPeriodComplete(new Timestamp(System.currentTimeMillis()), new Timestamp(System.currentTimeMillis())));

		// The node is created with both getNode4DTO flags false, whereas resetData passes true for
		// the first.
		return INodeCreator.getDefaultImpl().getNode4DTO(r, false, false);
	}

	@Override
	public void createNewData(final Node<OPRP05SpotCheckReviewComplete> node, final RemoteLoader model, final boolean sameNode, ProgressListener l) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public long getID() {
				return System.currentTimeMillis();
			}

			@Override
			public RemoteLoader getInvoker() {
				return model;
			}

			@SuppressWarnings("unchecked")
			@Override
			public Node<?> loadData() throws Exception {
				OPRP05SpotCheckReviewComplete g = node.getValue(OPRP05SpotCheckReviewComplete.class);
				SpotCheckServiceManager serviceManager = ServiceManagerRegistry.getService(SpotCheckServiceManager.class);
				OPRP05SpotCheckReviewComplete gn = serviceManager.createOPRP05SpotCheck(g).getValue();
				node.removeExistingValues();
				node.setValue(gn, 0);
				node.updateNode();

				return node;
			}
		};

		ThreadSafeLoader.run(run);
	}

	@Override
	public void loadMasterData(final long id, final RemoteLoader loader, ProgressListener progressListener) {

		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public long getID() {
				return id;
			}

			@Override
			public RemoteLoader getInvoker() {
				return OPRP05SpotCheckModuleDataHandler.this.model;
			}

			@SuppressWarnings("unchecked")
			@Override
			public Node<?> loadData() throws Exception {
				// The load maximum is 1, for the single step of fetching the cached quality
				// settings. That call's return value is not kept, and an empty Node is returned.
				OPRP05SpotCheckModuleDataHandler.this.setCurrentLoadMaximum(1);
				SystemSettingsServiceManager sManager = ServiceManagerRegistry
						.getService(SystemSettingsServiceManager.class);
				sManager.getQualitySettingsCached();
				return new Node();
			}
		};
		ThreadSafeLoader.run(run);
	}

	@Override
	public Node<OPRP05SpotCheckReviewComplete> resetData(Node<OPRP05SpotCheckReviewComplete> node) {
		OPRP05SpotCheckReviewComplete n = new OPRP05SpotCheckReviewComplete();
		n.setClientOId(ADTO.getNextId());
		n.setCreationDate(new Timestamp(System.currentTimeMillis()));
		n.setCreationUser(ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
		n.setTimestampPeriod(new TimestampPeriodComplete(new Timestamp(System.currentTimeMillis()), new Timestamp(System.currentTimeMillis())));
		return INodeCreator.getDefaultImpl().getNode4DTO(n, true, false);
	}

	@Override
	public Class<OPRP05SpotCheckReviewComplete> getCommittingClass() {
		return OPRP05SpotCheckReviewComplete.class;
	}
}
