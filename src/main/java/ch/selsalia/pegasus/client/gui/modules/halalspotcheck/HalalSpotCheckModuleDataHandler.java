/*
 * Connects the halal spot check review overview screen to the spot check service. Each server call
 * is wrapped in a ThreadSafeExecutable and handed to ThreadSafeLoader. Its loadData fetches,
 * updates or creates the review through SpotCheckServiceManager and then replaces the node's value
 * with the review the server returns. Before a review opens, its complete form is loaded, and each
 * entry's position article is swapped for a full basic article fetched from SupplyServiceManager.
 * There is no master data and no remote validation, and new or reset nodes are built locally
 * without a server call.
 */
package ch.selsalia.pegasus.client.gui.modules.halalspotcheck;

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
import ch.selsalia.pegasus.server.core.dtos.spotcheck.halal.HalalSpotCheckReviewComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.halal.HalalSpotCheckReviewEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.halal.HalalSpotCheckReviewLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;
import java.sql.Timestamp;

public class HalalSpotCheckModuleDataHandler extends DefaultDataHandler<HalalSpotCheckReviewLight, HalalSpotCheckReviewComplete> {

	public HalalSpotCheckModuleDataHandler(long id, ScreenTableView overviewPanel) {
		super(id, overviewPanel);
	}

	@Override
	public String getRemoteValidationText() {
		// No validation text is offered, which matches the empty doRemoteValidation below.
		return null;
	}

	/**
	 * Returns true right after handing the task to ThreadSafeLoader; the loaded node is tied to
	 * the caller's RemoteLoader through getInvoker.
	 */
	@Override
	public boolean reloadDataBeforeOpening(final Node node, final RemoteLoader listener, final ProgressListener progressListener) {
		showMessage(progressListener, Words.REFRESH_DATA);
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// The node still holds the light review from the overview table, and it serves as
				// the key for fetching the complete review.
				final HalalSpotCheckReviewLight group = (HalalSpotCheckReviewLight) node.getValue(HalalSpotCheckReviewLight.class);
				HalalSpotCheckReviewComplete ngroup = ServiceManagerRegistry.getService(SpotCheckServiceManager.class).getHalalSpotCheck(group).getValue();
				// Makes one supply service call per entry, so a review with 20 entries costs 20
				// extra requests; each position's article is rebuilt from its id only.
				for (HalalSpotCheckReviewEntryComplete entry : ngroup.getEntries()) {
					BasicArticleComplete basicArticle = ServiceManagerRegistry.getService(SupplyServiceManager.class).getBasicArticle(
							new BasicArticleReference(entry.getPosition().getArticle().getId())).getValue();
					entry.getPosition().setArticle(basicArticle);
				}
				// Clearing the old values first leaves the node holding only the server's complete
				// review at index 0 before updateNode refreshes it.
				node.removeExistingValues();
				node.setValue(ngroup, 0);
				node.updateNode();
				return node;
			}

			@Override
			public RemoteLoader getInvoker() {
				return listener;
			}

			// This task uses a fixed id of 0, while update and create use the current time.
			@Override
			public long getID() {
				return 0;
			}
		};
		ThreadSafeLoader.run(run);
		return true;
	}

	@Override
	public void updateData(final Node<HalalSpotCheckReviewLight> node, final RemoteLoader model, final ProgressListener l) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// Expects the node to already carry the complete review, as loaded by
				// reloadDataBeforeOpening or built by createEmptyNode.
				final HalalSpotCheckReviewComplete g = node.getValue(HalalSpotCheckReviewComplete.class);
				// The server's returned copy replaces the local one rather than the edited object
				// being kept.
				final HalalSpotCheckReviewComplete gn = ServiceManagerRegistry.getService(SpotCheckServiceManager.class).updateHalalSpotCheck(g).getValue();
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
				// Each update task gets the current time in milliseconds as its id.
				return System.currentTimeMillis();
			}
		};
		ThreadSafeLoader.run(run);
	}

	@SuppressWarnings("deprecation")
	@Override
	public Node<HalalSpotCheckReviewComplete> createEmptyNode() {
		final HalalSpotCheckReviewComplete r = new HalalSpotCheckReviewComplete();

		r.setCreationDate(new Timestamp(System.currentTimeMillis()));
		r.setCreationUser(ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
		// Start and end of the default period are both set to the current moment.
		r.setPeriod(new PeriodComplete(new Date(System.currentTimeMillis()), new Date(System.currentTimeMillis())));
		// Built with false for both flags, whereas resetData passes true for the first.
		return INodeCreator.getDefaultImpl().getNode4DTO(r, false, false);
	}

	@Override
	public void createNewData(final Node<HalalSpotCheckReviewComplete> node, final RemoteLoader model, boolean sameNode, final ProgressListener l) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				final HalalSpotCheckReviewComplete g = node.getValue(HalalSpotCheckReviewComplete.class);
				// As in updateData, the review returned by the service replaces the one the user
				// filled in.
				final HalalSpotCheckReviewComplete gn = ServiceManagerRegistry.getService(SpotCheckServiceManager.class).createHalalSpotCheck(g).getValue();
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
	public void loadMasterData(long id, RemoteLoader loader, final ProgressListener progressListener) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// Nothing is loaded, so the load maximum is zero and an empty Void node is
				// returned.
				HalalSpotCheckModuleDataHandler.this.setCurrentLoadMaximum(0);
				// erst mal gibt es keine MasterDaten:

				return new Node<Void>();
			}

			@Override
			public RemoteLoader getInvoker() {
				return HalalSpotCheckModuleDataHandler.this.model;
			}

			@Override
			public long getID() {
				// Uses the id given by the caller, unlike the other tasks.
				return id;
			}

		};
		ThreadSafeLoader.run(run);
	}

	@Override
	public Node<HalalSpotCheckReviewComplete> resetData(Node<HalalSpotCheckReviewComplete> node) {
		// The reset review carries only a fresh client-side id, with no creation date, user or
		// period as createEmptyNode sets.
		HalalSpotCheckReviewComplete n = new HalalSpotCheckReviewComplete();
		n.setClientOId(ADTO.getNextId());
		return INodeCreator.getDefaultImpl().getNode4DTO(n, true, false);
	}

	/**
	 * No remote validation is performed for this module.
	 */
	@Override
	public void doRemoteValidation(Node<HalalSpotCheckReviewLight> node, RemoteLoader listener, ProgressListener l, boolean validateAll) {
	}

	@Override
	public Class<HalalSpotCheckReviewComplete> getCommittingClass() {
		// Commits work on the complete review type, not the light type shown in the overview.
		return HalalSpotCheckReviewComplete.class;
	}

}
