/*
 * Holds typed static field descriptors for RequisitionInvoiceConfigurationComplete: clientOId, id,
 * invoice and the requisition list, whose element type is kept inside collectionType. The private
 * constructor stops instantiation.
 */
package ch.selsalia.pegasus.server.core.dtos.invoice;

import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class RequisitionInvoiceConfigurationComplete_ extends DtoModelFactory {

	/* fields */

	public static final DtoField<Long> clientOId = field("clientOId",
			simpleType(Long.class));
	public static final DtoField<Long> id = field("id",
			simpleType(Long.class));
	public static final DtoField<InvoiceComplete> invoice = field("invoice",
			simpleType(InvoiceComplete.class));
	/**
	 * The name is a plain string, so the compiler would not catch a rename of the DTO's
	 * requisitions field here.
	 */
	public static final DtoField<List<RequisitionOrderLight>> requisitions =
			field("requisitions", collectionType(List.class, simpleType(RequisitionOrderLight.class)));

	private RequisitionInvoiceConfigurationComplete_() {
	}

}
