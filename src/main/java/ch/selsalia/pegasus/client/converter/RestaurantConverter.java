/*
 * Shows a RestaurantComplete by its name and returns NULL_RETURN when the restaurant itself is
 * null; a null name is passed back unchanged.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.restaurant.RestaurantComplete;

public class RestaurantConverter implements Converter<RestaurantComplete, String> {

	@Override
	public String convert(RestaurantComplete o, Node<RestaurantComplete> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		return o.getName();
	}

	@Override
	public Class<? extends RestaurantComplete> getParameterClass() {
		return RestaurantComplete.class;
	}

}
