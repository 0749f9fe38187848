/*
 * Renders a basic article as its number and name, preferring its order name over its plain name.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

public class BasicArticleConverterUseOrderName implements Converter<BasicArticleLight, String> {

	@Override
	public String convert(BasicArticleLight o, Node<BasicArticleLight> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		// A non-empty order name wins, e.g. number 42 with order name Milk gives 42 - Milk. An
		// empty order name falls through to the plain name, and with neither the null return is
		// used.
		if (o.getOrderName() != null && !o.getOrderName().equals("")) {
			return o.getNumber() + " - " + o.getOrderName();
		} else if (o.getName() != null) {
			return o.getNumber() + " - " + o.getName();
		}
		return NULL_RETURN;
	}

	@Override
	public Class<? extends BasicArticleLight> getParameterClass() {
		return BasicArticleLight.class;
	}

}
