/*
 * Reads, creates, updates and resets stock check-in groups for a table screen. Each server round
 * trip is wrapped in a ThreadSafeExecutable and handed to ThreadSafeLoader.run: its loadData does
 * the remote work, and its getInvoker names the RemoteLoader that receives the result. The reload,
 * update and create paths each strip the node's values and set the group returned by the server,
 * then call updateNode, so afterwards the node holds the server's copy rather than the edited one.
 * loadMasterData fetches the cached master data the screen relies on, and remote validation does
 * nothing here.
 */
package ch.selsalia.pegasus.client.gui.modules.checkin.article;

import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.StoreServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.loaders.BasicArticleLoader;
import ch.selsalia.pegasus.client.util.toolkits.UnitToolkit;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CustomsDocumentTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckinGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckinGroupComplete_;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckinGroupLight;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckinGroupReference;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.ManualStockCheckinComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.remark.ManualStockCheckoutRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.Iterator;

/**
 * Both type parameters are the complete group DTO, so the edited type and the committed type are
 * the same.
 */
public class GroupStockCheckinModuleDataHandler extends DefaultDataHandler<StockCheckinGroupComplete, StockCheckinGroupComplete> {

	public GroupStockCheckinModuleDataHandler(final long id, final ScreenTableView tableView) {
		super(id, tableView);
	}

	@Override
	public String getRemoteValidationText() {
		return null;
	}

