/*
 * Metamodel for CateringServiceLight. It lists the inherited id pair and mealTypeConfigs, plus its
 * own legs, type, cabinClass, expire and replaceExpired. It matches CateringServiceComplete_
 * except that it has no parts.
 */
package ch.selsalia.pegasus.server.core.dtos.mealplan;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

/**
 * DTO Model class for {@link ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceLight}.
 *
 */
public final class CateringServiceLight_ extends ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory {

	/**
	 * The constructor is private, so the class is never instantiated.
	 */
	private CateringServiceLight_() {
	}

	public static final DtoField<java.lang.Long> clientOId = field("clientOId", simpleType(java.lang.Long.class));

	public static final DtoField<java.lang.Long> id = field("id", simpleType(java.lang.Long.class));

	/**
	 * mealTypeConfigs is declared in ACateringServiceComplete but listed again here. Each
	 * metamodel extends DtoModelFactory directly rather than the parent's metamodel, so it has to
	 * restate inherited properties.
	 */
	public static final DtoField<java.util.List<ch.selsalia.pegasus.server.core.dtos.mealplan.MealTypeConfigurationComplete>> mealTypeConfigs =

			field("mealTypeConfigs", collectionType(java.util.List.class, simpleType(ch.selsalia.pegasus.server.core.dtos.mealplan.MealTypeConfigurationComplete.class)));

	public static final DtoField<java.util.List<ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLegComplete>> legs =
			field("legs", collectionType(java.util.List.class, simpleType(ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLegComplete.class)));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceTypeComplete> type =
			field("type", simpleType(ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceTypeComplete.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete> cabinClass =
			field("cabinClass", simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete.class));

	/**
	 * The flags are typed Boolean to match the boxed fields, which may be null.
	 */
	public static final DtoField<java.lang.Boolean> expire = field("expire", simpleType(java.lang.Boolean.class));

	public static final DtoField<java.lang.Boolean> replaceExpired =
			field("replaceExpired", simpleType(java.lang.Boolean.class));

}
