/*
 * Renders a pax meal type as its code and returns NULL_RETURN for null, so the code getter is only
 * reached on a real object.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PaxMealTypeComplete;

public class PaxMealTypeConverter implements Converter<PaxMealTypeComplete, String> {
	
	@Override
	public String convert(PaxMealTypeComplete o, Node<PaxMealTypeComplete> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		return o.getCode();
	}
	
	@Override
	public Class<? extends PaxMealTypeComplete> getParameterClass() {
		return PaxMealTypeComplete.class;
	}
	
}
