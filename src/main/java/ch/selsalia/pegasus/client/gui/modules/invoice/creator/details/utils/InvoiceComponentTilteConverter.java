/*
 * Converter whose result never depends on its input: convert ignores the value, node and
 * parameters and always returns Words.InvoiceItems, and getParameterClass returns null.
 */
package ch.selsalia.pegasus.client.gui.modules.invoice.creator.details.utils;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class InvoiceComponentTilteConverter implements Converter<Object, String> {

	/**
	 * @see ch.selsalia.pegasus.client.converter.Converter#convert(java.lang.Object, ch.selsalia.pegasus.client.node.impls.Node,
	 *      java.lang.Object[])
	 */
	@Override
	public String convert(Object value, Node<Object> currentNode, Object... param) {
		return Words.InvoiceItems;
	}
	
	/**
	 * @see ch.selsalia.pegasus.client.converter.Converter#getParameterClass()
	 */
	@Override
	public Class<?> getParameterClass() {
		return null;
	}
	
}
