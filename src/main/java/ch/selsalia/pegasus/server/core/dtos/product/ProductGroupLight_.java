/*
 * Static metamodel for the light product group DTO. It describes clientOId, id, number, name,
 * reportName, customerNumber and customer as named, typed fields, and the string names have to
 * match the DTO's properties.
 */
package ch.selsalia.pegasus.server.core.dtos.product;

import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class ProductGroupLight_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId =
			field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<Integer> number =
			field("number", simpleType(Integer.class));
	public static final DtoField<String> name =
			field("name", simpleType(String.class));
	public static final DtoField<String> reportName =
			field("reportName", simpleType(String.class));
	public static final DtoField<String> customerNumber =
			field("customerNumber", simpleType(String.class));
	public static final DtoField<CustomerLight> customer =
			field("customer", simpleType(CustomerLight.class));

	private ProductGroupLight_() {
	}
}
