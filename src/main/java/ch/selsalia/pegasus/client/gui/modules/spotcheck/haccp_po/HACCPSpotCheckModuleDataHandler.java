/*
 * Loads, creates and saves HACCP spot check reviews for the overview module through the spot check
 * service. Each remote call runs on ThreadSafeLoader, off the calling thread, and reports to a
 * RemoteLoader. After each call the node's values are replaced by the DTO the server returns, at
 * index 0, and the node is refreshed. createEmptyNode and resetData build new reviews locally,
 * without a server call. Remote validation does nothing here.
 */
package ch.selsalia.pegasus.client.gui.modules.spotcheck.haccp_po;

import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SpotCheckServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TimestampPeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.haccp.HACCPSpotCheckReviewComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.haccp.HACCPSpotCheckReviewEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.haccp.HACCPSpotCheckReviewLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Timestamp;

public class HACCPSpotCheckModuleDataHandler
		extends DefaultDataHandler<HACCPSpotCheckReviewLight, HACCPSpotCheckReviewComplete> {

	public HACCPSpotCheckModuleDataHandler(long id, ScreenTableView table) {
		super(id, table);
	}

	@Override
	public String getRemoteValidationText() {
		return null;
	}

	@Override
	public boolean reloadDataBeforeOpening(final Node node, final RemoteLoader listener,
			final ProgressListener progressListener) {
		// Shows the refresh message before the asynchronous load starts. The method then returns
		// true at once, while the data arrives later through the listener.
		showMessage(progressListener, Words.RefreshData);
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// The table holds the light review, and the service turns it into the complete
				// review with its entries.
				HACCPSpotCheckReviewLight group = (HACCPSpotCheckReviewLight) node
						.getValue(HACCPSpotCheckReviewLight.class);
				HACCPSpotCheckReviewComplete ngroup = ServiceManagerRegistry
						.getService(SpotCheckServiceManager.class)
						.getHACCPSpotCheck(group)
						.getValue();

				// replace each entry's article reference with the fully loaded article
				for (HACCPSpotCheckReviewEntryComplete entry : ngroup.getEntries()) {
					// One extra service call per entry: the article id is taken from the entry's
					// position and charge, and the fully loaded article replaces the one on the
					// charge.
					BasicArticleComplete basicArticle = ServiceManagerRegistry
							.getService(SupplyServiceManager.class)
							.getBasicArticle(new BasicArticleReference(entry.getPosition().getCharge()
									.getBasicArticle().getId()))
							.getValue();
					entry.getPosition().getCharge().setBasicArticle(basicArticle);
				}

				// Old values are removed first, so the node holds only the complete review at
				// index 0.
				node.removeExistingValues();
				node.setValue(ngroup, 0);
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
	public void updateData(Node<HACCPSpotCheckReviewLight> node,
			RemoteLoader model, ProgressListener l) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// Sends the edited complete review and stores the server's answer in the node, so
				// values set by the server appear in the table.
				HACCPSpotCheckReviewComplete g = node.getValue(HACCPSpotCheckReviewComplete.class);
				HACCPSpotCheckReviewComplete gn = ServiceManagerRegistry
						.getService(SpotCheckServiceManager.class)
						.updateHACCPSpotCheck(g)
						.getValue();
				node.removeExistingValues();
				node.setValue(gn, 0);
				node.updateNode();
				return node;
			}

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
	public Node<HACCPSpotCheckReviewComplete> createEmptyNode() {
		// The new review gets a client-side id, the current time as creation date, the current
		// user as creator, and a period that starts and ends at the moment of creation.
		HACCPSpotCheckReviewComplete r = new HACCPSpotCheckReviewComplete();
		r.setClientOId(ADTO.getNextId());
		r.setCreationDate(new Timestamp(System.currentTimeMillis()));
		r.setCreationUser(ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
		r.setTimestampPeriod(new TimestampPeriodComplete(new Timestamp(System.currentTimeMillis()),
				new Timestamp(System.currentTimeMillis())));
		// New rows are marked as HACCP system reviews, and so are rows created through reset.
		r.setHaccpSystem(true);

		return INodeCreator.getDefaultImpl().getNode4DTO(r, false, false);
	}

	@Override
	public void createNewData(final Node<HACCPSpotCheckReviewComplete> node, final RemoteLoader model,
			final boolean sameNode, final ProgressListener l) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// Same pattern as updateData, but calls the create service so the server stores a
				// new review.
				HACCPSpotCheckReviewComplete g = node.getValue(HACCPSpotCheckReviewComplete.class);
				HACCPSpotCheckReviewComplete gn = ServiceManagerRegistry
						.getService(SpotCheckServiceManager.class)
						.createHACCPSpotCheck(g)
						.getValue();
				node.removeExistingValues();
				node.setValue(gn, 0);
				node.updateNode();
				return node;
			}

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
	public void loadMasterData(final long id, RemoteLoader loader, ProgressListener progressListener) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// There is no master data to fetch: the load maximum is set to zero and an empty
				// node is returned. The result goes to this handler's model rather than the loader
				// argument.
				HACCPSpotCheckModuleDataHandler.this.setCurrentLoadMaximum(0);
				return new Node();
			}

			@Override
			public RemoteLoader getInvoker() {
				return HACCPSpotCheckModuleDataHandler.this.model;
			}

			@Override
			public long getID() {
				return id;
			}
		};
		ThreadSafeLoader.run(run);
	}

	@Override
	public Node<HACCPSpotCheckReviewComplete> resetData(Node<HACCPSpotCheckReviewComplete> node) {
		// Ignores the given node and builds a fresh review with the same defaults as
		// createEmptyNode. The only difference is the true passed as the second argument to
		// getNode4DTO.
		HACCPSpotCheckReviewComplete n = new HACCPSpotCheckReviewComplete();

		n.setClientOId(ADTO.getNextId());
		n.setCreationDate(new Timestamp(System.currentTimeMillis()));
		n.setCreationUser(ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
		n.setTimestampPeriod(new TimestampPeriodComplete(new Timestamp(System.currentTimeMillis()),
				new Timestamp(System.currentTimeMillis())));
		n.setHaccpSystem(true);

		return INodeCreator.getDefaultImpl().getNode4DTO(n, true, false);
	}

	@Override
	public void doRemoteValidation(Node<HACCPSpotCheckReviewLight> node, RemoteLoader listener, ProgressListener l,
			boolean validateAll) {
	}

	@Override
	public Class<HACCPSpotCheckReviewComplete> getCommittingClass() {
		return HACCPSpotCheckReviewComplete.class;
	}

}
