/*
 * Formats an ArticleGroupLight as "number - name" for display, returning NULL_RETURN for a null
 * group; getParameterClass names the handled type.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.ordering.articlegroup.ArticleGroupLight;

public class ArticleGroupConverter implements Converter<ArticleGroupLight, String> {

	@Override
	public String convert( ArticleGroupLight o, Node<ArticleGroupLight> currentNode, Object... param ) {
		if ( o == null ) {
			return NULL_RETURN;
		}
		// A group with number 12 and name Dairy renders as "12 - Dairy"; a null number or name is
		// concatenated as the text "null".
		return o.getNumber() + " - " + o.getName();
	}

	@Override
	public Class<? extends ArticleGroupLight> getParameterClass() {
		return ArticleGroupLight.class;
	}

}
