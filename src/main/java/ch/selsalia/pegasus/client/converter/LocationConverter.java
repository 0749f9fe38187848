/*
 * Shows a location as the code of its home base, or NULL_RETURN for a null location.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;

public class LocationConverter implements Converter<LocationComplete, String> {

	@Override
	public String convert(final LocationComplete o, final Node<LocationComplete> currentNode, final Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		return o.getHomeBase().getCode();
	}

	@Override
	public Class<? extends LocationComplete> getParameterClass() {
		return LocationComplete.class;
	}

}
