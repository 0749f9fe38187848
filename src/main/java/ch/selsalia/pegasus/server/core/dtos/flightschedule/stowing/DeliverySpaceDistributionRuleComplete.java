/*
 * Holds one distribution rule for a delivery space as a DTO that JAXB binds field by field and
 * that @DTO maps to its entity: two sequence numbers, a quantity and a label flag. The link to its
 * DeliverySpaceComplete is never written as nested XML. Before writing, beforeMarshal stores the
 * space's id, or its clientOId when id is null, in deliverySpaceId. After reading, afterUnmarshal
 * looks that key up in the shared XmlCache to restore the object. Both callbacks also put this
 * rule into the cache under its own key, so other DTOs that refer to it by id can resolve it.
 * Restoring the space therefore relies on the space being cached earlier in the same read.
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

/**
 * Quantity of a delivery instruction placed in one delivery space (a batch).
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.stowing.DeliverySpaceDistributionRule")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class DeliverySpaceDistributionRuleComplete extends ADTO {

	@XmlAttribute
	private Integer sequenceNumber;

	@XmlAttribute
	private Integer labelSequenceNumber;

	@XmlAttribute
	private Integer quantity;

	@XmlAttribute
	private Boolean showOnLabel;

	/**
	 * Kept out of XML; afterUnmarshal restores it from deliverySpaceId.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	@XmlTransient
	private DeliverySpaceComplete deliverySpace;

	/**
	 * This is the XML attribute that stands in for deliverySpace. beforeMarshal overwrites it only
	 * when deliverySpace is non-null, so a value set earlier by hand survives when the space is
	 * null.
	 */
	@IgnoreField
	@XmlAttribute
	private Long deliverySpaceId;

	public DeliverySpaceDistributionRuleComplete() {
	}

	public DeliverySpaceDistributionRuleComplete(Long id) {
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

	public Integer getQuantity() {
		return this.quantity;
	}

	public void setQuantity(Integer quantity) {
		this.quantity = quantity;
	}

	public Boolean getShowOnLabel() {
		return this.showOnLabel;
	}

	public void setShowOnLabel(Boolean showOnLabel) {
		this.showOnLabel = showOnLabel;
	}

	public DeliverySpaceComplete getDeliverySpace() {
		return this.deliverySpace;
	}

	public void setDeliverySpace(DeliverySpaceComplete deliverySpace) {
		this.deliverySpace = deliverySpace;
	}

	public Long getDeliverySpaceId() {
		return this.deliverySpaceId;
	}

	public void setDeliverySpaceId(Long deliverySpaceId) {
		this.deliverySpaceId = deliverySpaceId;
	}

	/**
	 * JAXB calls this class-defined callback after the element has been read. The reference is
	 * resolved first, and only then is the rule itself registered.
	 */
	public void afterUnmarshal(final Unmarshaller u, final Object parent) {
		this.setDeliverySpace((DeliverySpaceComplete) XmlCache.getXmlCache().get(this.deliverySpaceId));
		// The key is the id when present, otherwise the clientOId. For example, id 42 gives key
		// 42, and id null with clientOId 5 gives key 5.
		XmlCache.getXmlCache().put(this.getId() != null ? this.getId() : this.getClientOId(), this);
	}

	/**
	 * JAXB calls this before writing the element. The rule registers itself first, so a later
	 * lookup by its key can find it.
	 */
	public void beforeMarshal(final Marshaller m) {
		XmlCache.getXmlCache().put(this.getId() != null ? this.getId() : this.getClientOId(), this);
		if (this.deliverySpace != null) {
			// The id wins over clientOId. A space with id null and clientOId 9 is written as
			// deliverySpaceId 9.
			this.deliverySpaceId = (this.deliverySpace.getId() != null ? this.deliverySpace.getId() : this.deliverySpace.getClientOId());
		}
	}
}
