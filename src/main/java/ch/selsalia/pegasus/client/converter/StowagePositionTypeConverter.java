/*
 * Shows a stowage position type by its name, or NULL_RETURN when the type is null.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StowagePositionTypeComplete;

public class StowagePositionTypeConverter implements Converter<StowagePositionTypeComplete, String> {

	@Override
	public String convert(StowagePositionTypeComplete o, Node<StowagePositionTypeComplete> currentNode, Object... param) {

		if (o == null) {
			return NULL_RETURN;
		}

		// The name is returned as is, so a null name passes through as null.
		return o.getName();
	}

	@Override
	public Class<? extends StowagePositionTypeComplete> getParameterClass() {
		return StowagePositionTypeComplete.class;
	}
}
