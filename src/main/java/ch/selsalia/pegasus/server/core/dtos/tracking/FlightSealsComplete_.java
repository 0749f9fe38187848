/*
 * Gives typed descriptors for the properties of FlightSealsComplete, plus clientOId and id, which
 * that class does not declare. They are built through the DtoModelFactory helpers.
 */
package ch.selsalia.pegasus.server.core.dtos.tracking;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class FlightSealsComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<FlightReference> flight = field("flight", simpleType(FlightReference.class));

	/**
	 * Both list descriptors give the element type separately, since List.class alone loses it at
	 * runtime.
	 */
	public static final DtoField<List<EquipmentSealsComplete>> equipments = field("equipments",
			collectionType(List.class, simpleType(EquipmentSealsComplete.class)));

	public static final DtoField<List<SealComplete>> seals = field("seals",
			collectionType(List.class, simpleType(SealComplete.class)));

	/**
	 * The private constructor means the class only holds static constants.
	 */
	private FlightSealsComplete_() {
	}

}
