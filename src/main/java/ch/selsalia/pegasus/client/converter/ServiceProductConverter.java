/*
 * Turns a service product into its number, a dash and the name of its current variant; a null
 * product gives NULL_RETURN.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.serviceproduct.ServiceProductComplete;

public class ServiceProductConverter implements Converter<ServiceProductComplete, String> {

	@Override
	public String convert(ServiceProductComplete o, Node<ServiceProductComplete> currentNode, Object... params) {
		if (o == null) {
			return NULL_RETURN;
		}
		// For example, number 1042 with a current variant named "Snack box" gives "1042 - Snack
		// box".
		return o.getNumber() + " - " + o.getCurrentVariant().getName();
	}

	@Override
	public Class<? extends ServiceProductComplete> getParameterClass() {
		return ServiceProductComplete.class;
	}

}
