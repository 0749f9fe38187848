/*
 * Holds typed static descriptors for each property of GalleyEquipmentLight, including the
 * inherited identifiers, created through DtoModelFactory helpers. The galley object and its
 * separate key each have a descriptor, matching the two fields the class keeps for the containing
 * galley.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing;

import ch.selsalia.pegasus.server.core.dtos.masterdata.GalleyEquipmentTypeComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class GalleyEquipmentLight_ extends DtoModelFactory {

	public final static DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public final static DtoField<Long> id = field("id", simpleType(Long.class));

	public final static DtoField<String> positionCode = field("positionCode", simpleType(String.class));

	public final static DtoField<String> equipmentName = field("equipmentName", simpleType(String.class));

	public final static DtoField<GalleyEquipmentTypeComplete> equipmentType = field("equipmentType", simpleType(GalleyEquipmentTypeComplete.class));

	/**
	 * This descriptor exists even though the class keeps this field out of XML and out of DTO
	 * copying.
	 */
	public final static DtoField<GalleyEquipmentSetLight> containingGalley = field("containingGalley", simpleType(GalleyEquipmentSetLight.class));

	public final static DtoField<Long> containingGalleyId = field("containingGalleyId", simpleType(Long.class));

	public final static DtoField<GalleyEquipmentSetTypeE> equipmentSetType = field("equipmentSetType", simpleType(GalleyEquipmentSetTypeE.class));

	public final static DtoField<Boolean> sealIsMandatory = field("sealIsMandatory", simpleType(Boolean.class));

	/**
	 * The private constructor keeps this constants holder from being instantiated.
	 */
	private GalleyEquipmentLight_() {
	}
}
