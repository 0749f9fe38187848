/*
 * Gives typed DtoField handles for the colour definition DTO, built through the same field and
 * simpleType factory calls as the other metamodels. It also lists clientOId and id, which
 * KitchenReadyTimeColorDefinitionComplete does not declare itself.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.masterdata.FlightCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.HaulTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class KitchenReadyTimeColorDefinitionComplete_ extends DtoModelFactory {

	/**
	 * clientOId and id are typed Long here. Their backing fields are not among those declared in
	 * KitchenReadyTimeColorDefinitionComplete.
	 */
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<FlightCategoryComplete> category = field("category",
			simpleType(FlightCategoryComplete.class));

	public static final DtoField<CustomerLight> customer = field("customer", simpleType(CustomerLight.class));

	public static final DtoField<HaulTypeComplete> haulType = field("haulType", simpleType(HaulTypeComplete.class));

	public static final DtoField<Short> colorIndex = field("colorIndex", simpleType(Short.class));

	private KitchenReadyTimeColorDefinitionComplete_() {
	}

}
