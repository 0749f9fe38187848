/*
 * Renders an ArticleCommissionTypeE as display text: a null value yields the interface's
 * NULL_RETURN, and any other value yields its own toString(); getParameterClass reports the type
 * this converter handles.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticleCommissionTypeE;

public class ArticleCommissionTypeConverter implements Converter<ArticleCommissionTypeE, String> {

	@Override
	public String convert( ArticleCommissionTypeE o, Node<ArticleCommissionTypeE> currentNode, Object... param ) {
		if ( o == null ) {
			return NULL_RETURN;
		}
		return o.toString();
	}

	@Override
	public Class<? extends ArticleCommissionTypeE> getParameterClass() {
		return ArticleCommissionTypeE.class;
	}

}
