/*
 * Shows an invoice's own number as text. A missing number shows as "???", and a null invoice gives
 * the shared null result.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceLight;

public class InvoiceNumberConverter implements Converter<InvoiceLight, String> {

	@Override
	public String convert(InvoiceLight o, Node<InvoiceLight> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		return o.getNumber() == null ? "???" : o.getNumber().toString();
	}

	@Override
	public Class<? extends InvoiceLight> getParameterClass() {
		return InvoiceLight.class;
	}

}
