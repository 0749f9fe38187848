/*
 * Identifies an invoice by its inherited id alone; the second constructor sets that id through the
 * inherited setId.
 */
package ch.selsalia.pegasus.server.core.dtos.invoice;

import ch.selsalia.pegasus.server.core.dtos.ALocalizedDTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.invoice.Invoice")
public class InvoiceReference extends ALocalizedDTO {

	public InvoiceReference() {
	}

	public InvoiceReference(Long id) {
		setId(id);
	}
}
