/*
 * Describes one piece of galley equipment: its position code, name, type, equipment set type, seal
 * flag and the galley set that contains it. The galley object itself is kept out of XML; only its
 * key travels, in containingGalleyId, and a shared XmlCache map rejoins the two. beforeMarshal
 * registers this object and copies the galley's key into containingGalleyId. afterUnmarshal looks
 * the galley up by that key and registers this object, so the galley must already be in the cache
 * when this element is read.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing;

import ch.selsalia.pegasus.server.core.dtos.masterdata.GalleyEquipmentTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.XmlCache;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;
import ch.selsalia.pegasus.server.dtos.annotations.IgnoreField;

import jakarta.xml.bind.Marshaller;
import jakarta.xml.bind.Unmarshaller;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlTransient;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.stowing.GalleyEquipment")
public class GalleyEquipmentLight extends GalleyEquipmentReference {

	@XmlAttribute
	private String positionCode;

	@XmlAttribute
	private String equipmentName;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	@DTOField(target = "galleyEquipmentType")
	private GalleyEquipmentTypeComplete equipmentType;

	/**
	 * Neither written to XML nor copied back as a DTO field; afterUnmarshal restores it from
	 * containingGalleyId.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	@IgnoreField(readonly = true)
	@XmlTransient
	private GalleyEquipmentSetLight containingGalley;

	@IgnoreField
	@XmlAttribute
	private Long containingGalleyId;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private GalleyEquipmentSetTypeE equipmentSetType;

	@XmlAttribute
	private Boolean sealIsMandatory;

	public String getEquipmentName() {
		return this.equipmentName;
	}

	public void setEquipmentName(final String equipmentName) {
		this.equipmentName = equipmentName;
	}

	public GalleyEquipmentTypeComplete getEquipmentType() {
		return this.equipmentType;
	}

	public void setEquipmentType(final GalleyEquipmentTypeComplete equipmentType) {
		this.equipmentType = equipmentType;
	}

	public String getPositionCode() {
		return this.positionCode;
	}

	public void setPositionCode(final String positionCode) {
		this.positionCode = positionCode;
	}

	@Override
	public String toString() {
		// Builds text such as "A1 (null)" for position code A1 with no set type, because string
		// concatenation renders null as "null".
		return this.positionCode + " (" + this.equipmentSetType + ")";
	}

	public GalleyEquipmentSetLight getContainingGalley() {
		return this.containingGalley;
	}

	public void setContainingGalley(final GalleyEquipmentSetLight containingGalley) {
		this.containingGalley = containingGalley;
	}

	public GalleyEquipmentSetTypeE getEquipmentSetType() {
		return this.equipmentSetType;
	}

	public void setEquipmentSetType(final GalleyEquipmentSetTypeE equipmentSetType) {
		this.equipmentSetType = equipmentSetType;
	}

	public Boolean getSealIsMandatory() {
		return this.sealIsMandatory;
	}

	public void setSealIsMandatory(final Boolean sealIsMandatory) {
		this.sealIsMandatory = sealIsMandatory;
	}

	public Long getContainingGalleyId() {
		return this.containingGalleyId;
	}

	public void setContainingGalleyId(final Long containingGalleyId) {
		this.containingGalleyId = containingGalleyId;
	}

	public void afterUnmarshal(final Unmarshaller m, final Object o) {
		// The cache entry under containingGalleyId is cast to GalleyEquipmentSetLight, so that key
		// must belong to a galley set.
		GalleyEquipmentSetLight set = (GalleyEquipmentSetLight) XmlCache.getXmlCache().get(this.containingGalleyId);
		this.setContainingGalley(set);
		// Registers under id, or under clientOId when id is null: with id null and clientOId 7,
		// the key is 7.
		XmlCache.getXmlCache().put(this.getId() != null ? this.getId() : this.getClientOId(), this);
	}

	public void beforeMarshal(final Marshaller u) {
		XmlCache.getXmlCache().put(this.getId() != null ? this.getId() : this.getClientOId(), this);
		// Without a galley, containingGalleyId keeps whatever value it already had. Otherwise it
		// takes the galley's id, or the galley's clientOId when that id is null.
		if (this.containingGalley != null) {
			this.containingGalleyId = (this.containingGalley.getId() != null ? this.containingGalley.getId() : this.containingGalley.getClientOId());
		}
	}

}
