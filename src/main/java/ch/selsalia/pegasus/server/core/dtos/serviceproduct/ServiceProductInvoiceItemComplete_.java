/*
 * Static metamodel for the invoice item DTO: clientOId and id from the base DTO, then
 * serviceProduct, quantity and invoice. invoice appears here even though it is XmlTransient on the
 * DTO, so this model covers properties that JAXB skips.
 */
package ch.selsalia.pegasus.server.core.dtos.serviceproduct;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class ServiceProductInvoiceItemComplete_ extends DtoModelFactory {

	public static final DtoField<java.lang.Long> clientOId = field("clientOId", simpleType(java.lang.Long.class));

	public static final DtoField<java.lang.Long> id = field("id", simpleType(java.lang.Long.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.serviceproduct.ServiceProductComplete> serviceProduct = field("serviceProduct",
			simpleType(ch.selsalia.pegasus.server.core.dtos.serviceproduct.ServiceProductComplete.class));

	public static final DtoField<java.lang.Integer> quantity = field("quantity", simpleType(java.lang.Integer.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.invoice.ServiceProductInvoiceConfigurationComplete> invoice = field("invoice",
			simpleType(ch.selsalia.pegasus.server.core.dtos.invoice.ServiceProductInvoiceConfigurationComplete.class));

	/**
	 * The private constructor keeps the class static-only.
	 */
	private ServiceProductInvoiceItemComplete_() {
	}

}
