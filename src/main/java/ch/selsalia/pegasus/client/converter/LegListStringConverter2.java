/*
 * Joins the leg labels of a list into one comma-separated string, taking each label from the
 * registered LegNumberConverter.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ALegComplete;

import java.util.List;

public class LegListStringConverter2 implements Converter<List<ALegComplete>, String> {

	@Override
	public String convert(final List<ALegComplete> o, final Node<List<ALegComplete>> currentNode, final Object... param) {
		String t = "";
		final LegNumberConverter c = ConverterRegistry.getConverter(LegNumberConverter.class);
		for (final ALegComplete l : o) {
			if (!t.isEmpty()) {
				t += ", ";
			}
			// No node is passed, so each label comes from the leg's own stored number plus one;
			// legs numbered 0 and 2 give the Leg word with 1, then the Leg word with 3.
			t += c.convert(l, null);
		}
		return t;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public Class getParameterClass() {
		return List.class;
	}

}
