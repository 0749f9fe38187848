/*
 * Lists the five invoice states and maps each to display text from the Words constant of matching
 * name.
 */
package ch.selsalia.pegasus.server.core.dtos.invoice;

import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.invoice.InvoiceState")
public enum InvoiceStateE {

	PLANNED, CHECKED, CLOSED, CANCELLED, CREDIT_NOTE;

	@Override
	public String toString() {
		// A constant without a case falls to the default and yields an empty string.
		switch (this) {

		case PLANNED:
			return Words.Planned;
		case CHECKED:
			return Words.Checked;
		case CLOSED:
			return Words.Closed;
		case CANCELLED:
			return Words.Cancelled;
		case CREDIT_NOTE:
			return Words.CreditNote;
		default:
			break;
		}
		return "";
	}
}
