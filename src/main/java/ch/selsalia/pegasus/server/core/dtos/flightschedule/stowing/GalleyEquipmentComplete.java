/*
 * Holds one galley equipment, as a DTO that JAXB binds field by field and that @DTO maps to its
 * entity. It adds to GalleyEquipmentLight an equipment system, a location, a label configuration,
 * two flags, cost centers, its delivery spaces and its distribution rules. As a
 * TrackableItemComplete, it exposes its position code as its code. compareTo orders items by that
 * code, with null codes placed before all non-null ones. The system and cost centers carry
 * PROXYNODE and PROXYLIST markers, while location, label configuration, delivery spaces and rules
 * carry no such marker.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.Coordinate3dComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.GalleyEquipmentSystemComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

/**
 * A galley equipment (trolley, container) with its delivery spaces and distribution rules.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.stowing.GalleyEquipment")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class GalleyEquipmentComplete extends GalleyEquipmentLight implements TrackableItemComplete {

	/**
	 * The PROXYNODE marker is the same one the rule DTOs put on their linked objects.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private GalleyEquipmentSystemComplete equipmentSystem;

	private Coordinate3dComplete location;

	private LabelConfigurationComplete labelConfiguration;

	@XmlAttribute
	private Boolean generateReservedSpaceLabels;

	@XmlAttribute
	private Boolean inUse;

	/**
	 * The cost centers are marked PROXYLIST, while deliverySpaces and equipmentDistributionRules
	 * below have no marker.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
	private List<CostCenterComplete> costCenter = new ArrayList<>();

	/**
	 * Both lists start empty, so their getters return non-null lists unless a setter stores null.
	 * The setters keep the caller's list reference.
	 */
	private List<DeliverySpaceComplete> deliverySpaces = new ArrayList<>();

	private List<EquipmentDistributionRuleComplete> equipmentDistributionRules = new ArrayList<>();

	/**
	 * Only a no-argument constructor is declared here, unlike the other DTOs shown, which also
	 * take an id.
	 */
	public GalleyEquipmentComplete() {
	}

	public GalleyEquipmentSystemComplete getEquipmentSystem() {
		return this.equipmentSystem;
	}

	public void setEquipmentSystem(GalleyEquipmentSystemComplete equipmentSystem) {
		this.equipmentSystem = equipmentSystem;
	}

	public Coordinate3dComplete getLocation() {
		return this.location;
	}

	public void setLocation(Coordinate3dComplete location) {
		this.location = location;
	}

	public LabelConfigurationComplete getLabelConfiguration() {
		return this.labelConfiguration;
	}

	public void setLabelConfiguration(LabelConfigurationComplete labelConfiguration) {
		this.labelConfiguration = labelConfiguration;
	}

	public Boolean getGenerateReservedSpaceLabels() {
		return this.generateReservedSpaceLabels;
	}

	public void setGenerateReservedSpaceLabels(Boolean generateReservedSpaceLabels) {
		this.generateReservedSpaceLabels = generateReservedSpaceLabels;
	}

	public Boolean getInUse() {
		return this.inUse;
	}

	public void setInUse(Boolean inUse) {
		this.inUse = inUse;
	}

	public List<CostCenterComplete> getCostCenter() {
		return this.costCenter;
	}

	public void setCostCenter(List<CostCenterComplete> costCenter) {
		this.costCenter = costCenter;
	}

	public List<DeliverySpaceComplete> getDeliverySpaces() {
		return this.deliverySpaces;
	}

	public void setDeliverySpaces(List<DeliverySpaceComplete> deliverySpaces) {
		this.deliverySpaces = deliverySpaces;
	}

	public List<EquipmentDistributionRuleComplete> getEquipmentDistributionRules() {
		return this.equipmentDistributionRules;
	}

	public void setEquipmentDistributionRules(List<EquipmentDistributionRuleComplete> equipmentDistributionRules) {
		this.equipmentDistributionRules = equipmentDistributionRules;
	}

	/**
	 * The code is the position code from the superclass, so a null position code gives a null
	 * code.
	 */
	@Override
	public String getCode() {
		return this.getPositionCode();
	}

	/**
	 * Null codes sort first. Two nulls compare as 0, and this null against a non-null gives -1.
	 * Non-null codes use String.compareTo, so "A10" sorts before "A2".
	 */
	@Override
	public int compareTo(final TrackableItemComplete o) {
		if (this.getCode() == null) {
			return o.getCode() == null ? 0 : -1;
		}
		if (o.getCode() == null) {
			return 1;
		}
		return this.getCode().compareTo(o.getCode());
	}
}
