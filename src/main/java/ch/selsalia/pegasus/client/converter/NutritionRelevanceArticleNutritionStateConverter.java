/*
 * Renders a basic article as text: NULL_RETURN for a null article and an empty string for every
 * other article, whatever its fields.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

public class NutritionRelevanceArticleNutritionStateConverter implements Converter<BasicArticleLight, String> {

	@Override
	public String convert(final BasicArticleLight o, final Node<BasicArticleLight> currentNode, final Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		return "";
	}

	@Override
	public Class<? extends BasicArticleLight> getParameterClass() {
		return BasicArticleLight.class;
	}

}
