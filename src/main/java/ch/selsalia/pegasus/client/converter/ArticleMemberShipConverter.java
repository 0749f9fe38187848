/*
 * Renders an article membership type as its code alone, while a null type yields the shared null
 * return instead of a code.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleMemberShipTypeComplete;

public class ArticleMemberShipConverter implements Converter<ArticleMemberShipTypeComplete, String> {

	@Override
	public String convert(ArticleMemberShipTypeComplete o, Node<ArticleMemberShipTypeComplete> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		return o.getCode();
	}

	@Override
	public Class<? extends ArticleMemberShipTypeComplete> getParameterClass() {
		return ArticleMemberShipTypeComplete.class;
	}

}
