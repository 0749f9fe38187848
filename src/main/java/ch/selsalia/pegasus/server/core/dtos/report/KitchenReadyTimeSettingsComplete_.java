/*
 * Supplies typed DtoField handles for the kitchen ready time settings DTO, using the same factory
 * pattern as the other metamodels. The colorDefinitions entry describes its list element type
 * explicitly.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Time;
import java.util.List;

public final class KitchenReadyTimeSettingsComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<Integer> kitchenReadyTime = field("kitchenReadyTime", simpleType(Integer.class));

	/**
	 * The handle name is startDayShift, after the Java field, not startDayShiftTime, the XML
	 * element name used by the DTO.
	 */
	public static final DtoField<Time> startDayShift = field("startDayShift", simpleType(Time.class));

	public static final DtoField<Time> startNightShift = field("startNightShift", simpleType(Time.class));

	public static final DtoField<List<KitchenReadyTimeColorDefinitionComplete>> colorDefinitions = field("colorDefinitions",
			collectionType(List.class, simpleType(KitchenReadyTimeColorDefinitionComplete.class)));

	private KitchenReadyTimeSettingsComplete_() {
	}

}
