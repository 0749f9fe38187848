/*
 * Lists four retail invoice states in two pairs, closed or not and sent or not, each shown with
 * text from the matching Words constant.
 */
package ch.selsalia.pegasus.server.core.dtos.invoice;

import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.invoice.RetailInvoiceState")
public enum RetailInvoiceStateE {

	CLOSED, NOT_CLOSED, SENT, NOT_SENT;

	@Override
	public String toString() {
		// A constant without a case yields an empty string.
		switch (this) {
			case CLOSED:
				return Words.Closed;
			case NOT_CLOSED:	
				return Words.NotClosed;
			case SENT:
				return Words.Sent;
			case NOT_SENT:
				return Words.NotSent;
			default:
				break;
		}
		return "";
	}
}
