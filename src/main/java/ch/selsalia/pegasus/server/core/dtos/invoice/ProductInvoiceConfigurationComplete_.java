/*
 * Holds typed static field descriptors for ProductInvoiceConfigurationComplete: clientOId, id,
 * invoice, the product item list and the delivery airport. The private constructor stops
 * instantiation.
 */
package ch.selsalia.pegasus.server.core.dtos.invoice;

import ch.selsalia.pegasus.server.core.dtos.masterdata.AirportComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class ProductInvoiceConfigurationComplete_ extends DtoModelFactory {

	/* fields */

	public static final DtoField<Long> clientOId = field("clientOId",
			simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<InvoiceComplete> invoice = field("invoice",
			simpleType(InvoiceComplete.class));
	/**
	 * The element type ProductInvoiceItemComplete is recorded inside collectionType, matching the
	 * list that the DTO starts empty.
	 */
	public static final DtoField<List<ProductInvoiceItemComplete>> products =
			field("products", collectionType(List.class, simpleType(ProductInvoiceItemComplete.class)));
	public static final DtoField<AirportComplete> deliveryAirport =
			field("deliveryAirport", simpleType(AirportComplete.class));

	private ProductInvoiceConfigurationComplete_() {
	}

}
