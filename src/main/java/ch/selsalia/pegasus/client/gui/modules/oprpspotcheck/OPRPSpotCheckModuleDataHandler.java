/*
 * Loads and saves HACCP spot check reviews for the OPRP spot check table, and wraps every remote
 * call in a ThreadSafeExecutable passed to ThreadSafeLoader.run. Table rows hold the light DTO.
 * Before a row opens, reloadDataBeforeOpening replaces it with the complete review. updateData and
 * createNewData then send the complete DTO to the spot check service and store the server's
 * returned object back in the same node. Each of these follows one pattern: read the node value,
 * call the service, then removeExistingValues, setValue and updateNode. createEmptyNode and
 * resetData both build a fresh review stamped with the current time and user.
 */
package ch.selsalia.pegasus.client.gui.modules.oprpspotcheck;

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
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.haccp.HACCPSpotCheckReviewComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.haccp.HACCPSpotCheckReviewEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.haccp.HACCPSpotCheckReviewLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;
import java.sql.Timestamp;

public class OPRPSpotCheckModuleDataHandler extends DefaultDataHandler<HACCPSpotCheckReviewLight,
		HACCPSpotCheckReviewComplete> {

	public OPRPSpotCheckModuleDataHandler(long id, ScreenTableView tableView) {
		super(id, tableView);
	}

	@Override
	public void doRemoteValidation(Node<HACCPSpotCheckReviewLight> node, RemoteLoader listener, ProgressListener l,
			boolean validateAll) {
	}

	@Override
	public String getRemoteValidationText() {
		return null;
	}

	/**
	 * Returns true as soon as the load is handed to ThreadSafeLoader. The node is replaced inside
	 * loadData, and the result is reported through listener.
	 */
	@Override
	public boolean reloadDataBeforeOpening(final Node node, final RemoteLoader listener,
			final ProgressListener progressListener) {
		showMessage(progressListener, Words.REFRESH_DATA);
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				@SuppressWarnings("unchecked")
				HACCPSpotCheckReviewLight group =
						(HACCPSpotCheckReviewLight) node.getValue(HACCPSpotCheckReviewLight.class);
				// The light value in the node is passed to the service, which returns the complete
				// review for it.
				HACCPSpotCheckReviewComplete ngroup = ServiceManagerRegistry.getService(
						SpotCheckServiceManager.class).getHACCPSpotCheck(group).getValue();

				// Each entry's charge article is replaced by a full copy fetched by id from the
				// supply service, one call per entry. A review with 10 entries therefore costs 11
				// remote calls in total.
				for (HACCPSpotCheckReviewEntryComplete entry : ngroup.getEntries()) {
					BasicArticleComplete basicArticle =
							ServiceManagerRegistry.getService(SupplyServiceManager.class)
									.getBasicArticle(new BasicArticleReference(entry.getPosition().getCharge()
											.getBasicArticle().getId())).getValue();
					entry.getPosition().getCharge().setBasicArticle(basicArticle);
				}

				// Drops the node's earlier values before storing the complete review, then updates
				// the node.
				node.removeExistingValues();
				node.setValue(ngroup, 0L);
				node.updateNode();
				return node;
			}

			@Override
			public RemoteLoader getInvoker() {
				return listener;
			}

			@Override
			public long getID() {
				// A fixed id of 0, unlike the time-based ids used by updateData and createNewData.
				return 0;
			}
		};

		ThreadSafeLoader.run(run);

		return true;
	}

	@Override
	public void updateData(final Node<HACCPSpotCheckReviewLight> node, final RemoteLoader model,
			final ProgressListener l) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				HACCPSpotCheckReviewComplete g = node.getValue(
						HACCPSpotCheckReviewComplete.class);
				// The server's returned review replaces the edited one, so the node ends up
				// holding whatever the service sent back.
				HACCPSpotCheckReviewComplete gn = ServiceManagerRegistry.getService(
						SpotCheckServiceManager.class).updateHACCPSpotCheck(g).getValue();
				node.removeExistingValues();
				node.setValue(gn, 0L);
				node.updateNode();
				return node;
			}

			@Override
			public RemoteLoader getInvoker() {
				return model;
			}

			@Override
			public long getID() {
				// The current time in milliseconds serves as this run's id.
				return System.currentTimeMillis();
			}
		};
		ThreadSafeLoader.run(run);
	}

	@Override
	public Node<HACCPSpotCheckReviewComplete> createEmptyNode() {
		// A new review gets a client-side id, the current time as creation date, the current user,
		// a period that starts and ends today, and the HACCP system flag set to false.
		HACCPSpotCheckReviewComplete r = new HACCPSpotCheckReviewComplete();
		r.setClientOId(ADTO.getNextId());
		r.setCreationDate(new Timestamp(System.currentTimeMillis()));
		r.setCreationUser(ServiceManagerRegistry.getService(UserServiceManager.class)
				.getCurrentUser());
		r.setPeriod(new PeriodComplete(new Date(System.currentTimeMillis()), new Date(System.currentTimeMillis())));
		r.setHaccpSystem(false);
		return INodeCreator.getDefaultImpl().getNode4DTO(r, false, false);
	}

	@Override
	public void createNewData(final Node<HACCPSpotCheckReviewComplete> node, final RemoteLoader model,
			final boolean sameNode, final ProgressListener l) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				HACCPSpotCheckReviewComplete g = node.getValue(
						HACCPSpotCheckReviewComplete.class);
				// Same steps as updateData, except that the service creates the review instead of
				// updating it.
				HACCPSpotCheckReviewComplete gn = ServiceManagerRegistry.getService(
						SpotCheckServiceManager.class).createHACCPSpotCheck(g).getValue();
				node.removeExistingValues();
				node.setValue(gn, 0L);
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
	public void loadMasterData(final long id, final RemoteLoader loader, final ProgressListener progressListener) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// No master data is needed: the load maximum is set to 0 and an empty node is
				// returned. The invoker is the handler's model field, not the loader parameter.
				OPRPSpotCheckModuleDataHandler.this.setCurrentLoadMaximum(0);
				return new Node();
			}

			@Override
			public RemoteLoader getInvoker() {
				return OPRPSpotCheckModuleDataHandler.this.model;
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
		// Builds the same fresh review as createEmptyNode and ignores the node passed in, but
		// calls getNode4DTO with true instead of false as its second argument.
		HACCPSpotCheckReviewComplete n = new HACCPSpotCheckReviewComplete();
		n.setClientOId(ADTO.getNextId());
		n.setCreationDate(new Timestamp(System.currentTimeMillis()));
		n.setCreationUser(ServiceManagerRegistry.getService(UserServiceManager.class)
				.getCurrentUser());
		n.setPeriod(new PeriodComplete(new Date(System.currentTimeMillis()), new Date(System.currentTimeMillis())));
		n.setHaccpSystem(false);
		return INodeCreator.getDefaultImpl().getNode4DTO(n, true, false);
	}

	@Override
	public Class<HACCPSpotCheckReviewComplete> getCommittingClass() {
		return HACCPSpotCheckReviewComplete.class;
	}
}
