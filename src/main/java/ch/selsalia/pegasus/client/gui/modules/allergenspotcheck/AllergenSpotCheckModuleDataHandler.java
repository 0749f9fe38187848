/*
 * Loads and saves allergen spot-check reviews for the module's table. Reloading before opening,
 * updating, creating and loading master data each wrap their work in a ThreadSafeExecutable handed
 * to ThreadSafeLoader.run, so the calling method returns before that work finishes. The first
 * three send a review to a remote service, put the complete review returned by the server into the
 * node, and refresh the node. Table rows hold light reviews, while editing and committing use
 * complete ones. New rows start from createEmptyNode or resetData.
 */
package ch.selsalia.pegasus.client.gui.modules.allergenspotcheck;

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
import ch.selsalia.pegasus.server.core.dtos.spotcheck.allergen.AllergenSpotCheckReviewComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.allergen.AllergenSpotCheckReviewEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.allergen.AllergenSpotCheckReviewLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;
import java.sql.Timestamp;

public class AllergenSpotCheckModuleDataHandler
		extends
		DefaultDataHandler<AllergenSpotCheckReviewLight, AllergenSpotCheckReviewComplete> {

	public AllergenSpotCheckModuleDataHandler(long id, ScreenTableView tableView) {
		super(id, tableView);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getRemoteValidationText() {
		// There is no remote validation text, and doRemoteValidation does nothing.
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean reloadDataBeforeOpening(final Node node, RemoteLoader listener, ProgressListener progressListener) {
		// The progress message is shown before the asynchronous load starts. The method returns
		// true at once, and the node is filled later on the loader.
		showMessage(progressListener, Words.REFRESH_DATA);

		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@SuppressWarnings("boxing")
			@Override
			public Node<?> loadData() throws Exception {
				// The light review stored in the node serves as the key for fetching the complete
				// review.
				AllergenSpotCheckReviewLight group = (AllergenSpotCheckReviewLight) node.getValue(AllergenSpotCheckReviewLight.class);
				AllergenSpotCheckReviewComplete ngroup = ServiceManagerRegistry.getService(SpotCheckServiceManager.class).getAllergenSpotCheck(group).getValue();

				// Each entry's article is replaced by the full basic article fetched by its id,
				// one service call per entry. A review with 3 entries therefore costs 4 remote
				// calls.
				for (AllergenSpotCheckReviewEntryComplete entry : ngroup.getEntries()) {
					BasicArticleComplete basicArticle = ServiceManagerRegistry.getService(SupplyServiceManager.class).getBasicArticle(new BasicArticleReference(entry.getPosition().getArticle().getId())).getValue();
					entry.getPosition().setArticle(basicArticle);
				}

				// Old values are removed before the complete review is stored under key 0L, and
				// updateNode then publishes the change.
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
				// Reloads use the fixed id 0, while updates and creates use the current time.
				return 0;
			}

		};
		ThreadSafeLoader.run(run);
		return true;
	}

	/**
	 * {@inheritDoc}
	 */
	@SuppressWarnings("boxing")
	@Override
	public void updateData(final Node<AllergenSpotCheckReviewLight> node, final RemoteLoader model, ProgressListener l) {

		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@SuppressWarnings("boxing")
			@Override
			public Node<?> loadData() throws Exception {
				// Sends the node's complete review to the service; the updated review returned
				// replaces it.
				AllergenSpotCheckReviewComplete g = node.getValue(AllergenSpotCheckReviewComplete.class);
				AllergenSpotCheckReviewComplete gn = ServiceManagerRegistry.getService(SpotCheckServiceManager.class).updateAllergenSpotCheck(g).getValue();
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

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Node<AllergenSpotCheckReviewComplete> createEmptyNode() {
		AllergenSpotCheckReviewComplete r = new AllergenSpotCheckReviewComplete();
		// A new review is stamped with the current time and the current user, and gets a period
		// that starts and ends on today's date.
		r.setCreationDate(new Timestamp(System.currentTimeMillis()));
		r.setCreationUser(ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
		PeriodComplete p = new PeriodComplete(new Date(System.currentTimeMillis()), new Date(System.currentTimeMillis()));
		r.setPeriod(p);
		return INodeCreator.getDefaultImpl().getNode4DTO(r, false, false);
	}

	/**
	 * {@inheritDoc}
	 */
	@SuppressWarnings("boxing")
	@Override
	public void createNewData(final Node<AllergenSpotCheckReviewComplete> node, final RemoteLoader model, boolean sameNode, ProgressListener l) {

		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@SuppressWarnings("boxing")
			@Override
			public Node<?> loadData() throws Exception {
				AllergenSpotCheckReviewComplete g = node.getValue(AllergenSpotCheckReviewComplete.class);
				// The created review returned by the service replaces the local draft in the node.
				AllergenSpotCheckReviewComplete gn = ServiceManagerRegistry.getService(SpotCheckServiceManager.class).createAllergenSpotCheck(g).getValue();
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

	/**
	 * {@inheritDoc}
	 */
	@SuppressWarnings("boxing")
	@Override
	public void loadMasterData(final long id, final RemoteLoader loader, ProgressListener progressListener) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// Sets the load maximum to 0 and returns an empty node. Results go to the
				// handler's own model field, not the loader argument.
				AllergenSpotCheckModuleDataHandler.this.setCurrentLoadMaximum(0);
				return new Node<>();
			}

			@Override
			public RemoteLoader getInvoker() {
				return AllergenSpotCheckModuleDataHandler.this.model;
			}

			@Override
			public long getID() {
				return id;
			}

		};
		ThreadSafeLoader.run(run);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Node<AllergenSpotCheckReviewComplete> resetData(Node<AllergenSpotCheckReviewComplete> node) {
		AllergenSpotCheckReviewComplete n = new AllergenSpotCheckReviewComplete();
		// Ignores the node passed in and returns a bare review with a fresh client id. Unlike
		// createEmptyNode, it sets no creation date, user or period.
		n.setClientOId(ADTO.getNextId());
		return INodeCreator.getDefaultImpl().getNode4DTO(n, true, false);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void doRemoteValidation(Node<AllergenSpotCheckReviewLight> node, RemoteLoader listener, ProgressListener l,
			boolean validateAll) {
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Class<AllergenSpotCheckReviewComplete> getCommittingClass() {
		// Complete reviews, not the light rows, are the type committed by the editor.
		return AllergenSpotCheckReviewComplete.class;
	}

}
