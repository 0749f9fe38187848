/*
 * Holds how a delivery instruction is spread over one galley equipment, as a DTO that JAXB binds
 * field by field and that @DTO maps to its entity. It carries four sequence numbers, a label flag
 * and two equipment-kind flags. It also holds an SPML stowing rule and a list of per-space
 * DeliverySpaceDistributionRuleComplete entries, both written as nested elements. The link to its
 * GalleyEquipmentComplete travels in XML only as galleyEquipmentId. beforeMarshal fills that id
 * from the object, and afterUnmarshal turns the id back into the object through the shared
 * XmlCache. Both callbacks register this rule in the cache under its id, or under its clientOId
 * when id is null.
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
 * Distribution of a delivery instruction to one galley equipment, with its rules per delivery space.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.stowing.EquipmentDistributionRule")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class EquipmentDistributionRuleComplete extends ADTO {

	@XmlAttribute
	private Integer sequenceNumber;

	@XmlAttribute
	private Integer labelSequenceNumber;

	/**
	 * There are separate SPML and à-la-carte sequence numbers next to the general and label ones.
	 * All four are Integer wrappers and may be null.
	 */
	@XmlAttribute
	private Integer spmlSequenceNumber;

	@XmlAttribute
	private Integer alaCarteSequenceNumber;

	@XmlAttribute
	private Boolean showOnLabel;

	/**
	 * These flags are Boolean wrappers, so null is a third state beside true and false.
	 */
	@XmlAttribute
	private Boolean isSPMLEquipment;

	@XmlAttribute
	private Boolean isAlaCarteEquipment;

	/**
	 * Kept out of XML; afterUnmarshal restores it from galleyEquipmentId.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	@XmlTransient
	private GalleyEquipmentComplete galleyEquipment;

	/**
	 * This is the XML attribute that replaces galleyEquipment on the wire. It is overwritten in
	 * beforeMarshal only when galleyEquipment is non-null.
	 */
	@IgnoreField
	@XmlAttribute
	private Long galleyEquipmentId;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private GalleyEquipmentSPMLStowingRule spmlStowingRule;

	/**
	 * The list starts empty, so the getter returns a non-null list unless a setter call stores
	 * null. The setter keeps the caller's list reference, so later changes to that list show up
	 * here.
	 */
	private List<DeliverySpaceDistributionRuleComplete> insertDistributionRule = new ArrayList<>();

	public EquipmentDistributionRuleComplete() {
	}

	public EquipmentDistributionRuleComplete(Long id) {
		super(id);
	}

	public Integer getSequenceNumber() {
		return this.sequenceNumber;
	}

	public void setSequenceNumber(Integer sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}

	public Integer getLabelSequenceNumber() {
		return this.labelSequenceNumber;
	}

	public void setLabelSequenceNumber(Integer labelSequenceNumber) {
		this.labelSequenceNumber = labelSequenceNumber;
	}

	public Integer getSpmlSequenceNumber() {
		return this.spmlSequenceNumber;
	}

	public void setSpmlSequenceNumber(Integer spmlSequenceNumber) {
		this.spmlSequenceNumber = spmlSequenceNumber;
	}

	public Integer getAlaCarteSequenceNumber() {
		return this.alaCarteSequenceNumber;
	}

	public void setAlaCarteSequenceNumber(Integer alaCarteSequenceNumber) {
		this.alaCarteSequenceNumber = alaCarteSequenceNumber;
	}

	public Boolean getShowOnLabel() {
		return this.showOnLabel;
	}

	public void setShowOnLabel(Boolean showOnLabel) {
		this.showOnLabel = showOnLabel;
	}

	public Boolean getIsSPMLEquipment() {
		return this.isSPMLEquipment;
	}

	public void setIsSPMLEquipment(Boolean isSPMLEquipment) {
		this.isSPMLEquipment = isSPMLEquipment;
	}

	public Boolean getIsAlaCarteEquipment() {
		return this.isAlaCarteEquipment;
	}

	public void setIsAlaCarteEquipment(Boolean isAlaCarteEquipment) {
		this.isAlaCarteEquipment = isAlaCarteEquipment;
	}

	public GalleyEquipmentComplete getGalleyEquipment() {
		return this.galleyEquipment;
	}

	public void setGalleyEquipment(GalleyEquipmentComplete galleyEquipment) {
		this.galleyEquipment = galleyEquipment;
	}

	public GalleyEquipmentSPMLStowingRule getSpmlStowingRule() {
		return this.spmlStowingRule;
	}

	public void setSpmlStowingRule(GalleyEquipmentSPMLStowingRule spmlStowingRule) {
		this.spmlStowingRule = spmlStowingRule;
	}

	public List<DeliverySpaceDistributionRuleComplete> getInsertDistributionRule() {
		return this.insertDistributionRule;
	}

	public void setInsertDistributionRule(List<DeliverySpaceDistributionRuleComplete> insertDistributionRule) {
		this.insertDistributionRule = insertDistributionRule;
	}

	public Long getGalleyEquipmentId() {
		return this.galleyEquipmentId;
	}

	public void setGalleyEquipmentId(Long galleyEquipmentId) {
		this.galleyEquipmentId = galleyEquipmentId;
	}

	/**
	 * JAXB calls this after the element has been read. It resolves galleyEquipment from the cache
	 * using the attribute read from XML, then registers this rule.
	 */
	public void afterUnmarshal(final Unmarshaller u, final Object parent) {
		this.setGalleyEquipment((GalleyEquipmentComplete) XmlCache.getXmlCache().get(this.galleyEquipmentId));
		// The cache key is the id when set, otherwise the clientOId. For example, id null with
		// clientOId 12 registers under 12.
		XmlCache.getXmlCache().put(this.getId() != null ? this.getId() : this.getClientOId(), this);
	}

	/**
	 * JAXB calls this before writing. The rule registers itself, then copies the equipment's key
	 * into galleyEquipmentId so the attribute matches the current object.
	 */
	public void beforeMarshal(final Marshaller m) {
		XmlCache.getXmlCache().put(this.getId() != null ? this.getId() : this.getClientOId(), this);
		// When galleyEquipment is null, galleyEquipmentId keeps whatever value it already had.
		if (this.galleyEquipment != null) {
			this.galleyEquipmentId = (this.galleyEquipment.getId() != null ? this.galleyEquipment.getId() : this.galleyEquipment.getClientOId());
		}
	}
}
