/*
 * Abstract base for delivery spaces inside a galley equipment, holding distribution rules, a name,
 * coordinates, label settings, cost centers, two order-space flags and a reference to the
 * containing equipment. @XmlSeeAlso tells JAXB about the two concrete subclasses, and
 * @DTOImplementations lists the same pair. The equipment object itself is never written to XML:
 * beforeMarshal turns it into containingEquipmentId, and afterUnmarshal looks that id up in the
 * shared XmlCache. Both callbacks also put this space into that cache under its id, or under its
 * clientOId when the id is null, so the cache holds it for later lookups in the same pass.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.Coordinate3dComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.XmlCache;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOImplementations;
import ch.selsalia.pegasus.server.dtos.annotations.IgnoreField;

import jakarta.xml.bind.Marshaller;
import jakarta.xml.bind.Unmarshaller;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlTransient;

import java.util.ArrayList;
import java.util.List;

/**
 * Common base of the spaces that take deliveries in a galley equipment: inserts and reserved spaces.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.stowing.DeliverySpace")
@DTOImplementations({ GalleyEquipmentInsertComplete.class, GalleyEquipmentReservedSpaceComplete.class })
@XmlSeeAlso({ GalleyEquipmentInsertComplete.class, GalleyEquipmentReservedSpaceComplete.class })
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public abstract class DeliverySpaceComplete extends ADTO {

	// Starts empty and is written as repeated child elements.
	private List<DeliverySpaceDistributionRuleComplete> distributionRules = new ArrayList<>();

	@XmlAttribute
	private String spaceName;

	private Coordinate3dComplete coordinates;

	/**
	 * Kept out of XML; afterUnmarshal restores it from containingEquipmentId.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	@IgnoreField(readonly = true)
	@XmlTransient
	private GalleyEquipmentLight containingEquipment;

	// Written as an attribute in place of the equipment object; beforeMarshal fills it and
	// afterUnmarshal reads it.
	@IgnoreField
	@XmlAttribute
	private Long containingEquipmentId;

	// The equipment and galley codes are separate strings that neither callback updates, so they
	// can differ from the linked equipment.
	@XmlAttribute
	private String containingEquipmentCode;

	@XmlAttribute
	private String containingGalleyCode;

	private LabelConfigurationComplete labelConfiguration;

	// Starts as an empty list of cost centers and is marked as a client-logic proxy list.
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
	private List<CostCenterComplete> costCenter = new ArrayList<>();

	@XmlAttribute
	private Boolean isAdditionalOrderSpace;

	@XmlAttribute
	private Boolean isAdditionalSPMLOrderSpace;

	public DeliverySpaceComplete() {
	}

	public DeliverySpaceComplete(Long id) {
		super(id);
	}

	public List<DeliverySpaceDistributionRuleComplete> getDistributionRules() {
		return this.distributionRules;
	}

	public void setDistributionRules(List<DeliverySpaceDistributionRuleComplete> distributionRules) {
		this.distributionRules = distributionRules;
	}

	public String getSpaceName() {
		return this.spaceName;
	}

	public void setSpaceName(String spaceName) {
		this.spaceName = spaceName;
	}

	public Coordinate3dComplete getCoordinates() {
		return this.coordinates;
	}

	public void setCoordinates(Coordinate3dComplete coordinates) {
		this.coordinates = coordinates;
	}

	public GalleyEquipmentLight getContainingEquipment() {
		return this.containingEquipment;
	}

	public void setContainingEquipment(GalleyEquipmentLight containingEquipment) {
		this.containingEquipment = containingEquipment;
	}

	public Long getContainingEquipmentId() {
		return this.containingEquipmentId;
	}

	public void setContainingEquipmentId(Long containingEquipmentId) {
		this.containingEquipmentId = containingEquipmentId;
	}

	public String getContainingEquipmentCode() {
		return this.containingEquipmentCode;
	}

	public void setContainingEquipmentCode(String containingEquipmentCode) {
		this.containingEquipmentCode = containingEquipmentCode;
	}

	public String getContainingGalleyCode() {
		return this.containingGalleyCode;
	}

	public void setContainingGalleyCode(String containingGalleyCode) {
		this.containingGalleyCode = containingGalleyCode;
	}

	public LabelConfigurationComplete getLabelConfiguration() {
		return this.labelConfiguration;
	}

	public void setLabelConfiguration(LabelConfigurationComplete labelConfiguration) {
		this.labelConfiguration = labelConfiguration;
	}

	public List<CostCenterComplete> getCostCenter() {
		return this.costCenter;
	}

	public void setCostCenter(List<CostCenterComplete> costCenter) {
		this.costCenter = costCenter;
	}

	public Boolean getIsAdditionalOrderSpace() {
		return this.isAdditionalOrderSpace;
	}

	public void setIsAdditionalOrderSpace(Boolean isAdditionalOrderSpace) {
		this.isAdditionalOrderSpace = isAdditionalOrderSpace;
	}

	public Boolean getIsAdditionalSPMLOrderSpace() {
		return this.isAdditionalSPMLOrderSpace;
	}

	public void setIsAdditionalSPMLOrderSpace(Boolean isAdditionalSPMLOrderSpace) {
		this.isAdditionalSPMLOrderSpace = isAdditionalSPMLOrderSpace;
	}

	// JAXB calls this after the space's own attributes are read, so containingEquipmentId is
	// already set. The lookup finds the equipment only if it was put into the XmlCache earlier in
	// the same read, and the cast throws ClassCastException if an object of another type sits
	// under that key.
	public void afterUnmarshal(final Unmarshaller u, final Object parent) {
		this.setContainingEquipment((GalleyEquipmentLight) XmlCache.getXmlCache().get(this.containingEquipmentId));
		// Registers this space after the lookup, keyed by id or, when the id is null, by
		// clientOId; with id null and clientOId 42 the key is 42.
		XmlCache.getXmlCache().put(this.getId() != null ? this.getId() : this.getClientOId(), this);
	}

	// JAXB calls this before writing the space, so the id computed here is the value that ends up
	// in the containingEquipmentId attribute.
	public void beforeMarshal(final Marshaller m) {
		XmlCache.getXmlCache().put(this.getId() != null ? this.getId() : this.getClientOId(), this);
		// With no equipment linked, containingEquipmentId keeps whatever value it already had.
		// Example: equipment with id null and clientOId 7 gives containingEquipmentId 7.
		if (this.containingEquipment != null) {
			this.containingEquipmentId = (this.containingEquipment.getId() != null ? this.containingEquipment.getId() : this.containingEquipment.getClientOId());
		}
	}
}
