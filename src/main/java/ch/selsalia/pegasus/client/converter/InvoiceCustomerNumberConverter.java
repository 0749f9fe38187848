/*
 * Shows an invoice's customer invoice number as text. A missing number shows as "???", and a null
 * invoice gives the shared null result.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceLight;

public class InvoiceCustomerNumberConverter implements Converter<InvoiceLight, String>
{

	@Override
	public String convert(InvoiceLight o, Node<InvoiceLight> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		return o.getCustomerInvoiceNumber() == null ? "???" : o.getCustomerInvoiceNumber().toString();
	}

	@Override
	public Class<? extends InvoiceLight> getParameterClass() {
		return InvoiceLight.class;
	}

}
