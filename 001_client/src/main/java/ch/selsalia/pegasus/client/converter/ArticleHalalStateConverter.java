package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticleHalalStateE;

public class ArticleHalalStateConverter implements Converter<ArticleHalalStateE, String> {

	@Override
	public String convert( ArticleHalalStateE o, Node<ArticleHalalStateE> currentNode, Object... param ) {
		// The null check reads the node's value, not the argument o, so o itself is dereferenced
		// below without its own check.
		ArticleHalalStateE l = currentNode.getValue( ArticleHalalStateE.class );
		if ( l == null ) {
			return NULL_RETURN;
		}
		return o.toString();
	}

	@Override
	public Class<? extends ArticleHalalStateE> getParameterClass() {
		return ArticleHalalStateE.class;
	}

}
