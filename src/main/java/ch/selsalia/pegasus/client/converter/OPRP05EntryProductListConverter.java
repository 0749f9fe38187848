/*
 * Renders an OPRP05 entry as a comma-separated list of its product numbers, or NULL_RETURN when
 * there is no entry.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.quality.oprp05.OPRP05EntryComplete;
import ch.selsalia.pegasus.server.core.util.StringUtil;

public class OPRP05EntryProductListConverter implements Converter<OPRP05EntryComplete, String> {

	@Override
	public String convert(OPRP05EntryComplete o, Node<OPRP05EntryComplete> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		// Each number gets ", " appended, so products 12 and 7 build "12, 7, " and the last two
		// characters are cut to give "12, 7". With no products the string stays empty and is
		// returned as is.
		String numbers = "";
		for (ProductComplete productComplete : o.getProducts()) {
			numbers += productComplete.getNumber().toString() + ", ";
		}
		if (!StringUtil.isBlank(numbers)) {
			numbers = numbers.substring(0, numbers.length() - 2);
		}
		return numbers;
	}

	@Override
	public Class<? extends OPRP05EntryComplete> getParameterClass() {
		return OPRP05EntryComplete.class;
	}

}
