/*
 * Static, typed metamodel for ReturnsCountFlightComplete, naming each DTO field with its Java type
 * so callers can refer to fields by constant instead of by string. It covers the plain, list and
 * map fields, and it cannot be instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.returnscount;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;
import java.util.Map;

/**
 * DtoModel class for {@link ReturnsCountFlightComplete}
 **/
public final class ReturnsCountFlightComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<List<ReturnsCountEquipmentComplete>> equipments = field("equipments",
			collectionType(List.class, simpleType(ReturnsCountEquipmentComplete.class)));

	public static final DtoField<FlightLight> flight = field("flight", simpleType(FlightLight.class));

	public static final DtoField<Boolean> upliftCount = field("upliftCount", simpleType(Boolean.class));

	/**
	 * The single department is a plain field, separate from the departments map below.
	 */
	public static final DtoField<CostCenterComplete> department = field("department",
			simpleType(CostCenterComplete.class));

	/**
	 * mapType records the container together with both the key and value types, CostCenterComplete
	 * to Boolean, for the departments map.
	 */
	public static final DtoField<Map<CostCenterComplete, Boolean>> departments = field("departments",
			mapType(Map.class, simpleType(CostCenterComplete.class), simpleType(Boolean.class)));

	private ReturnsCountFlightComplete_() {
	}
}
