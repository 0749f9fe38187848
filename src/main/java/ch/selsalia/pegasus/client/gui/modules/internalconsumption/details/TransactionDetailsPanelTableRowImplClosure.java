/*
 * Loads the stock per store position for the article of one transaction-details table row, for use
 * as a background task. If no article was given, the full article is fetched from the supply
 * service through the row model's article reference. When the movement's transaction was already
 * performed, a light charge in the model is replaced by the full charge from the store service,
 * and the row's packing table is refreshed. The stock map is then narrowed and filtered for
 * internal consumption, cached in the panel's stockHash, and returned wrapped in a ViewNode.
 */
package ch.selsalia.pegasus.client.gui.modules.internalconsumption.details;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.StoreServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.cantine.InternalConsumptionMovementComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeReference;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.ManualStockMovementComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.utils.StoreToolkit;
import ch.selsalia.pegasus.server.core.dtos.utils.TransactionType;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

class TransactionDetailsPanelTableRowImplClosure extends ThreadSafeExecutable {

	/**
	 * Article given at construction; when null, loadData resolves it from the row model instead.
	 */
	final BasicArticleComplete initialArticle;

	final TransactionDetailsPanel.TableRowImpl tableRow;

	TransactionDetailsPanelTableRowImplClosure(final TransactionDetailsPanel.TableRowImpl tableRow, final BasicArticleComplete complete) {
		initialArticle = complete;
		Objects.requireNonNull(tableRow);
		this.tableRow = tableRow;
	}

	@Override
	public Node<?> loadData() throws Exception {
		BasicArticleComplete article = initialArticle;
		if (article == null && tableRow.model.getNode() != null) {
			Node<BasicArticleReference> articleNodeFromModel = tableRow.model.getNode()
					.getChildNamed(InternalConsumptionMovementComplete_.article);
			if (articleNodeFromModel != null) {
				BasicArticleReference artL = articleNodeFromModel.getValue();
				// Only the id of the model's reference is reused: a fresh reference is built and
				// the complete article is loaded from the supply service.
				article = ServiceManagerRegistry.getService(SupplyServiceManager.class)
						.getBasicArticle(new BasicArticleReference(artL.getId())).getValue();
				// Any exception while upgrading the charge is printed and swallowed, so the
				// packing table update and the stock load below still run.
				try {
					if (Boolean.TRUE.equals(
							tableRow.model.getNode().getChildNamed(InternalConsumptionMovementComplete_.transactionPerformed).getValue())) {
						Node<ArticleChargeLight> chargeNode = tableRow.model.getNode().getChildNamed(InternalConsumptionMovementComplete_.transaction,
								ManualStockMovementComplete_.charge);
						// The charge is fetched only when the node does not already hold an
						// ArticleChargeComplete, so a repeated load skips the service call.
						if (chargeNode != null && chargeNode.getValue(ArticleChargeComplete.class) == null) {
							ArticleChargeComplete chargeComplete = ServiceManagerRegistry
									.getService(StoreServiceManager.class).getCharge(new ArticleChargeReference(chargeNode.getValue().getId()))
									.getValue();
							// Old values are removed before the complete charge is set, so the
							// node ends up holding only the complete charge.
							chargeNode.removeExistingValues();
							chargeNode.setValue(chargeComplete, 0L);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				tableRow.updatePackingTable(article);
			}
		}
		Map<StorePositionLight, StoreQuantityComplete> map = ServiceManagerRegistry
				.getService(StoreServiceManager.class).getStockPerStorePosition(article).getMap();
		// The full position map passes on unchanged when the panel allows moving from a closed
		// store; otherwise only auto-checkout store positions are kept.
		if (tableRow.panel.moveFromClosedStore) {
		} else {
			// only positions of auto checkout stores are offered
			Map<StorePositionLight, StoreQuantityComplete> newmap = new HashMap<>();
			for (Map.Entry<StorePositionLight, StoreQuantityComplete> e : map.entrySet()) {
				if (e.getKey().getStore().getAutoCheckoutStore()) {
					newmap.put(e.getKey(), e.getValue());
				}
			}
			map = newmap;
		}
		map = StoreToolkit.filter(map, TransactionType.INTERNAL_CONSUMPTION, tableRow.panel.currentUser,
				tableRow.panel.settings);
		// Cached per article; a later load for the same article replaces the earlier map.
		tableRow.panel.stockHash.put(article, map);
		ViewNode n = new ViewNode("");
		n.setValue(map, 0L);
		return n;
	}

	@Override
	public RemoteLoader getInvoker() {
		return new TransactionDetailsPanelTableRowImplClosure1x1(this);
	}

	@Override
	public long getID() {
		// Every instance reports the same id, 0.
		return 0;
	}

}
