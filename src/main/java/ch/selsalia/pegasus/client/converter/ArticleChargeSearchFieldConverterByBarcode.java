/*
 * Renders an article charge as its number in text form for a barcode search field, with a null
 * charge mapped to the shared null return.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight;

public class ArticleChargeSearchFieldConverterByBarcode implements Converter<ArticleChargeLight, String> {

	@Override
	public String convert(ArticleChargeLight o, Node<ArticleChargeLight> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		BasicArticleNameConverter cc = ConverterRegistry.getConverter(BasicArticleNameConverter.class);
		// Concatenating with the empty string turns the number into its string form.
		return "" + o.getNumber();
	}

	@Override
	public Class<? extends ArticleChargeLight> getParameterClass() {
		return ArticleChargeLight.class;
	}

}
