/*
 * Holds typed static field descriptors for ProductInvoiceItemComplete, one for each declared field
 * plus clientOId and id, and cannot be instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.invoice;

import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class ProductInvoiceItemComplete_ extends DtoModelFactory {

	/* fields */

	public static final DtoField<Long> clientOId = field("clientOId",
			simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<ProductComplete> product = field("product",
			simpleType(ProductComplete.class));
	public static final DtoField<Integer> quantity = field("quantity",
			simpleType(Integer.class));
	/**
	 * Listed like any other field, although the DTO's own field is excluded from XML; the
	 * descriptor records only the name and the class.
	 */
	public static final DtoField<ProductInvoiceConfigurationComplete> invoice = field(
			"invoice", simpleType(ProductInvoiceConfigurationComplete.class));

	private ProductInvoiceItemComplete_() {
	}

}
