/*
 * Builds an invoice caption for a light purchase order from the localized purchaseOrderFrom
 * phrase, with NULL_RETURN for a null order.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.i18n.Phrase;

public class PurchaseOrderInvoiceConverter implements Converter<PurchaseOrderLight, String> {

	@Override
	public String convert(PurchaseOrderLight o, Node<PurchaseOrderLight> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		// The phrase gets its arguments in this order: order number, supplier number, supplier
		// name.
		return Phrase.getPhrase(Phrase.purchaseOrderFrom, new Object[] {o.getNumber(), o.getSupplier().getNumber(), o.getSupplier().getName()});
	}

	@Override
	public Class<? extends PurchaseOrderLight> getParameterClass() {
		return PurchaseOrderLight.class;
	}

}
