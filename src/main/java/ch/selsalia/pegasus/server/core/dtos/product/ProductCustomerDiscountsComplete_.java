/*
 * Static metamodel for ProductCustomerDiscountsComplete. It lists clientOId, id, discount and
 * customer as named, typed descriptors built through DtoModelFactory. The string names must match
 * the DTO's fields.
 */
package ch.selsalia.pegasus.server.core.dtos.product;

import ch.selsalia.pegasus.server.core.dtos.masterdata.DiscountTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class ProductCustomerDiscountsComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId =
			field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<DiscountTypeComplete> discount =
			field("discount", simpleType(DiscountTypeComplete.class));
	public static final DtoField<CustomerLight> customer =
			field("customer", simpleType(CustomerLight.class));

	private ProductCustomerDiscountsComplete_() {
	}
}
