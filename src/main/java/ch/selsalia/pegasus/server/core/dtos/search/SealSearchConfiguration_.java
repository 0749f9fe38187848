/*
 * Metamodel constants for SealSearchConfiguration: a list of locations, the seal number and the
 * customer, each a DtoField built from its name and type.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class SealSearchConfiguration_ extends DtoModelFactory {

	public static final DtoField<List<LocationComplete>> locations =
		field("locations", collectionType(List.class, simpleType(LocationComplete.class)));
	public static final DtoField<String> sealNumber = field("sealNumber", simpleType(String.class));
	/**
	 * The customer reference uses simpleType, whereas locations needs collectionType because it is
	 * a List.
	 */
	public static final DtoField<CustomerLight> customer = field("customer", simpleType(CustomerLight.class));

	/**
	 * Holds static constants only, so it cannot be instantiated.
	 */
	private SealSearchConfiguration_() {
	}
}
