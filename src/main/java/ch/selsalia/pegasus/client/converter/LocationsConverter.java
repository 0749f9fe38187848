/*
 * Lists the home base codes of several locations, separated by commas, reading the same code as
 * LocationConverter.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;

import java.util.List;

public class LocationsConverter implements Converter<List<LocationComplete>, String> {

	@Override
	public String convert(final List<LocationComplete> o, final Node<List<LocationComplete>> currentNode,
			final Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		String t = "";
		for (final LocationComplete l : o) {
			// Every code gets a trailing separator; two locations with codes A and B build "A, B,
			// " before the cut below.
			t += l.getHomeBase().getCode() + ", ";
		}
		if (!t.isEmpty()) { // cut the last ", ".
			t = t.substring(0, t.length() - 2);
		}
		return t;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public Class getParameterClass() {
		return List.class;
	}

}
