/*
 * Extends the shared invoice configuration with the purchase orders it covers, held in their light
 * form. The list starts empty and is marked as a proxy list for client logic. The accessors
 * neither copy nor check it.
 */
package ch.selsalia.pegasus.server.core.dtos.invoice;

import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import java.util.ArrayList;
import java.util.List;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.invoice.PurchaseInvoiceConfiguration")
public class PurchaseInvoiceConfigurationComplete extends InvoiceConfigurationComplete {

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
	private List<PurchaseOrderLight> purchaseOrders = new ArrayList<>();

	public List<PurchaseOrderLight> getPurchaseOrders() {
		return this.purchaseOrders;
	}

	public void setPurchaseOrders(final List<PurchaseOrderLight> purchaseOrders) {
		this.purchaseOrders = purchaseOrders;
	}

}
