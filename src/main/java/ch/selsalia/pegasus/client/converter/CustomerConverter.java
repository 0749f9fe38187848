/*
 * Formats a customer as its number and name separated by " - ", so number 12 and name Main Hall
 * give "12 - Main Hall"; null input gives NULL_RETURN.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;

public class CustomerConverter implements Converter<CustomerLight, String> {

	@Override
	public String convert(CustomerLight o, Node<CustomerLight> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		return o.getNumber() + " - " + o.getName();
	}

	@Override
	public Class<? extends CustomerLight> getParameterClass() {
		return CustomerLight.class;
	}

}
