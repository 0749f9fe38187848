/*
 * Shows a product component group by name. For the simple kind, it also shows the group number and
 * the validity period of the owning product variant, formatted by the registered DateConverter.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantLight;
import ch.selsalia.pegasus.server.core.dtos.production.ProductComponentGroupLight;
import ch.selsalia.pegasus.server.core.dtos.production.SimpleProductComponentGroupLight;

public class ProductComponentGroupConverter implements Converter<ProductComponentGroupLight, String> {
	
	@Override
	public String convert(
			ProductComponentGroupLight o,
			Node<ProductComponentGroupLight> currentNode,
			Object... param) {
		if (o == null) { return NULL_RETURN; }
		// Only SimpleProductComponentGroupLight gets the number and date range; other kinds show
		// just their name.
		if (o instanceof SimpleProductComponentGroupLight) {
			SimpleProductComponentGroupLight l = (SimpleProductComponentGroupLight) o;
			
			// The variant is taken from the grandparent of the current node. This needs a non-null
			// node whose grandparent holds a ProductVariantLight with a validity period.
			ProductVariantLight vl = (ProductVariantLight) currentNode.getParent().getParent().getValue(ProductVariantLight.class);
			
			DateConverter cc = ConverterRegistry.getConverter(DateConverter.class);
			
			// The result reads like "number - name (start - end)", with each date formatted on its
			// own by DateConverter.
			return l.getNumber() + " - " + l.getName() + " (" + cc.convert(vl.getValidityPeriod().getStartDate(), null) + " - " + cc.convert(vl.getValidityPeriod().getEndDate(), null) + ")";
			
		}
		else {
			return o.getName();
		}
	}
	
	@Override
	public Class<? extends ProductComponentGroupLight> getParameterClass() {
		return ProductComponentGroupLight.class;
	}
	
}
