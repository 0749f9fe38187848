/*
 * Extends the shared invoice configuration with a list of service product items, which starts
 * empty and is linked through @Bidirectional to each item's invoice field. The setter replaces the
 * list reference and does not update those back references.
 */
package ch.selsalia.pegasus.server.core.dtos.invoice;

import ch.selsalia.pegasus.server.core.dtos.serviceproduct.ServiceProductInvoiceItemComplete;
import ch.selsalia.pegasus.server.dtos.annotations.Bidirectional;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import java.util.ArrayList;
import java.util.List;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.invoice.ServiceProductInvoiceConfiguration")
public class ServiceProductInvoiceConfigurationComplete extends InvoiceConfigurationComplete {

	@Bidirectional(target = "invoice")
	private List<ServiceProductInvoiceItemComplete> serviceProducts = new ArrayList<>();

	public List<ServiceProductInvoiceItemComplete> getServiceProducts() {
		return this.serviceProducts;
	}

	public void setServiceProducts(final List<ServiceProductInvoiceItemComplete> serviceProducts) {
		this.serviceProducts = serviceProducts;
	}

}