	@Override
	public boolean reloadDataBeforeOpening(final Node node, final RemoteLoader listener, final ProgressListener progressListener) {
		// The message is shown before the reload is queued, so the user sees it while the server
		// call is still pending.
		this.showMessage(progressListener, Words.RefreshData);
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// The node opened from the table holds the light group, and only its id is used to
				// fetch the complete group from the store service.
				StockCheckinGroupLight group = (StockCheckinGroupLight) node.getValue(StockCheckinGroupLight.class);
				StockCheckinGroupComplete ngroup = ServiceManagerRegistry.getService(StoreServiceManager.class)
						.getStockCheckinGroup(new StockCheckinGroupReference(group.getId())).getValue();
				// Copies each check-in's article from its charge's basic article, so after a
				// reload the article field matches the charge.
				for (ManualStockCheckinComplete complete : ngroup.getStockCheckins()) {
					complete.setArticle(complete.getCharge().getBasicArticle());
				}
				// Old values are cleared before the fetched group is set at version 0L, and
				// updateNode then refreshes the node from the new value.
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
				return 0L;
			}

		};
		ThreadSafeLoader.run(run);
		// Returns true as soon as the task is queued, before the server answers; the loaded node
		// reaches the caller only through listener.
		return true;
	}

	public void reloadArticle(final Node<BasicArticleReference> article, final RemoteLoader listener) {
		// The article node's light value is handed to BasicArticleLoader, and the result is
		// reported to listener.
		new BasicArticleLoader(article.getValue(BasicArticleLight.class), listener, article, this);
	}


	@Override
	public void updateData(final Node<StockCheckinGroupComplete> node, final RemoteLoader model, final ProgressListener l) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@SuppressWarnings({ "unchecked", "rawtypes" })
			@Override
			public Node<?> loadData() throws Exception {

				// Customs documents shown as proxy nodes are committed on their referenced node
				// before the group itself is committed, so their edits are in place when the group
				// is read. Children that are not proxies are skipped.
				Iterator<Node<?>> it = node.getChildNamed(StockCheckinGroupComplete_.documents).getFailSafeChildIterator();
				while (it.hasNext()) {
					Node<?> next = it.next();
					if (next instanceof DTOProxyNode) {
						next = ((DTOProxyNode) next).getRefNode();
						next.commitThis(CustomsDocumentComplete.class);
					}
				}

				// The group must be committed before getValue, otherwise the DTO sent to the
				// server would lack the pending edits.
				node.commitThis(StockCheckinGroupComplete.class);
				final StockCheckinGroupComplete g = node.getValue(StockCheckinGroupComplete.class);
				final StockCheckinGroupComplete gn = ServiceManagerRegistry.getService(StoreServiceManager.class).updateStockCheckinGroup(g).getValue();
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
				// Unlike the other tasks here, which use 0L or the given id, each update gets a
				// timestamp id, so two updates share an id only if they start in the same
				// millisecond.
				return System.currentTimeMillis();
			}
		};
		ThreadSafeLoader.run(run);
	}

	@Override
	public Node<StockCheckinGroupComplete> createEmptyNode() {
		StockCheckinGroupComplete d = new StockCheckinGroupComplete();
		// A new client-side object id marks the empty group before any server call gives it an
		// identity.
		d.setClientOId(ADTO.getNextId());
		return INodeCreator.getDefaultImpl().getNode4DTO(d, false, false);
	}

	@Override
	public void createNewData(final Node<StockCheckinGroupComplete> node, final RemoteLoader model, final boolean sameNode, final ProgressListener l) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				final StockCheckinGroupComplete g = node.getValue(StockCheckinGroupComplete.class);
				final Iterator<ManualStockCheckinComplete> it = g.getStockCheckins().iterator();
				while (it.hasNext()) {
					final ManualStockCheckinComplete c = it.next();
					// Drops a check-in whose amount object is present but has a null or zero
					// value: an amount of 0 is removed, while an amount of 5 is kept. A check-in
					// whose getAmount() is itself null is kept.
					if (c.getAmount() != null && (c.getAmount().getAmount() == null || c.getAmount().getAmount().longValue() == 0)) {
						it.remove();
					} else {
						// Kept check-ins get a back-reference to the group before the group is
						// sent to the server.
						c.setContainingGroup(g);
					}
				}
				// When no eligible location was chosen, the user's current location is added so
				// the group is never sent without one.
				if (g.getEligibleLocations().isEmpty()) {
					g.getEligibleLocations().add(ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentLocation().getValue());
				}
				// The group returned by the server replaces the node's values, so server-assigned
				// data shows after creation.
				StockCheckinGroupComplete gn = ServiceManagerRegistry.getService(StoreServiceManager.class).createStockCheckinGroup(g).getValue();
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
				return 0L;
			}
		};
		ThreadSafeLoader.run(run);
	}

	@Override
	public Class<StockCheckinGroupComplete> getCommittingClass() {
		return StockCheckinGroupComplete.class;
	}

	@Override
	public void loadMasterData(final long id, final RemoteLoader loader, final ProgressListener progressListener) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {
				// The maximum of 7 matches the seven showNextMessage calls that follow, one before
				// each of the seven loads.
				GroupStockCheckinModuleDataHandler.this.setCurrentLoadMaximum(7);
				GroupStockCheckinModuleDataHandler.this.showNextMessage(progressListener);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(CurrencyComplete.class);
				GroupStockCheckinModuleDataHandler.this.showNextMessage(progressListener);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(CostCenterComplete.class);
				GroupStockCheckinModuleDataHandler.this.showNextMessage(progressListener);
				ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSettingsCached();
				GroupStockCheckinModuleDataHandler.this.showNextMessage(progressListener);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(CustomsDocumentTypeComplete.class);
				GroupStockCheckinModuleDataHandler.this.showNextMessage(progressListener);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(ManualStockCheckoutRemarkComplete.class);
				GroupStockCheckinModuleDataHandler.this.showNextMessage(progressListener);
				UnitToolkit.loadUnits();
				GroupStockCheckinModuleDataHandler.this.showNextMessage(progressListener);
				ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getAllLocationsCached();
				// The returned empty node carries no data; the effect of this task is only that
				// the cached lookups have been filled.
				return new Node();
			}

			@Override
			public RemoteLoader getInvoker() {
				// Results go to the handler's own model field.
				return GroupStockCheckinModuleDataHandler.this.model;
			}

			@Override
			public long getID() {
				// The id passed by the caller is reused as the task id.
				return id;
			}
		};
		ThreadSafeLoader.run(run);
	};

	@Override
	public Node<StockCheckinGroupComplete> resetData(final Node<StockCheckinGroupComplete> node) {
		// The passed node is not used; a fresh group is built with its own client id, and its
		// eligible locations are preset to the user's current location.
		final StockCheckinGroupComplete n = new StockCheckinGroupComplete();
		n.setClientOId(ADTO.getNextId());
		n.getEligibleLocations().add(ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentLocation().getValue());
		return INodeCreator.getDefaultImpl().getNode4DTO(n, true, false);
	}

	@Override
	public void doRemoteValidation(final Node<StockCheckinGroupComplete> node, final RemoteLoader listener, final ProgressListener l, final boolean validateAll) {
	}

}
