/*
 * Shows a money type as its code and description joined by " - ", so code X with description Y
 * reads "X - Y"; null gives NULL_RETURN.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.sob.MoneyTypComplete;

public class MoneyTypeConverter implements Converter<MoneyTypComplete, String> {

	@Override
	public String convert(final MoneyTypComplete o, final Node<MoneyTypComplete> currentNode, final Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		return o.getCode() + " - " + o.getDescription();
	}

	@Override
	public Class<? extends MoneyTypComplete> getParameterClass() {
		return MoneyTypComplete.class;
	}

}
