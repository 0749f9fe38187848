/*
 * Labels a store as its code followed by its name in parentheses.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;

public class StoreViewConverter implements Converter<StoreLight, String> {

	@Override
	public String convert(StoreLight o, Node<StoreLight> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		// Store code S1 with name Main gives "S1 (Main)"; a null store gives NULL_RETURN.
		return o.getCode() + " (" + o.getName() + ")";
	}

	@Override
	public Class<? extends StoreLight> getParameterClass() {
		return StoreLight.class;
	}

}
