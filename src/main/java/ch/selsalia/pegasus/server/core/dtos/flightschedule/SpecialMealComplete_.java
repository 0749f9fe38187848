/*
 * Typed property descriptors for the special-meal DTO: clientOId and id, then order, service, leg
 * and labelConfiguration. Each of these is a single-object simpleType, and the private constructor
 * blocks instantiation.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class SpecialMealComplete_ extends DtoModelFactory {

	public static final DtoField<java.lang.Long> clientOId = field("clientOId", simpleType(java.lang.Long.class));

	public static final DtoField<java.lang.Long> id = field("id", simpleType(java.lang.Long.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.flightschedule.SpecialMealOrderComplete> order = field(
		"order", simpleType(ch.selsalia.pegasus.server.core.dtos.flightschedule.SpecialMealOrderComplete.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceComplete> service = field(
		"service", simpleType(ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceComplete.class));

	/**
	 * Uses the interface type ILegComplete, matching the DTO field, not a concrete leg class.
	 */
	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.flightschedule.ILegComplete> leg = field("leg",
		simpleType(ch.selsalia.pegasus.server.core.dtos.flightschedule.ILegComplete.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.LabelConfigurationComplete> labelConfiguration = field(
		"labelConfiguration",
		simpleType(ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.LabelConfigurationComplete.class));

	private SpecialMealComplete_() {}

}
