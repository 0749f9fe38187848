/*
 * Static metamodel for ProductGroupComplete. It repeats every entry of ProductGroupLight_
 * (clientOId, id, number, name, reportName, customerNumber, customer) and adds groupedProducts. A
 * change to the light metamodel therefore has to be made here as well.
 */
package ch.selsalia.pegasus.server.core.dtos.product;

import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class ProductGroupComplete_ extends DtoModelFactory {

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
	/**
	 * The grouped products are described as a List collection with ProductComplete elements.
	 */
	public static final DtoField<List<ProductComplete>> groupedProducts =
			field("groupedProducts", collectionType(List.class, simpleType(ProductComplete.class)));

	private ProductGroupComplete_() {
	}
}
