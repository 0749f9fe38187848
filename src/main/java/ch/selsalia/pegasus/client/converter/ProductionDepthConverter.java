/*
 * Shows a production depth by its name alone and returns NULL_RETURN when no depth is given; the
 * node and the extra parameters play no part.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.supply.ProductionDepthComplete;

public class ProductionDepthConverter implements Converter<ProductionDepthComplete, String>{

	@Override
	public String convert(ProductionDepthComplete o, Node<ProductionDepthComplete> currentNode, Object... param) {
		if(o == null){
			return NULL_RETURN;
		} 
		return o.getName();
	}

	@Override
	public Class<? extends ProductionDepthComplete> getParameterClass() {
		return ProductionDepthComplete.class;
	}

}
