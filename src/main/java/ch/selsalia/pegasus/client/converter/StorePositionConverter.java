/*
 * Shows a store position by its name alone, or NULL_RETURN for a null position; the store code is
 * not included.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;

public class StorePositionConverter implements Converter<StorePositionLight, String> {

	@Override
	public String convert(StorePositionLight o, Node<StorePositionLight> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		// The name is returned as is, so a null name passes through as null.
		return o.getName();
	}

	@Override
	public Class<? extends StorePositionLight> getParameterClass() {
		return StorePositionLight.class;
	}
}
