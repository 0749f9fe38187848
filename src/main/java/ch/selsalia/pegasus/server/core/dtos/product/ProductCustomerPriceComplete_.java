/*
 * Static metamodel for ProductCustomerPriceComplete. It lists clientOId, id, price and customer as
 * typed descriptors, whose string names have to match the DTO's fields.
 */
package ch.selsalia.pegasus.server.core.dtos.product;

import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class ProductCustomerPriceComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId =
			field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<PriceComplete> price =
			field("price", simpleType(PriceComplete.class));
	public static final DtoField<CustomerLight> customer =
			field("customer", simpleType(CustomerLight.class));

	private ProductCustomerPriceComplete_() {
	}
}
