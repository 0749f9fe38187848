/*
 * Static metamodel for ProductCustomerTaxRatesComplete. It lists clientOId, id, taxRate and
 * customer as typed descriptors through DtoModelFactory.
 */
package ch.selsalia.pegasus.server.core.dtos.product;

import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class ProductCustomerTaxRatesComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId =
			field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<TaxRateComplete> taxRate =
			field("taxRate", simpleType(TaxRateComplete.class));
	public static final DtoField<CustomerLight> customer =
			field("customer", simpleType(CustomerLight.class));

	private ProductCustomerTaxRatesComplete_() {
	}
}
