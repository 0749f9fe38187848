/*
 * Holds typed static field descriptors for ManualInvoiceConfigurationComplete and cannot be
 * instantiated. Besides the class's own two fields, it lists clientOId, id and invoice.
 */
package ch.selsalia.pegasus.server.core.dtos.invoice;

import ch.selsalia.pegasus.server.core.dtos.masterdata.AirportComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class ManualInvoiceConfigurationComplete_ extends DtoModelFactory {

	/* fields */

	public static final DtoField<Long> clientOId = field("clientOId",
			simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<InvoiceComplete> invoice = field("invoice",
			simpleType(InvoiceComplete.class));
	/**
	 * Built with collectionType around the element's simpleType, so the descriptor records both
	 * List and ManualInvoicePositionComplete rather than List alone.
	 */
	public static final DtoField<List<ManualInvoicePositionComplete>> positions =
			field("positions", collectionType(List.class, simpleType(ManualInvoicePositionComplete.class)));
	public static final DtoField<AirportComplete> deliveryAirport =
			field("deliveryAirport", simpleType(AirportComplete.class));

	private ManualInvoiceConfigurationComplete_() {
	}

}
