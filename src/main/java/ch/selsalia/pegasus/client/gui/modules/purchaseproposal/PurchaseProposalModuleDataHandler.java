/*
 * Connects the purchase proposal screen to the remote purchase proposal service. Each
 * server-facing operation wraps its work in an anonymous ThreadSafeExecutable and passes it to
 * ThreadSafeLoader.run. The invoker is the supplied RemoteLoader, except in loadMasterData, which
 * uses this handler's model field. Update, create and reload end alike: the node's existing values
 * are removed, the DTO returned by the service is set, updateNode is called and the node is
 * returned. Blank proposals come from createEmptyNode, which resetData also calls.
 */
package ch.selsalia.pegasus.client.gui.modules.purchaseproposal;

import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.purchaseproposal.PurchaseProposalServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.MatDispoSupplierAndStoreTemplateComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.purchaseproposal.PurchaseProposalArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.purchaseproposal.PurchaseProposalComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.purchaseproposal.PurchaseProposalLight;
import ch.selsalia.pegasus.server.core.dtos.search.PurchaseProposalSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;

public class PurchaseProposalModuleDataHandler extends
		DefaultDataHandler<PurchaseProposalLight, PurchaseProposalComplete> {

	public PurchaseProposalModuleDataHandler(long id,
			ScreenTableView<PurchaseProposalLight, PurchaseProposalSearchConfiguration.PURCHASE_PROPOSAL_COLUMN> tableView) {
		super(id, tableView);
	}

	@Override
	public String getRemoteValidationText() {
		return null;
	}

	/**
	 * Sends the node's PurchaseProposalComplete to the service's update call and swaps the node's
	 * content for the DTO the server returns.
	 */
	@Override
	public void updateData(final Node<PurchaseProposalLight> node, final RemoteLoader model, ProgressListener l) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// The node is declared with the light type, but the complete DTO is read from it,
				// since that is what the update call takes.
				PurchaseProposalComplete purchaseProposal = node.getValue(PurchaseProposalComplete.class);
				PurchaseProposalComplete dto = ServiceManagerRegistry
						.getService(PurchaseProposalServiceManager.class).updatePurchaseProposal(purchaseProposal)
						.getValue();
				// Clearing first leaves the node holding only the server's copy rather than mixing
				// it with older values.
				node.removeExistingValues();
				node.setValue(dto, 0);
				node.updateNode();
				return node;
			}

			@Override
			public RemoteLoader getInvoker() {
				return model;
			}

			// Unlike create and reload, which return 0, each update run gets an ID taken from the
			// current time in milliseconds.
			@Override
			public long getID() {
				return System.currentTimeMillis();
			}
		};
		ThreadSafeLoader.run(run);
	}

	/**
	 * Builds an unsaved proposal whose flights period starts and ends on today's date, with a
	 * client-side id from ADTO.getNextId, wrapped by the default node creator.
	 */
	@Override
	public Node<PurchaseProposalComplete> createEmptyNode() {
		PurchaseProposalComplete d = new PurchaseProposalComplete();
		// Two separate currentTimeMillis calls are made, so start and end may differ by a few
		// milliseconds, though both fall on today's date.
		d.setFlightsPeriod(new PeriodComplete(new Date(System.currentTimeMillis()), new Date(System
				.currentTimeMillis())));
		d.setClientOId(ADTO.getNextId());
		return INodeCreator.getDefaultImpl().getNode4DTO(d, false, false);
	}

	@Override
	public void createNewData(final Node<PurchaseProposalComplete> node, final RemoteLoader model, boolean sameNode,
			ProgressListener l) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// The node is committed as PurchaseProposalComplete, the same class
				// getCommittingClass reports, before its value is read and sent.
				node.commit(PurchaseProposalComplete.class);
				PurchaseProposalComplete dto = node.getValue(PurchaseProposalComplete.class);
				// A proposal with no eligible locations gets the current user's location added, so
				// the create call always receives at least one.
				if (dto.getEligibleLocations().isEmpty()) {
					dto.getEligibleLocations().add(
							ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentLocation()
									.getValue());
				}
				PurchaseProposalComplete nDto = ServiceManagerRegistry.getService(PurchaseProposalServiceManager.class)
						.createPurchaseProposal(dto).getValue();
				node.removeExistingValues();
				// Here the value is set with the current time as second argument, where update and
				// reload pass 0.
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
				return 0;
			}
		};
		ThreadSafeLoader.run(run);
	}

	/**
	 * Fetches master data through the services' cached getters, with three progress steps. Each
	 * showNextMessage precedes one fetch: settings, all locations, then supplier and store
	 * templates. The returned Node is empty because nothing is put into the tree. The ID is the
	 * caller's id.
	 */
	@Override
	public void loadMasterData(final long id, RemoteLoader loader, final ProgressListener progressListener) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				setCurrentLoadMaximum(3);
				showNextMessage(progressListener);
				ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSettingsCached();
				showNextMessage(progressListener);
				ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
						.getAllLocationsCached();
				showNextMessage(progressListener);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(
						MatDispoSupplierAndStoreTemplateComplete.class);
				return new Node();
			}

			@Override
			public RemoteLoader getInvoker() {
				return PurchaseProposalModuleDataHandler.this.model;
			}

			@Override
			public long getID() {
				return id;
			}
		};
		ThreadSafeLoader.run(run);
	}

	/**
	 * Ignores the node passed in and always returns a fresh empty proposal from createEmptyNode.
	 */
	@Override
	public Node<PurchaseProposalComplete> resetData(Node<PurchaseProposalComplete> node) {
		return createEmptyNode();
	}

	/**
	 * Shows the RefreshData message at once, then queues a load of the complete proposal for the
	 * node's light DTO. True is returned as soon as the work is handed to the loader, not when it
	 * finishes.
	 */
	@Override
	public boolean reloadDataBeforeOpening(final Node node, final RemoteLoader listener, final ProgressListener pListener) {
		showMessage(pListener, Words.RefreshData);
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				PurchaseProposalLight dto = (PurchaseProposalLight) node.getValue(PurchaseProposalLight.class);
				PurchaseProposalComplete purchaseProposal = ServiceManagerRegistry
						.getService(PurchaseProposalServiceManager.class).getPurchaseProposal(dto).getValue();
				// load the complete data of every article and create a node for it
				for (PurchaseProposalArticleComplete article : purchaseProposal.getArticles()) {
					BasicArticleComplete artC = ServiceManagerRegistry
							.getService(SupplyServiceManager.class)
							.getBasicArticle(new BasicArticleReference(article.getArticle().getId())).getValue();
					INodeCreator.getDefaultImpl().getNode4DTO(artC, false, false);
				}
				node.removeExistingValues();
				node.setValue(purchaseProposal, 0);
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
	public Class<PurchaseProposalComplete> getCommittingClass() {
		return PurchaseProposalComplete.class;
	}

	@Override
	public void doRemoteValidation(Node<PurchaseProposalLight> node, RemoteLoader listener, ProgressListener l,
			boolean validateAll) {

	}
}
