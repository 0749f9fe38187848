/*
 * Labels a supplier as its number and name separated by " - ", so 7 and Foo give "7 - Foo", or
 * NULL_RETURN for null.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;

public class SupplierConverter implements Converter<SupplierLight, String> {

	@Override
	public String convert(SupplierLight o, Node<SupplierLight> currentNode, Object... param) {

		if (o == null) {
			return NULL_RETURN;
		} else {
			return o.getNumber() + " - " + o.getName();
		}

	}

	@Override
	public Class<? extends SupplierLight> getParameterClass() {
		return SupplierLight.class;
	}

}
