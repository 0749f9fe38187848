/*
 * Holds typed static field descriptors for the manual invoice position DTO: its name, price, list
 * of tax rates and sequence number, plus clientOId and id. The private constructor limits the
 * class to its constants.
 */
package ch.selsalia.pegasus.server.core.dtos.invoice;

import ch.selsalia.pegasus.server.core.dtos.product.TaxRateComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class ManualInvoicePositionComplete_ extends DtoModelFactory {

	/* fields */

	public static final DtoField<Long> clientOId = field("clientOId",
			simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<String> name = field("name", simpleType(String.class));
	public static final DtoField<PriceComplete> price = field("price",
			simpleType(PriceComplete.class));
	/**
	 * Taxes is the only collection here, so its descriptor wraps TaxRateComplete in collectionType
	 * over List.
	 */
	public static final DtoField<List<TaxRateComplete>> taxes =
			field("taxes", collectionType(List.class, simpleType(TaxRateComplete.class)));
	public static final DtoField<Integer> sequence = field("sequence",
			simpleType(Integer.class));

	private ManualInvoicePositionComplete_() {
	}

}
