/*
 * Formats a stock quantity as its amount from the registry's FormattedDoubleConverter3Decimals,
 * then a space and the unit's short name; a null quantity gives NULL_RETURN.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;

public class StockLevelConverter implements Converter<QuantityComplete, String> {

	@Override
	public String convert(QuantityComplete o, Node<QuantityComplete> currentNode, Object... params) {
		if (o == null) {
			return NULL_RETURN;
		}

		// For example, quantity 2.5 with unit short name "kg" gives the three-decimal text of 2.5
		// followed by " kg".
		return ConverterRegistry.getConverter(FormattedDoubleConverter3Decimals.class).convert(o.getQuantity(), null)
				+ " " + o.getUnit().getShortName();
	}

	@Override
	public Class<? extends QuantityComplete> getParameterClass() {
		return QuantityComplete.class;
	}

}
