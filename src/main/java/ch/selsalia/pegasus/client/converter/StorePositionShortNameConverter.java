/*
 * Labels a store position with its store's code followed by its own name.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;

public class StorePositionShortNameConverter implements Converter<StorePositionLight, String> {

	@Override
	public String convert(StorePositionLight o, Node<StorePositionLight> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		// For store code S1 and position name A3 the text is "S1 - A3"; a null position gives
		// NULL_RETURN.
		return o.getStore().getCode() + " - " + o.getName();
	}

	@Override
	public Class<? extends StorePositionLight> getParameterClass() {
		return StorePositionLight.class;
	}
}
