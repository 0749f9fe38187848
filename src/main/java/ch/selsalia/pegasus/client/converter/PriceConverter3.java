/*
 * Formats a price as number text plus a currency code, like PriceConverter1, but with three
 * decimals by default. It accepts any object type. A Boolean in param[0] can switch off the
 * node-based lookup, so the DTO is used even when a node is given. The DTO branch fills a missing
 * currency from the system settings and a null price with 0, and writes both back into the passed
 * object.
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
 * Typed on Object, so it can be attached to nodes whose value is not statically a PriceComplete.
 */
public class PriceConverter3 implements Converter<Object, String> {
	
	@Override
	public String convert(
			Object o,
			Node<Object> currentNode,
			Object... param) {
		
		// Node lookup is on by default. Passing Boolean.FALSE as param[0] forces the DTO branch.
		boolean isNodeBased = true;
		// param[0] is either a Boolean or a Class, never both. When a Boolean is passed, the Class
		// check below fails and the three-decimal default is used.
		if (param != null && param.length > 0 && (param[0] instanceof Boolean)) {
			isNodeBased = (boolean) param[0];
		}
		
		// using Node
		if (currentNode != null && isNodeBased) {
			Node<?> n = (Node<?>) currentNode;
			// The child nodes are found by the PriceComplete field names on any node type. If
			// either is missing, the DTO branch runs.
			Node<Double> price = n.getChildNamed(PriceComplete_.price);
			Node<CurrencyComplete> currency = n.getChildNamed(PriceComplete_.currency);
			
			if (currency != null && price != null) {
				CurrencyComplete c = currency.getValue();
				Double p = price.getValue();
				
				// Without a settings node, c stays null and the result is the number alone.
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
				
				// The default is three decimals, where the other price converters use two.
				if (conv == null) {
					conv = ConverterRegistry.getConverter(FormattedDoubleConverter3Decimals.class);
				}
				
				String fr = (String) conv.convert(p, null);
				
				if (c != null) {
					return fr + " " + c.getCode();
				}
				else {
					return fr;
				}
			}
		}
		
		// o must be a PriceComplete or null here; any other type throws ClassCastException.
		PriceComplete d = (PriceComplete) o;
		if (d == null) { return ""; }
		
		// Both defaults are written into the passed DTO, so the caller sees the settings currency
		// and a zero price afterwards.
		if (d.getCurrency() == null) {
			
			Node nn = NodeToolkit.getAffixClass(SystemSettingsComplete.class);
			
			if (nn != null) {
				SystemSettingsComplete settings = (SystemSettingsComplete) nn.getValue();
				d.setCurrency(settings.getCurrency());
			}
		}
		
		if (d.getPrice() == null) {
			d.setPrice(0d);
		}
		
		Converter conv = null;
		if (param != null && param.length > 0 && (param[0] instanceof Class<?>)) {
			conv = ConverterRegistry.getConverter((Class) param[0]);
		}
		if (conv == null) {
			conv = ConverterRegistry.getConverter(FormattedDoubleConverter3Decimals.class);
		}

		@SuppressWarnings("unchecked")
		String fr = ((Converter<Double, String>) conv).convert(d.getPrice(), null);
		
		if (d.getCurrency() != null) {
			return fr + " " + d.getCurrency().getCode();
		}
		return fr;
	}
	
	/**
	 * Returns null rather than a class, because this converter is not tied to one value type.
	 */
	@Override
	public Class<?> getParameterClass() {
		return null;
	}
	
}
