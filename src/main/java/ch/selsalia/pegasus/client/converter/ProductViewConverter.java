/*
 * Labels a complete product as its number, a dash and the name of its current variant, with
 * NULL_RETURN for a null product.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;

public class ProductViewConverter implements Converter<ProductComplete, String> {

	@Override
	public String convert(ProductComplete o, Node<ProductComplete> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		// A current variant must be set here.
		return o.getNumber() + " - " + o.getCurrentVariant().getName();
	}

	@Override
	public Class<? extends ProductComplete> getParameterClass() {
		return ProductComplete.class;
	}

}
