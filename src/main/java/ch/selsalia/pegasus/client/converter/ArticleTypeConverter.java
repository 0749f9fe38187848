/*
 * Renders a BasicArticleTypeE through its toString(), with NULL_RETURN for null; getParameterClass
 * identifies BasicArticleTypeE as the handled type.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleTypeE;

public class ArticleTypeConverter implements Converter<BasicArticleTypeE, String> {

	@Override
	public String convert( BasicArticleTypeE o, Node<BasicArticleTypeE> currentNode, Object... param ) {
		if ( o == null ) {
			return NULL_RETURN;
		}
		return o.toString();
	}

	@Override
	public Class<? extends BasicArticleTypeE> getParameterClass() {
		return BasicArticleTypeE.class;
	}

}
