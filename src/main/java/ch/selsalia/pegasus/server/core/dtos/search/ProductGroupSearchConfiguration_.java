/*
 * Typed descriptors for the product group search filter: locations as a list of LocationComplete,
 * plus number, name and customer. Each is made by the inherited factory methods from the field's
 * name string and its value type.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class ProductGroupSearchConfiguration_ extends DtoModelFactory  {

	public static final DtoField<List<LocationComplete>> locations = field("locations", collectionType(List.class, simpleType(LocationComplete.class)));

	public static final DtoField<Integer> number = field("number", simpleType(Integer.class));

	public static final DtoField<String> name = field("name", simpleType(String.class));

	public static final DtoField<CustomerLight> customer = field("customer", simpleType(CustomerLight.class));

	/**
	 * The private constructor keeps this a holder of static descriptors only.
	 */
	private ProductGroupSearchConfiguration_() {
	}

}
