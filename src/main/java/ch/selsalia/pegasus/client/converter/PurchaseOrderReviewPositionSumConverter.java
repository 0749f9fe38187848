/*
 * Shows the total value of a purchase order position. When the position has transactions, it sums
 * over its acceptations only, taking each accepted amount converted into that acceptation's price
 * unit and multiplying it by the charge price. Without transactions, it prices the delivered
 * amount with the position's supplier price and price unit. The unit conversion uses the
 * position's article, looked up through the default node creator, and the order date; the sum is
 * formatted by PriceConverter3.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPositionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.PurchaseOrderAcceptationComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.PurchaseOrderTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.UnitConversionToolkit;

import java.sql.Timestamp;

public class PurchaseOrderReviewPositionSumConverter implements Converter<PurchaseOrderPositionComplete, String> {

	@Override
	public String convert(PurchaseOrderPositionComplete o, Node<PurchaseOrderPositionComplete> currentNode,
			Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		UnitComplete pu = o.getPriceUnit();
		PriceComplete price = o.getSupplierPrice();
		Node<?> n = INodeCreator.getDefaultImpl().getNodeDirectly(o.getArticle());
		BasicArticleComplete artC = null;
		if (n.getValue(BasicArticleComplete.class) != null) {
			artC = n.getValue(BasicArticleComplete.class);
		}

		if (o.getTransactions().isEmpty() == false) {
			// np stays null when no transaction is an acceptation, and the formatter then receives
			// null.
			PriceComplete np = null;
			for (PurchaseOrderTransactionComplete transaction : o.getTransactions()) {
				if (transaction instanceof PurchaseOrderAcceptationComplete) {
					PurchaseOrderAcceptationComplete acc = (PurchaseOrderAcceptationComplete) transaction;
					// Each acceptation is priced with its own charge price and price unit, not
					// with the position's supplier price.
					price =acc.getCharge().getPrice();
					pu =acc.getCharge().getPriceUnit();
					double ca = UnitConversionToolkit.convertUnit(transaction.getAmount().getUnit(), pu, transaction.getAmount().getAmount(), artC, new Timestamp(o.getOrder().getOrderDate().getTime()));
					PriceComplete np1 = new PriceComplete(price.getCurrency(), (price.getPrice() * ca));
					if (np == null) {
						// The first acceptation sets the currency of the sum and later ones only
						// add their price, e.g. 3 units at 2.00 and then 1 unit at 4.00 give
						// 10.00.
						np = new PriceComplete(np1);
					} else {
						np.setPrice(np.getPrice() + np1.getPrice());
					}
				}
			}
			return ConverterRegistry.getConverter(PriceConverter3.class).convert(np, null);
		} else {
			StoreQuantityComplete da = o.getDeliveredAmount();
			// Without transactions, the delivered amount is converted into the position's price
			// unit at the order date and multiplied by the supplier price.
			double ca = UnitConversionToolkit.convertUnit(da.getUnit(), pu, da.getAmount(), artC, new Timestamp(o.getOrder().getOrderDate().getTime()));
			PriceComplete np = new PriceComplete(price.getCurrency(), (price.getPrice() * ca));
			return ConverterRegistry.getConverter(PriceConverter3.class).convert(np, null);
		}
	}

	@Override
	public Class<? extends PurchaseOrderPositionComplete> getParameterClass() {
		return PurchaseOrderPositionComplete.class;
	}

}
