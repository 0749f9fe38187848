/*
 * Shows when a log entry was last updated, formatting the update time with the registered
 * DateTimeConverter.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.BasicLogComplete;

public class LogTimeConverter implements Converter<BasicLogComplete, String> {

	@Override
	public String convert(final BasicLogComplete o, final Node<BasicLogComplete> currentNode, final Object... param) {
		// A null entry, or an entry with no update time, gives NULL_RETURN instead of a formatted
		// time.
		if (o != null && o.getUpdated() != null) {
			final DateTimeConverter con = ConverterRegistry.getConverter(DateTimeConverter.class);
			return con.convert(o.getUpdated(), null);
		}
		return NULL_RETURN;
	}

	@Override
	public Class<? extends BasicLogComplete> getParameterClass() {
		return BasicLogComplete.class;
	}

}
