/*
 * Builds a display label for a basic article from its number and name, adding the customer's own
 * article number when one is set.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

public class CustomerBasicArticleConverter implements Converter<BasicArticleLight, String> {

	@Override
	public String convert(BasicArticleLight o, Node<BasicArticleLight> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		String t = o.getNumber() + " - " + o.getName();
		// The suffix is added only for a non-null, non-empty customer number, so number 100, name
		// Bread and customer number C-7 give "100 - Bread (C-7)", while an empty one gives "100 -
		// Bread".
		if (o.getCustomerArticleNumber() != null && !o.getCustomerArticleNumber().isEmpty()) {
			t = t + " (" + o.getCustomerArticleNumber() + ")";
		}
		return t;
	}

	@Override
	public Class<? extends BasicArticleLight> getParameterClass() {
		return BasicArticleLight.class;
	}

}
