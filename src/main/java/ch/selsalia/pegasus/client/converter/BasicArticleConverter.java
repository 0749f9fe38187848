/*
 * Shows a BasicArticleLight as "number - name", with NULL_RETURN for a null article.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

public class BasicArticleConverter implements Converter<BasicArticleLight, String> {

	@Override
	public String convert( BasicArticleLight o, Node<BasicArticleLight> currentNode, Object... param ) {
		if ( o == null ) {
			return NULL_RETURN;
		}
		// As in ArticlePriceCalculationConverter, a missing name suppresses the whole label and
		// returns NULL_RETURN even when a number exists.
		if ( o.getName() != null ) {
			return o.getNumber() + " - " + o.getName();
		} else {
			return NULL_RETURN;
		}
	}

	@Override
	public Class<? extends BasicArticleLight> getParameterClass() {
		return BasicArticleLight.class;
	}

}
