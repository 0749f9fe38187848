/*
 * Shows a node's old price together with its unit, such as a price text followed by "/" and the
 * unit short name. It reads both values from child nodes and ignores the value passed in.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.DtoFieldConstants;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;

public class PriceWithUnitConverter implements Converter<Object, String> {
	
	@Override
	public String convert(
			Object o,
			Node<Object> currentNode,
			Object... param) {
		// currentNode must be non-null and have both OLD_PRICE and OLD_PRICE_UNIT children; the
		// unit value must be non-null too.
		PriceComplete oldPrice = (PriceComplete) currentNode.getChildNamed(DtoFieldConstants.OLD_PRICE).getValue();
		UnitComplete oldPriceUnit = (UnitComplete) currentNode.getChildNamed(DtoFieldConstants.OLD_PRICE_UNIT).getValue();
		
		PriceConverter2 converter = ConverterRegistry.getConverter(PriceConverter2.class);
		// PriceConverter2 with a null node takes its DTO branch: two decimals plus a currency
		// code. With "12.50 EUR" and unit "kg", the result is "12.50 EUR/kg".
		return converter.convert(oldPrice, null) + "/" + oldPriceUnit.getShortName();
	}
	
	@Override
	public Class<? extends Object> getParameterClass() {
		return Object.class;
	}
	
}
