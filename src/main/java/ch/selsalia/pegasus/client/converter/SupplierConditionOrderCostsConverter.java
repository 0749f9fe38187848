/*
 * Formats a supplier condition as an order cost line: supplier number and name, then the first
 * step price with its currency code per price unit, then an optional tax zone code and category
 * comment. The unit comes from a child node named currentArticle when that article has a price
 * unit, otherwise from the order unit of the current node's value.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionComplete;

public class SupplierConditionOrderCostsConverter implements Converter<SupplierConditionComplete, String> {

	@SuppressWarnings("unchecked")
	@Override
	public String convert(SupplierConditionComplete o, Node<SupplierConditionComplete> currentNode, Object... param) {

		if (o == null) {
			return NULL_RETURN;
		}

		// The child node is cast without a type check; a missing node, an empty value or an
		// article without a price unit all lead to the order unit fallback.
		Node<BasicArticleLight> currentArticle = (Node<BasicArticleLight>) currentNode.getChildNamed("currentArticle");
		UnitComplete priceUnit = null;
		if (currentArticle != null && currentArticle.getValue() != null) {
			priceUnit = currentArticle.getValue().getPriceUnit();
		}
		if (priceUnit == null) {
			priceUnit = currentNode.getValue().getOrderUnit();
		}

		String preForm = o.getSupplier().getNumber() + " " + o.getSupplier().getName();
		// With no price steps the price is zero in the supplier's payment currency, and this early
		// return leaves out the tax zone and comment.
		if (o.getStepPrice().getSteps().isEmpty()) {
			PriceComplete price = new PriceComplete(o.getSupplier().getPaymentCurrency(), 0.0);
			return preForm + " => " + price.getFormattedPrice() + " " + price.getCurrency().getCode() + "/"
					+ priceUnit.getShortName();
		}
		// Only the first step's price is shown, e.g. supplier 7 Foo with price P in EUR per kg
		// gives "7 Foo => P EUR/kg".
		PriceComplete price = o.getStepPrice().getSteps().get(0).getPrice();
		preForm += " => " + price.getFormattedPrice() + " " + price.getCurrency().getCode() + "/"
				+ priceUnit.getShortName();

		if (o.getCategoryTaxZone() != null) {
			preForm += " " + o.getCategoryTaxZone().getCode();
		}

		if (o.getCategoryComment() != null) {
			preForm += ", " + o.getCategoryComment();
		}

		return preForm;
	}

	@Override
	public Class<? extends SupplierConditionComplete> getParameterClass() {
		return SupplierConditionComplete.class;
	}

}
