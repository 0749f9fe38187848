/*
 * Shows only the name of a BasicArticleLight. A null article and an article with a null name both
 * give NULL_RETURN instead of a name, and the number is never shown.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

public class BasicArticleNameConverter implements Converter<BasicArticleLight, String> {

	@Override
	public String convert( BasicArticleLight o, Node<BasicArticleLight> currentNode, Object... param ) {
		if ( o == null ) {
			return NULL_RETURN;
		}
		if ( o.getName() != null ) {
			return o.getName();
		}
		return NULL_RETURN;
	}

	@Override
	public Class<? extends BasicArticleLight> getParameterClass() {
		return BasicArticleLight.class;
	}

}
