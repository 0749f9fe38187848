/*
 * Names a stowing list configuration after the current variant of its stowing list, delegating the
 * text to StowingListNameConverter.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListConfigurationComplete;

public class StowingListConfigurationConverter implements Converter<StowingListConfigurationComplete, String> {

	@Override
	public String convert(StowingListConfigurationComplete o, Node<StowingListConfigurationComplete> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		// Looked up from ConverterRegistry on each call, after the null check.
		StowingListNameConverter c = ConverterRegistry.getConverter(StowingListNameConverter.class);
		if (o.getStowingList() != null) {
			// The current variant is passed as is and without a node, so StowingListNameConverter
			// decides how a missing variant is shown.
			return c.convert(o.getStowingList().getCurrentVariant(), null);
		} else {
			// A configuration without a stowing list shows the empty string, not NULL_RETURN.
			return "";
		}
	}

	@Override
	public Class<? extends StowingListConfigurationComplete> getParameterClass() {
		return StowingListConfigurationComplete.class;
	}

}
