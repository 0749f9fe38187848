/*
 * Labels a production scaling type as its code and description joined by a dash, falling back to
 * whichever of the two is present.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ProductionScalingTypeComplete;

public class ProductionScalingTypeCompleteConverter implements Converter<ProductionScalingTypeComplete, String>{

	@Override
	public String convert(ProductionScalingTypeComplete o, Node<ProductionScalingTypeComplete> currentNode, Object... param) {
		if(o == null){
			return NULL_RETURN;
		}
		// With no code, the description is returned as it is, so when both are missing the result
		// is null rather than NULL_RETURN.
		if(o.getCode() == null){
			return o.getDescription();
		}
		if(o.getDescription() == null){
			return o.getCode();
		}
		return o.getCode()+" - "+o.getDescription();
	}

	@Override
	public Class<? extends ProductionScalingTypeComplete> getParameterClass() {
		return ProductionScalingTypeComplete.class;
	}

}
