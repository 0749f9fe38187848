/*
 * Renders a store's inventory progress as the localized in-progress word, a space, and the store's
 * own progress text.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class InventoryProgressConverter implements Converter {

	@Override
	public Object convert(Object o, Node currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		StoreLight l = (StoreLight)o;
		return Words.InProgress + " " + l.getInventoryInProgressText();
	}

	@Override
	public Class getParameterClass() {
		return StoreLight.class;
	}

}
