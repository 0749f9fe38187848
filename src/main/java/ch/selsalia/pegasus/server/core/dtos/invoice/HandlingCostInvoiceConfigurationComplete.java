/*
 * Invoice configuration DTO that adds a list of handling costs to what
 * InvoiceConfigurationComplete carries; the DTO annotation names the entity class it maps to.
 */
package ch.selsalia.pegasus.server.core.dtos.invoice;

import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import java.util.ArrayList;
import java.util.List;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.invoice.HandlingCostInvoiceConfiguration")
public class HandlingCostInvoiceConfigurationComplete extends InvoiceConfigurationComplete {

	/**
	 * Starts as an empty list, so the getter returns non-null until the setter is given null; the
	 * annotation marks the field as PROXYLIST mode.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
	private List<HandlingCostComplete> handlingCosts = new ArrayList<>();

	public List<HandlingCostComplete> getHandlingCosts() {
		return this.handlingCosts;
	}

	public void setHandlingCosts(List<HandlingCostComplete> handlingCosts) {
		this.handlingCosts = handlingCosts;
	}

}
