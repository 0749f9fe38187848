/*
 * Holds how a delivery instruction is spread over one galley, as a DTO that JAXB binds field by
 * field and that @DTO maps to its entity. It carries a sequence number and a list of
 * EquipmentDistributionRuleComplete entries, written as nested elements. This gives a galley,
 * equipment and delivery-space chain together with the other rule DTOs. The link to its
 * GalleyEquipmentSetComplete is written only as galleyEquipmentSetId. beforeMarshal derives that
 * id from the object, and afterUnmarshal restores the object from the shared XmlCache. Both
 * callbacks register this rule in the cache under its id, or under its clientOId when id is null.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.XmlCache;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.IgnoreField;

import jakarta.xml.bind.Marshaller;
import jakarta.xml.bind.Unmarshaller;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlTransient;

import java.util.ArrayList;
import java.util.List;

/**
 * Distribution of a delivery instruction to one galley, with its rules per equipment.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.stowing.GalleyDistributionRule")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class GalleyDistributionRuleComplete extends ADTO {

	@XmlAttribute
	private Integer sequenceNumber;

	/**
	 * Kept out of XML; afterUnmarshal restores it from galleyEquipmentSetId.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	@XmlTransient
	private GalleyEquipmentSetComplete galleyEquipmentSet;

	/**
	 * This is the XML attribute that stands in for galleyEquipmentSet. beforeMarshal refreshes it
	 * only when the set is non-null.
	 */
	@IgnoreField
	@XmlAttribute
	private Long galleyEquipmentSetId;

	/**
	 * The list starts empty, so the getter is non-null unless a setter call stores null. The
	 * setter keeps the given list reference rather than copying it.
	 */
	private List<EquipmentDistributionRuleComplete> equipmentDistributionRules = new ArrayList<>();

	public GalleyDistributionRuleComplete() {
	}

	public GalleyDistributionRuleComplete(Long id) {
		super(id);
	}

	public Integer getSequenceNumber() {
		return this.sequenceNumber;
	}

	public void setSequenceNumber(Integer sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}

	public GalleyEquipmentSetComplete getGalleyEquipmentSet() {
		return this.galleyEquipmentSet;
	}

	public void setGalleyEquipmentSet(GalleyEquipmentSetComplete galleyEquipmentSet) {
		this.galleyEquipmentSet = galleyEquipmentSet;
	}

	public List<EquipmentDistributionRuleComplete> getEquipmentDistributionRules() {
		return this.equipmentDistributionRules;
	}

	public void setEquipmentDistributionRules(List<EquipmentDistributionRuleComplete> equipmentDistributionRules) {
		this.equipmentDistributionRules = equipmentDistributionRules;
	}

	public Long getGalleyEquipmentSetId() {
		return this.galleyEquipmentSetId;
	}

	public void setGalleyEquipmentSetId(Long galleyEquipmentSetId) {
		this.galleyEquipmentSetId = galleyEquipmentSetId;
	}

	/**
	 * JAXB calls this after reading. The set is looked up by the id taken from XML before this
	 * rule is itself put into the cache.
	 */
	public void afterUnmarshal(final Unmarshaller u, final Object parent) {
		this.setGalleyEquipmentSet((GalleyEquipmentSetComplete) XmlCache.getXmlCache().get(this.galleyEquipmentSetId));
		XmlCache.getXmlCache().put(this.getId() != null ? this.getId() : this.getClientOId(), this);
	}

	/**
	 * JAXB calls this before writing. It registers this rule, then syncs galleyEquipmentSetId with
	 * the current set object.
	 */
	public void beforeMarshal(final Marshaller m) {
		XmlCache.getXmlCache().put(this.getId() != null ? this.getId() : this.getClientOId(), this);
		if (this.galleyEquipmentSet != null) {
			// The set's id is preferred. With id null and clientOId 3, the attribute becomes 3.
			this.galleyEquipmentSetId = (this.galleyEquipmentSet.getId() != null ? this.galleyEquipmentSet.getId() : this.galleyEquipmentSet.getClientOId());
		}
	}
}
