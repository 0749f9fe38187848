/*
 * Represents a tray inside a reserved space and makes it trackable in the same way as an insert.
 * Its code, galley and equipment set type are all read through containingReservedSpace and that
 * space's containing equipment, so the reserved space must be set before any of them is called.
 * The label configuration is held locally and left out of DTO mapping.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;
import ch.selsalia.pegasus.server.dtos.annotations.IgnoreField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.stowing.GalleyEquipmentReservedSpaceTray")
public class GalleyEquipmentReservedSpaceTrayComplete extends ADTO implements TrackableItemComplete {

	/**
	 * Fixed once created and required: the mapping declares it neither updatable nor nullable, and
	 * every derived getter dereferences it.
	 */
	@DTOField(updatable = false, nullable = false)
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private GalleyEquipmentReservedSpaceComplete containingReservedSpace;

	/**
	 * Declared read-only for the DTO mapping.
	 */
	@DTOField(readonly = true)
	@XmlAttribute
	private Integer numItems;

	@IgnoreField
	private LabelConfigurationComplete labelConfiguration;

	/* (non-Javadoc)
	 *
	 * @see java.lang.Comparable#compareTo(java.lang.Object) */
	@Override
	public int compareTo(final TrackableItemComplete o) {
		// Uses the same ordering as the insert: null codes first, then String order. Because both
		// accept any TrackableItemComplete, trays and inserts can be sorted together by space
		// name.
		if (this.getCode() == null) {
			return o.getCode() == null ? 0 : -1;
		}
		if (o.getCode() == null) {
			return 1;
		}
		return this.getCode().compareTo(o.getCode());
	}

	/* (non-Javadoc)
	 *
	 * @see ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.TrackableItemComplete#getCode() */
	@Override
	public String getCode() {
		// A tray has no code of its own; it uses its reserved space's name, so trays in the same
		// space compare as equal.
		return this.containingReservedSpace.getSpaceName();
	}

	/* (non-Javadoc)
	 *
	 * @see ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.TrackableItemComplete#getContainingGalley() */
	@Override
	public GalleyEquipmentSetLight getContainingGalley() {
		// Walks from tray to reserved space to equipment to galley; a null link at either step
		// throws a NullPointerException.
		return this.containingReservedSpace.getContainingEquipment().getContainingGalley();
	}

	public GalleyEquipmentReservedSpaceComplete getContainingReservedSpace() {
		return this.containingReservedSpace;
	}

	public void setContainingReservedSpace(final GalleyEquipmentReservedSpaceComplete containingReservedSpace) {
		this.containingReservedSpace = containingReservedSpace;
	}

	public Integer getNumItems() {
		return this.numItems;
	}

	public void setNumItems(final Integer numItems) {
		this.numItems = numItems;
	}

	/* (non-Javadoc)
	 *
	 * @see
	 * ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.TrackableItemComplete#getEquipmentSetType() */
	@Override
	public GalleyEquipmentSetTypeE getEquipmentSetType() {
		// Follows the same chain as getContainingGalley, but stops at the equipment's set type.
		return this.containingReservedSpace.getContainingEquipment().getEquipmentSetType();
	}

	@Override
	public LabelConfigurationComplete getLabelConfiguration() {
		return this.labelConfiguration;
	}

	@Override
	public void setLabelConfiguration(final LabelConfigurationComplete labelConfiguration) {
		this.labelConfiguration = labelConfiguration;
	}
}
