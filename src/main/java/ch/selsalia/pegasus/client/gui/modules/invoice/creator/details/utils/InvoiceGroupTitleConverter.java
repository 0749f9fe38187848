/*
 * Converts any value to the fixed localized Invoices label, ignoring the value, node and
 * parameters. Its parameter class is null.
 */
package ch.selsalia.pegasus.client.gui.modules.invoice.creator.details.utils;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class InvoiceGroupTitleConverter implements Converter<Object, String> {

	@Override
	public String convert(final Object value, final Node<Object> node, final Object... param) {
		return Words.Invoices;
	}

	@Override
	public Class<?> getParameterClass() {
		return null;
	}

}
