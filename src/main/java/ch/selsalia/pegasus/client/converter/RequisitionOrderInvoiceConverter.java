/*
 * Formats a RequisitionOrderLight as the requisitionOrderRequiredBy phrase, filled with the order
 * number and the required-by code, or returns NULL_RETURN for a null order.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderLight;
import ch.selsalia.pegasus.server.core.i18n.Phrase;

public class RequisitionOrderInvoiceConverter implements Converter<RequisitionOrderLight, String> {

	@Override
	public String convert(RequisitionOrderLight o, Node<RequisitionOrderLight> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}

		// A missing required-by value puts "-" into the second phrase argument, so getCode is
		// never called on null.
		return Phrase.getPhrase(Phrase.requisitionOrderRequiredBy,
				new Object[] { o.getNumber(), o.getRequiredBy() != null ? o.getRequiredBy().getCode() : "-" });
	}

	@Override
	public Class<? extends RequisitionOrderLight> getParameterClass() {
		return RequisitionOrderLight.class;
	}

}
