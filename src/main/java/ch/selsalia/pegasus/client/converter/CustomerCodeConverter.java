/*
 * Displays a customer by its code only, rather than by number and name; null input returns
 * NULL_RETURN, and CustomerLight is reported as the handled type.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;

public class CustomerCodeConverter implements Converter<CustomerLight, String> {

	@Override
	public String convert(CustomerLight o, Node<CustomerLight> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		return o.getCode();
	}

	@Override
	public Class<? extends CustomerLight> getParameterClass() {
		return CustomerLight.class;
	}

}
