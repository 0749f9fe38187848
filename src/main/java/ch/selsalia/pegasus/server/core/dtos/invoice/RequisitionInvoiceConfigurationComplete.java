/*
 * Extends the shared invoice configuration with the requisition orders it covers, held in their
 * light form. The list starts empty and is marked as a proxy list for client logic. The accessors
 * neither copy nor check it.
 */
package ch.selsalia.pegasus.server.core.dtos.invoice;

import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderLight;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import java.util.ArrayList;
import java.util.List;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.invoice.RequisitionInvoiceConfiguration")
public class RequisitionInvoiceConfigurationComplete extends InvoiceConfigurationComplete {

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
	private List<RequisitionOrderLight> requisitions = new ArrayList<>();

	public List<RequisitionOrderLight> getRequisitions() {
		return this.requisitions;
	}

	public void setRequisitions(final List<RequisitionOrderLight> requisitions) {
		this.requisitions = requisitions;
	}

}
