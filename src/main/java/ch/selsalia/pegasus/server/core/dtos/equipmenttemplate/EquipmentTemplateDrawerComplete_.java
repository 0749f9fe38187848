/*
 * Metamodel of EquipmentTemplateDrawerComplete, never instantiated. It names each property with
 * its type: the two inherited identifiers, then the four drawer fields, with products described as
 * a List of EquipmentTemplateProductComplete.
 */
package ch.selsalia.pegasus.server.core.dtos.equipmenttemplate;

import ch.selsalia.pegasus.server.core.dtos.masterdata.Coordinate3dComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.GalleyEquipmentInsertTypeComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class EquipmentTemplateDrawerComplete_ extends DtoModelFactory {

	/**
	 * Private, because the class only serves its static constants.
	 */
	private EquipmentTemplateDrawerComplete_() {

	}

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<GalleyEquipmentInsertTypeComplete> insertType = field("insertType",
		simpleType(GalleyEquipmentInsertTypeComplete.class));

	public static final DtoField<String> drawerName = field("drawerName", simpleType(String.class));

	public static final DtoField<Coordinate3dComplete> location = field("location",
		simpleType(Coordinate3dComplete.class));

	public static final DtoField<List<EquipmentTemplateProductComplete>> products = field("products",
		collectionType(List.class, simpleType(EquipmentTemplateProductComplete.class)));

}
