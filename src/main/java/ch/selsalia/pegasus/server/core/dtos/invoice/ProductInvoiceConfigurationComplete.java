/*
 * Extends the shared invoice configuration with product line items and a delivery airport which,
 * unlike the manual configuration's, carries no non-nullable mark. Each item points back through
 * its invoice field, which @Bidirectional names. ProductInvoiceItemComplete restores that link
 * when it is unmarshalled inside one of these objects.
 */
package ch.selsalia.pegasus.server.core.dtos.invoice;

import ch.selsalia.pegasus.server.core.dtos.masterdata.AirportComplete;
import ch.selsalia.pegasus.server.dtos.annotations.Bidirectional;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import java.util.ArrayList;
import java.util.List;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.invoice.ProductInvoiceConfiguration")
public class ProductInvoiceConfigurationComplete extends InvoiceConfigurationComplete {

	@Bidirectional(target = "invoice")
	private List<ProductInvoiceItemComplete> products = new ArrayList<>();

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private AirportComplete deliveryAirport;

	public List<ProductInvoiceItemComplete> getProducts() {
		return this.products;
	}

	/**
	 * Swaps in the given list as is; the setter itself does not touch the items' invoice fields.
	 */
	public void setProducts(final List<ProductInvoiceItemComplete> products) {
		this.products = products;
	}

	public AirportComplete getDeliveryAirport() {
		return this.deliveryAirport;
	}

	public void setDeliveryAirport(final AirportComplete deliveryAirport) {
		this.deliveryAirport = deliveryAirport;
	}

}
