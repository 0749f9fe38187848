/*
 * Renders an article processing type as its code alone, while a null type yields the shared null
 * return instead of a code.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleProcessingTypeComplete;

public class ArticleProcessingTypeConverter implements Converter<ArticleProcessingTypeComplete, String> {

	@Override
	public String convert(ArticleProcessingTypeComplete o, Node<ArticleProcessingTypeComplete> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		return o.getCode();
	}

	@Override
	public Class<? extends ArticleProcessingTypeComplete> getParameterClass() {
		return ArticleProcessingTypeComplete.class;
	}

}
