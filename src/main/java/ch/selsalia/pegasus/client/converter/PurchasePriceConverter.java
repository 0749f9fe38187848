/*
 * Shows an acceptation's unit price as the charge price formatted by PriceConverter3, then a
 * slash, then the price unit rendered by UnitConverter; both converters are fetched from the
 * registry.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.PurchaseOrderAcceptationComplete;

public class PurchasePriceConverter implements Converter<PurchaseOrderAcceptationComplete, String> {

	@Override
	public String convert(PurchaseOrderAcceptationComplete o, Node<PurchaseOrderAcceptationComplete> currentNode,
			Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		PriceConverter3 c = ConverterRegistry.getConverter(PriceConverter3.class);
		UnitConverter c2 = ConverterRegistry.getConverter(UnitConverter.class);
		// Only the charge's price per unit is shown, not a total for the accepted amount, e.g. the
		// formatted price + "/" + the unit text.
		return c.convert(o.getCharge().getPrice(), null) + "/"
				+ c2.convert(o.getCharge().getPriceUnit(), null);

	}

	@Override
	public Class<? extends PurchaseOrderAcceptationComplete> getParameterClass() {
		return PurchaseOrderAcceptationComplete.class;
	}

}
