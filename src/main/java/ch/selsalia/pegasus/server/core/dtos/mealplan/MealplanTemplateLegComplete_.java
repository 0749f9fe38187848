/*
 * Typed field descriptors for MealplanTemplateLegComplete, one constant per property name, each
 * with a type token from DtoModelFactory.
 */
package ch.selsalia.pegasus.server.core.dtos.mealplan;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.LegTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AirportComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class MealplanTemplateLegComplete_ extends DtoModelFactory {
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	/**
	 * The airport, number and legType descriptors name properties that MealplanTemplateLegComplete
	 * inherits, because the DTO itself declares no fields.
	 */
	public static final DtoField<AirportComplete> arrivalAirport = field("arrivalAirport",
			simpleType(AirportComplete.class));
	public static final DtoField<AirportComplete> departureAirport = field("departureAirport",
			simpleType(AirportComplete.class));
	public static final DtoField<Integer> number = field("number", simpleType(Integer.class));
	public static final DtoField<LegTypeE> legType = field("legType", simpleType(LegTypeE.class));

	/**
	 * The private constructor blocks instances from outside; only the static constants are used.
	 */
	private MealplanTemplateLegComplete_() { }
}
