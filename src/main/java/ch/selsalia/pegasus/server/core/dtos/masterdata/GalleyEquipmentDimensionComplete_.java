/*
 * Static metamodel for the galley equipment dimension DTO, with typed descriptors for its ids,
 * code, name, size object and owning equipment system, and no deletion descriptors.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class GalleyEquipmentDimensionComplete_ extends DtoModelFactory {

	private GalleyEquipmentDimensionComplete_() {

	}

	public static final DtoField<java.lang.Long> clientOId = field(
		"clientOId",
		simpleType(java.lang.Long.class));

	public static final DtoField<java.lang.Long> id = field("id", simpleType(java.lang.Long.class));

	public static final DtoField<java.lang.String> code = field("code", simpleType(java.lang.String.class));

	/**
	 * The size is described as a single simple-typed Dimension3dComplete rather than as three
	 * separate numbers.
	 */
	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.Dimension3dComplete> dimension = field(
		"dimension",
		simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.Dimension3dComplete.class));

	public static final DtoField<java.lang.String> name = field("name", simpleType(java.lang.String.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.GalleyEquipmentSystemComplete> equipmentSystem = field(
		"equipmentSystem",
		simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.GalleyEquipmentSystemComplete.class));

}
