/*
 * Gives typed descriptors for the five properties of EquipmentSealsComplete, built through the
 * DtoModelFactory helpers.
 */
package ch.selsalia.pegasus.server.core.dtos.tracking;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;
import java.util.Map;

public final class EquipmentSealsComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<GalleyEquipmentLight> equipment = field("equipment",
			simpleType(GalleyEquipmentLight.class));

	/**
	 * The nested map is described in layers: a Map keyed by SealTypeE, whose values are lists of
	 * SealComplete. This mirrors the field's generic type, which is erased at runtime.
	 */
	public static final DtoField<Map<SealTypeE, List<SealComplete>>> seals = field("seals", mapType(Map.class,
			simpleType(SealTypeE.class), collectionType(List.class, simpleType(SealComplete.class))));

	public static final DtoField<Boolean> sealIsMandatory = field("sealIsMandatory",
			simpleType(Boolean.class));

	private EquipmentSealsComplete_() {
	}

}
