/*
 * Shows a print configuration by its name, or by NULL_RETURN when there is none.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PrintConfigurationComplete;

public class PrintConfigurationConverter implements Converter<PrintConfigurationComplete, String> {
	
	@Override
	public String convert(
			PrintConfigurationComplete o,
			Node<PrintConfigurationComplete> currentNode,
			Object... param) {
		// A null configuration gives the shared NULL_RETURN value rather than an empty string.
		if (o == null) { return NULL_RETURN; }
		return o.getName();
	}
	
	@Override
	public Class<? extends PrintConfigurationComplete> getParameterClass() {
		return PrintConfigurationComplete.class;
	}
	
}
