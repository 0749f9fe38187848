package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticleHalalStateE;

public class ArticleHalalStateConverter implements Converter<ArticleHalalStateE, String> {

	@Override
	public String convert( ArticleHalalStateE o, Node<ArticleHalalStateE> currentNode, Object... param ) {
		// The null check reads the node's value, or the argument o when there is no node, and
		// checks o itself as well before it is dereferenced below.
		ArticleHalalStateE l = currentNode != null ? currentNode.getValue( ArticleHalalStateE.class ) : o;
		if ( l == null || o == null ) {
			return NULL_RETURN;
		}
		return o.toString();
	}

	@Override
	public Class<? extends ArticleHalalStateE> getParameterClass() {
		return ArticleHalalStateE.class;
	}

}
