/*
 * Holds typed static field descriptors for PurchaseInvoiceConfigurationComplete: clientOId, id,
 * invoice and the purchase order list, whose element type is kept inside collectionType. The
 * private constructor stops instantiation.
 */
package ch.selsalia.pegasus.server.core.dtos.invoice;

import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class PurchaseInvoiceConfigurationComplete_ extends DtoModelFactory {

	/* fields */

	public static final DtoField<Long> clientOId = field("clientOId",
			simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<InvoiceComplete> invoice = field("invoice",
			simpleType(InvoiceComplete.class));
	/**
	 * The name is a plain string, so the compiler would not catch a rename of the DTO's
	 * purchaseOrders field here.
	 */
	public static final DtoField<List<PurchaseOrderLight>> purchaseOrders =
			field("purchaseOrders", collectionType(List.class, simpleType(PurchaseOrderLight.class)));

	private PurchaseInvoiceConfigurationComplete_() {
	}

}
