/*
 * Formats an ArticleOriginComplete as "code (description)", or returns NULL_RETURN when it is
 * null.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleOriginComplete;

public class ArticleOriginConverter implements Converter<ArticleOriginComplete, String> {

	@Override
	public String convert( ArticleOriginComplete o, Node currentNode, Object... param ) {
		if ( o == null ) {
			return NULL_RETURN;
		}

		// For example, code CH with description Switzerland gives "CH (Switzerland)".
		return o.getCode() + " (" + o.getDescription() + ")";
	}

	@Override
	public Class<? extends ArticleOriginComplete> getParameterClass() {
		return ArticleOriginComplete.class;
	}

}
