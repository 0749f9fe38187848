/*
 * Shows an article category by its name alone, with NULL_RETURN for a null category; the node and
 * params are ignored.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryLight;

public class SingleArticleCategoryConverter implements Converter<ArticleCategoryLight, String> {

	@Override
	public String convert(ArticleCategoryLight o, Node<ArticleCategoryLight> currentNode, Object... params) {
		if (o == null) {
			return NULL_RETURN;
		}
		return o.getName();
	}

	@Override
	public Class<? extends ArticleCategoryLight> getParameterClass() {
		return ArticleCategoryLight.class;
	}

}
