/*
 * Turns a price into display text by placing a phrase-based prefix and a space in front of what
 * the registered SupplierPriceConverter produces for the same price and node.
 */
package ch.selsalia.pegasus.client.gui.modules.article.details.utils;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.i18n.Phrase;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class BruttoPriceConverter implements Converter<PriceComplete, String> {

	private String prefix;

	public BruttoPriceConverter() {
		// The prefix is looked up once per instance, not on each conversion.
		prefix = Phrase.getPhrase(Phrase.calculatedNetPrice, Words.Net);
	}

	@Override
	public String convert(PriceComplete o, Node<PriceComplete> currentNode, Object... param) {
		String t = "";
		t = prefix + " ";

		SupplierPriceConverter p = ConverterRegistry.getConverter(SupplierPriceConverter.class);
		// A null price is passed on unchanged, so null handling is left to SupplierPriceConverter.
		t += p.convert(o, currentNode);
		return t;
	}

	@Override
	public Class<? extends PriceComplete> getParameterClass() {
		return PriceComplete.class;
	}
}
