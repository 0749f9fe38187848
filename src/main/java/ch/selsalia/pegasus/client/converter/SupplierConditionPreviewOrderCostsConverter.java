/*
 * Formats a supplier condition as a preview order cost line: supplier number and name, the first
 * step price with its currency code per order unit, then optional tax zone code and category
 * comment. Conditions flagged as coming from the UI get a " (* current)" marker.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionComplete;

public class SupplierConditionPreviewOrderCostsConverter implements Converter<SupplierConditionComplete, String> {

	@Override
	public String convert(SupplierConditionComplete o, Node<SupplierConditionComplete> currentNode, Object... param) {

		if (o == null) {
			return NULL_RETURN;
		}

		String preForm = o.getSupplier().getNumber() + " " + o.getSupplier().getName();
		if (o.getStepPrice().getSteps().isEmpty()) {
			PriceComplete price = new PriceComplete(o.getSupplier().getPaymentCurrency(), 0.0);
			// The unit here always comes from the order unit of the node's value, not from an
			// article; with no steps a zero price in the supplier's payment currency is shown and
			// everything after it is skipped.
			return preForm + " => " + price.getFormattedPrice() + " " + price.getCurrency().getCode() + "/"
					+ currentNode.getValue().getOrderUnit().getShortName();
		}
		PriceComplete price = o.getStepPrice().getSteps().get(0).getPrice();
		preForm += " => " + price.getFormattedPrice() + " " + price.getCurrency().getCode() + "/"
				+ currentNode.getValue().getOrderUnit().getShortName();

		if (o.getCategoryTaxZone() != null) {
			preForm += " " + o.getCategoryTaxZone().getCode();
		}

		if (o.getCategoryComment() != null) {
			preForm += ", " + o.getCategoryComment();
		}

		// Boolean.TRUE.equals treats a null flag as false, so only an explicit true adds the
		// marker.
		if (Boolean.TRUE.equals(o.getFromUI())) {
			preForm += " (* current)";
		}

		return preForm;
	}

	@Override
	public Class<? extends SupplierConditionComplete> getParameterClass() {
		return SupplierConditionComplete.class;
	}

}
