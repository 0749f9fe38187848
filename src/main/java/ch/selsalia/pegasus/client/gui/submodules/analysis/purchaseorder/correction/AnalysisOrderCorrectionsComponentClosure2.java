/*
 * Loads, in the background, everything the corrections component shows for one charge. loadData
 * fetches the full charge with all batches, puts it into the search node, records its quantity as
 * originQuantity, fetches the basic article, then walks every stock transaction of the charge. On
 * acceptations it fills in a missing order position or order by ID and keeps that order. Results
 * are shared by writing the component's fields, which the invoker's remoteObjectLoaded then binds
 * to the widgets, so the callback depends on loadData having filled them.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.purchaseorder.correction;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.search.SearchResultIterator;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.OrderServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPositionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderReference;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.PurchaseOrderAcceptationComplete;
import ch.selsalia.pegasus.server.core.dtos.search.StockTransactionSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeComplete_;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight_;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeReference;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.StockTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the selected charge with its batches, article, stock transactions and referenced purchase order
 * into the corrections component.
 */
class AnalysisOrderCorrectionsComponentClosure2 extends ThreadSafeExecutable {
	/**
	 * The charge picked by the user; only its ID is used to load the complete version.
	 */
	final ArticleChargeLight charge;
	final AnalysisOrderCorrectionsComponent component;
	
	AnalysisOrderCorrectionsComponentClosure2(final AnalysisOrderCorrectionsComponent component, final ArticleChargeLight light) {
		super();
		this.charge = light;
		this.component = component;
	}
	
	@Override
	public Node<?> loadData() throws Exception {
		this.component.chargeComplete = ServiceManagerRegistry.getService(SupplyServiceManager.class).getArticleChargeWithAllBatches(new ArticleChargeReference(charge.getId())).getValue();
		// Existing values are cleared first so the node holds only the freshly loaded charge at
		// index 0.
		this.component.chargeSearch.getElement().getNode().removeExistingValues();
		this.component.chargeSearch.getElement().getNode().setValue(this.component.chargeComplete, 0);
		// Stored as the original quantity before the user edits anything.
		component.originQuantity = component.chargeComplete.getQuantity();
		// Requires the loaded charge to carry a basic article, whose ID is used to fetch the
		// complete article.
		this.component.bac = ServiceManagerRegistry.getService(SupplyServiceManager.class).getBasicArticle(new BasicArticleReference(this.component.chargeComplete.getBasicArticle().getId())).getValue();
		StockTransactionSearchConfiguration config = new StockTransactionSearchConfiguration();
		config.setCharge(new ArticleChargeReference(this.component.chargeComplete.getId()));
		PurchaseOrderLight referencedOrder = null;
		List<StockTransactionComplete> transactions = new ArrayList<StockTransactionComplete>();
		SearchResultIterator<StockTransactionComplete> result = new SearchResultIterator<StockTransactionComplete>(config);
		while (result.hasNext()) {
			StockTransactionComplete next = result.next();
			if (next instanceof PurchaseOrderAcceptationComplete) {
				PurchaseOrderAcceptationComplete acceptation = (PurchaseOrderAcceptationComplete) next;
				// The position is fetched only when the object is missing but its ID is present.
				if (acceptation.getOrderPosition() == null && acceptation.getOrderPositionID() != null) {
					PurchaseOrderPositionComplete position = ServiceManagerRegistry.getService(OrderServiceManager.class).getPurchaseOrderPosition(acceptation.getOrderPositionID()).getValue();
					acceptation.setOrderPosition(position);
				}
				// Likewise the order is fetched only when absent but referenced by ID on the
				// position.
				if (acceptation.getOrderPosition().getOrder() == null && acceptation.getOrderPosition().getOrderId() != null) {
					PurchaseOrderComplete order = ServiceManagerRegistry.getService(OrderServiceManager.class).getPurchaseOrder(new PurchaseOrderReference(acceptation.getOrderPosition().getOrderId())).getValue();
					acceptation.getOrderPosition().setOrder(order);
				}
				// Overwritten on each acceptation, so the last one in iteration order wins; with
				// acceptations for orders A then B, purchaseOrder ends up as B.
				referencedOrder = ((PurchaseOrderAcceptationComplete) next).getOrderPosition().getOrder();
			}
			// Every transaction is kept, not only acceptations.
			transactions.add(next);
		}
		// Stays null when the charge has no acceptation, which the callback reports as an error.
		this.component.purchaseOrder = referencedOrder;
		this.component.transactionNode = INodeCreator.getDefaultImpl().createNodes(transactions, false);
		// The returned node is empty; the callback reads the component fields instead.
		return new Node();
	}
	
	@Override
	public RemoteLoader getInvoker() {
		return new RemoteLoader() {
			
			@Override
			public void remoteObjectLoaded(Node<?> node) {
				if (component.purchaseOrder == null) {
					InnerPopupFactory.showErrorDialog("No Purchase Order for Charge found", component);
				} else {
					// These bindings use child nodes of the search node filled in loadData, so
					// they show the freshly loaded charge.
					component.creationDateInfo.getElement().setNode(component.chargeSearch.getElement().getNode().getChildNamed(ArticleChargeLight_.creationDate));
					component.quantity.getElement().setNode(component.chargeSearch.getElement().getNode().getChildNamed(ArticleChargeComplete_.quantity));
					// The order is wrapped in a new node for the purchase info display.
					component.purchaseInfo.getElement().setNode(INodeCreator.getDefaultImpl().getNode4DTO(component.purchaseOrder, false, true));
					component.batchesTable.getModel().setNode(component.chargeSearch.getElement().getNode().getChildNamed(ArticleChargeComplete_.batches));
					component.transactionTable.getModel().setNode(component.transactionNode);
				}
				// Both branches, and the error path, remove the animation and re-enable the
				// component.
				component.removeAnimation(false);
				component.setEnabled(true);
			}
			
			@Override
			public void errorOccurred(ClientException exception) {
				InnerPopupFactory.showErrorDialog(exception, component);
				component.removeAnimation(false);
				component.setEnabled(true);
			}
		};
	}
	
	@Override
	public long getID() {
		return 0;
	}
}
