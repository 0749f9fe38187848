/*
 * Shows a currency by its code alone; a null currency yields NULL_RETURN, and getParameterClass
 * tells callers that CurrencyComplete is the handled input type.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;

public class CurrencyConverter implements Converter<CurrencyComplete, String>{

	@Override
	public String convert(CurrencyComplete o, Node<CurrencyComplete> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		return o.getCode();
	}

	@Override
	public Class<? extends CurrencyComplete> getParameterClass() {
		return CurrencyComplete.class;
	}

}
