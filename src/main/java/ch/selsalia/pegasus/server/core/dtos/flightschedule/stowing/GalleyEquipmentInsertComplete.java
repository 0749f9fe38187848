/*
 * Carries a galley equipment insert as a delivery space that can also be tracked as an item. Its
 * code is the inherited space name, and its galley and equipment set type are read through the
 * containing equipment. When XML is read, afterUnmarshal links that equipment from the enclosing
 * GalleyEquipmentLight element. Items are ordered by code with null codes first, and the outbound
 * and label-scanning flags both start as true.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing;

import ch.selsalia.pegasus.server.core.dtos.masterdata.GalleyEquipmentInsertTypeComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

import jakarta.xml.bind.Unmarshaller;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.stowing.GalleyEquipmentInsert")
public class GalleyEquipmentInsertComplete extends DeliverySpaceComplete implements TrackableItemComplete {

	@XmlAttribute
	private String description;

	/**
	 * Sent as a proxy node and mapped onto the entity's insertType property rather than onto one
	 * named type.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	@DTOField(target = "insertType")
	private GalleyEquipmentInsertTypeComplete type;

	/**
	 * Starts as true, so a new instance, or XML read without this attribute, stays outbound until
	 * it is set otherwise.
	 */
	@XmlAttribute
	private Boolean isOutbound = true;

	/**
	 * Defaults to true in the same way as isOutbound.
	 */
	@XmlAttribute
	private Boolean scanLabel = true;

	/* (non-Javadoc)
	 *
	 * @see ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.TrackableItemComplete#getContainingGalley() */
	@Override
	public GalleyEquipmentSetLight getContainingGalley() {
		// Requires a containing equipment; if that link is null, this call throws a
		// NullPointerException.
		return this.getContainingEquipment().getContainingGalley();
	}

	public String getDescription() {
		return this.description;
	}

	public GalleyEquipmentInsertTypeComplete getType() {
		return this.type;
	}

	public void setDescription(final String value) {
		this.description = value;
	}

	public void setType(final GalleyEquipmentInsertTypeComplete value) {
		this.type = value;
	}

	public Boolean getIsOutbound() {
		return this.isOutbound;
	}

	public void setIsOutbound(final Boolean isOutbound) {
		this.isOutbound = isOutbound;
	}

	/* (non-Javadoc)
	 *
	 * @see ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.TrackableItemComplete#getCode() */
	@Override
	public String getCode() {
		// The code is the space name, so two inserts with equal space names compare as equal.
		return this.getSpaceName();
	}

	/* (non-Javadoc)
	 *
	 * @see java.lang.Comparable#compareTo(java.lang.Object) */
	@Override
	public int compareTo(final TrackableItemComplete o) {
		// Null codes sort first: null against "A" gives -1, "A" against null gives 1, and two
		// nulls give 0; otherwise String order applies.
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
	 * @see
	 * ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.TrackableItemComplete#getEquipmentSetType() */
	@Override
	public GalleyEquipmentSetTypeE getEquipmentSetType() {
		return this.getContainingEquipment().getEquipmentSetType();
	}

	@Override
	public void afterUnmarshal(final Unmarshaller u, final Object parent) {
		// The inherited unmarshal handling runs first. The back-link is then set only when the
		// enclosing element is a GalleyEquipmentLight, and any other parent leaves it as it was.
		super.afterUnmarshal(u, parent);
		if (parent instanceof GalleyEquipmentLight) {
			this.setContainingEquipment((GalleyEquipmentLight) parent);
		}
	}

	public Boolean getScanLabel() {
		return this.scanLabel;
	}

	public void setScanLabel(final Boolean scanLabel) {
		this.scanLabel = scanLabel;
	}
}
