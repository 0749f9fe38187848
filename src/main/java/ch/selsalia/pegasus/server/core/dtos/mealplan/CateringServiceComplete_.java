/*
 * Metamodel for CateringServiceComplete. It restates every property up the class hierarchy: the id
 * pair, mealTypeConfigs from ACateringServiceComplete, and legs, type, cabinClass, expire and
 * replaceExpired from CateringServiceLight. It adds the class's own parts list last.
 */
package ch.selsalia.pegasus.server.core.dtos.mealplan;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

/**
 * DTO Model class for {@link ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceComplete}.
 *
 */
public final class CateringServiceComplete_ extends ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory {

	private CateringServiceComplete_() {
	}

	public static final DtoField<java.lang.Long> clientOId = field("clientOId", simpleType(java.lang.Long.class));

	public static final DtoField<java.lang.Long> id = field("id", simpleType(java.lang.Long.class));

	public static final DtoField<java.util.List<ch.selsalia.pegasus.server.core.dtos.mealplan.MealTypeConfigurationComplete>> mealTypeConfigs =

			field("mealTypeConfigs", collectionType(java.util.List.class, simpleType(ch.selsalia.pegasus.server.core.dtos.mealplan.MealTypeConfigurationComplete.class)));

	/**
	 * legs is typed here as a List of FlightLegComplete, the concrete type CateringServiceLight
	 * stores, rather than the wildcard type returned by the abstract getLegs.
	 */
	public static final DtoField<java.util.List<ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLegComplete>> legs =
			field("legs", collectionType(java.util.List.class, simpleType(ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLegComplete.class)));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceTypeComplete> type =
			field("type", simpleType(ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceTypeComplete.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete> cabinClass =
			field("cabinClass", simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete.class));

	/**
	 * expire and replaceExpired are described as Boolean, matching the boxed flag fields in
	 * CateringServiceLight.
	 */
	public static final DtoField<java.lang.Boolean> expire = field("expire", simpleType(java.lang.Boolean.class));

	public static final DtoField<java.lang.Boolean> replaceExpired =
			field("replaceExpired", simpleType(java.lang.Boolean.class));

	/**
	 * parts is the only descriptor here that CateringServiceLight_ does not also list.
	 */
	public static final DtoField<java.util.List<ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServicePartComplete>> parts =
			field("parts", collectionType(java.util.List.class, simpleType(ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServicePartComplete.class)));

}
