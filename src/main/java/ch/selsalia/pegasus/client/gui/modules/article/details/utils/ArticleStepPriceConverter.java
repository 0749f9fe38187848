/*
 * Formats a quantity with the registered two-decimal node-based converter and prefixes "> " to
 * show a step threshold.
 */
package ch.selsalia.pegasus.client.gui.modules.article.details.utils;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.QuantityConverter2DecimalNodeBased;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;

public class ArticleStepPriceConverter implements Converter<Object, String> {

	@Override
	public String convert(Object o, Node<Object> currentNode, Object... param) {
		QuantityConverter2DecimalNodeBased c = ConverterRegistry.getConverter(QuantityConverter2DecimalNodeBased.class); 
		return "> " + c.convert(o, currentNode, param);
	}

	@Override
	public Class<?> getParameterClass() {
		// No parameter class is declared, and convert passes any params straight on.
		return null;
	}

}
