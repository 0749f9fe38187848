/*
 * Turns an ArticleModificationStateE into text through its toString() and returns NULL_RETURN for
 * null, so the shown text is the value's own string form rather than a Words label.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleModificationStateE;

public class ArticleModificationStateEConverter implements Converter<ArticleModificationStateE, String> {

	@Override
	public String convert( ArticleModificationStateE o, Node<ArticleModificationStateE> currentNode, Object... param ) {
		if ( o == null ) {
			return NULL_RETURN;
		}
		return o.toString();
	}

	@Override
	public Class<? extends ArticleModificationStateE> getParameterClass() {
		return ArticleModificationStateE.class;
	}

}
