/*
 * Turns a price into display text: the number, formatted by a pluggable converter, followed by a
 * space and the currency code. It reads the price and currency from the child nodes of the given
 * node when those exist. Otherwise it falls back to the PriceComplete DTO. A missing currency is
 * taken from the system settings found through NodeToolkit.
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
 * Registered for PriceComplete values; PriceConverter2 extends it but replaces convert with its
 * own flow.
 */
public class PriceConverter1 implements Converter<PriceComplete, String> {
	
	/**
	 * param[0], if it is a Class, names the registered number converter to use. That converter is
	 * called without the remaining params.
	 */
	@Override
	public String convert(
			PriceComplete o,
			Node<PriceComplete> currentNode,
			Object... param) {
		
		// using Node
		if (currentNode != null) {
			Node<PriceComplete> n = currentNode;
			// The price and currency child nodes are looked up by their DTO field names. If either
			// is absent, the node branch is skipped and the DTO branch below runs.
			Node<Double> price = n.getChildNamed(PriceComplete_.price);
			Node<CurrencyComplete> currency = n.getChildNamed(PriceComplete_.currency);
			
			if (currency != null && price != null) {
				CurrencyComplete c = currency.getValue();
				Double p = price.getValue();
				
				// An empty currency node falls back to the currency in SystemSettingsComplete. If
				// no settings node is attached, c stays null and only the number is returned.
				if (c == null) {
					
					Node nn = NodeToolkit.getAffixClass(SystemSettingsComplete.class);
					
					if (nn != null) {
						SystemSettingsComplete settings = (SystemSettingsComplete) nn.getValue();
						c = settings.getCurrency();
					}
				}
				
				Converter conv = null;
				
				if (param != null && param.length > 0 && (param[0] instanceof Class<?>)) {
					conv = ConverterRegistry.getConverter((Class) param[0]);
				}
				
				// With no usable Class in param, two-decimal formatting is the default.
				if (conv == null) {
					conv = ConverterRegistry.getConverter(FormattedDoubleConverter2Decimals.class);
				}
				
				// p may be null here, since the node branch does not default it to zero as the DTO
				// branch does.
				String fr = (String) conv.convert(p, null);
				
				// For example, if the formatter yields "12.50" and the code is "EUR", the result
				// is "12.50 EUR".
				if (c != null) {
					return fr + " " + c.getCode();
				}
				else {
					return fr;
				}
			}
		}
		
		// Reached when there is no node or the node lacks price or currency children; a null DTO
		// gives an empty string.
		PriceComplete d = o;
		if (d == null) { return ""; }
		
		// The fallback currency is written into the DTO passed in, so the caller's object is
		// changed.
		if (d.getCurrency() == null) {
			
			Node nn = NodeToolkit.getAffixClass(SystemSettingsComplete.class);
			
			if (nn != null) {
				SystemSettingsComplete settings = (SystemSettingsComplete) nn.getValue();
				d.setCurrency(settings.getCurrency());
			}
		}
		
		// A null price is stored back as 0, so it always formats as zero instead of passing null
		// to the formatter.
		if (d.getPrice() == null) {
			d.setPrice(0d);
		}
		
		Converter conv = null;
		if (param != null && param.length > 0 && (param[0] instanceof Class<?>)) {
			conv = ConverterRegistry.getConverter((Class) param[0]);
		}
		if (conv == null) {
			conv = ConverterRegistry.getConverter(FormattedDoubleConverter2Decimals.class);
		}

		@SuppressWarnings("unchecked")
		String fr = ((Converter<Double, String>) conv).convert(d.getPrice(), null);
		
		if (d.getCurrency() != null) {
			return fr + " " + d.getCurrency().getCode();
		}
		return fr;
	}
	
	@Override
	public Class<? extends PriceComplete> getParameterClass() {
		return PriceComplete.class;
	}
	
}
