/*
 * Formats a price as number text plus a space and the currency code, with the same pluggable
 * number converter as PriceConverter1. The order is reversed here: the DTO is used whenever it is
 * non-null, and the node's children only when the DTO is null. Defaults are kept in local
 * variables, so the DTO is never modified. The whole param array is passed on to the number
 * converter.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete_;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;

/**
 * Only convert is replaced; getParameterClass is inherited, so it is still registered for
 * PriceComplete.
 */
public class PriceConverter2 extends PriceConverter1 {
	
	@Override
	public String convert(
			PriceComplete o,
			Node<PriceComplete> currentNode,
			Object... param) {
		PriceComplete d = o;
		
		// The node is consulted only when no DTO is given.
		if (d == null) {
			if (currentNode != null) {
				Node<PriceComplete> n = currentNode;
				Node<Double> price = n.getChildNamed(PriceComplete_.price);
				Node<CurrencyComplete> currency = n.getChildNamed(PriceComplete_.currency);
				
				// If the node lacks either child, the method falls through and returns an empty
				// string.
				if (currency != null && price != null) {
					CurrencyComplete c = currency.getValue();
					Double p = price.getValue();
					
					// Unlike PriceConverter1, the system settings node is read without a null
					// check, and a currency is always appended.
					if (c == null) {
						SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
						c = settings.getCurrency();
					}
					
					Converter conv = null;
					
					if (param != null && param.length > 0 && (param[0] instanceof Class<?>)) {
						conv = ConverterRegistry.getConverter((Class) param[0]);
					}
					
					if (conv == null) {
						conv = ConverterRegistry.getConverter(FormattedDoubleConverter2Decimals.class);
					}
					
					// The full param array, including the selector Class at index 0, is forwarded
					// to the chosen converter.
					String fr = (String) conv.convert(p, null, param);
					
					return fr + " " + c.getCode();
				}
			}
			
			return "";
		}
		
		// A null price formats as 0, but the DTO keeps its null.
		Double priceValue = d.getPrice();
		if (priceValue == null) {
			priceValue = 0d;
		}
		
		// The settings currency is used only for this call and is not stored on the DTO.
		CurrencyComplete currency = d.getCurrency();
		if (currency == null) {
			SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
			currency = settings.getCurrency();
		}
		
		Converter conv = null;
		if (param != null && param.length > 0 && (param[0] instanceof Class<?>)) {
			conv = ConverterRegistry.getConverter((Class) param[0]);
		}
		if (conv == null) {
			conv = ConverterRegistry.getConverter(FormattedDoubleConverter2Decimals.class);
		}
		
		@SuppressWarnings("unchecked")
		String fr = ((Converter<Double, String>) conv).convert(priceValue, null, param);
		
		return fr + " " + currency.getCode();
	}
	
}
