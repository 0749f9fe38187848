/*
 * Metamodel for AccountDistributionSearchConfiguration, declaring its typed property constants for
 * name and customer next to the shared locations list.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class AccountDistributionSearchConfiguration_ extends DtoModelFactory {

	public static final DtoField<List<LocationComplete>> locations = field("locations", collectionType(List.class, simpleType(LocationComplete.class)));

	public static final DtoField<String> name = field("name", simpleType(String.class));

	/**
	 * Typed CustomerLight, the same type as the customer field in the matching configuration
	 * class.
	 */
	public static final DtoField<CustomerLight> customer = field("customer", simpleType(CustomerLight.class));

	private AccountDistributionSearchConfiguration_() {

	}

}
