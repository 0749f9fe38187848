/*
 * Labels a light purchase order as its number, a dash and its supplier's name; a null order gives
 * NULL_RETURN, and otherwise a supplier must be present.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;

public class PurchaseOrderConverter implements Converter<PurchaseOrderLight, String> {

	@Override
	public String convert(PurchaseOrderLight o, Node<PurchaseOrderLight> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		return o.getNumber() + " - " + o.getSupplier().getName();
	}

	@Override
	public Class<? extends PurchaseOrderLight> getParameterClass() {
		return PurchaseOrderLight.class;
	}

}
