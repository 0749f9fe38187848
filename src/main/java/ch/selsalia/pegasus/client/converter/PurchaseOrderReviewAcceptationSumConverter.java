/*
 * Shows the total price of one purchase order acceptation. The accepted amount is converted into
 * the charge's price unit and multiplied by the charge price, and the result is formatted by
 * PriceConverter3. The unit conversion is given the position's article, looked up through the
 * default node creator, and the acceptation date.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.PurchaseOrderAcceptationComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.UnitConversionToolkit;

public class PurchaseOrderReviewAcceptationSumConverter
		implements Converter<PurchaseOrderAcceptationComplete, String> {

	@Override
	public String convert(PurchaseOrderAcceptationComplete o, Node<PurchaseOrderAcceptationComplete> currentNode,
			Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		UnitComplete pu = o.getCharge().getPriceUnit();
		PriceComplete price = o.getCharge().getPrice();
		StoreQuantityComplete da = o.getAmount();
		Node<?> n = INodeCreator.getDefaultImpl().getNodeDirectly(o.getOrderPosition().getArticle());
		// The article stays null when the node holds no complete article, and the conversion still
		// runs with null.
		BasicArticleComplete artC = null;
		if (n.getValue(BasicArticleComplete.class) != null) {
			artC = n.getValue(BasicArticleComplete.class);
		}

		// ca is the amount in price units, e.g. 2000 g converted to a kg price unit gives 2, so a
		// price of 5.50 yields 11.00 in the charge currency.
		double ca = UnitConversionToolkit.convertUnit(da.getUnit(), pu, da.getAmount(), artC, o.getDate());
		PriceComplete np = new PriceComplete(price.getCurrency(), (price.getPrice() * ca));
		return ConverterRegistry.getConverter(PriceConverter3.class).convert(np, null);

	}

	@Override
	public Class<? extends PurchaseOrderAcceptationComplete> getParameterClass() {
		return PurchaseOrderAcceptationComplete.class;
	}

}
