/*
 * Describes a reserved space in galley equipment: a delivery space with an insert type, a
 * three-dimensional size and a count of items per tray. When it is read from XML inside a
 * GalleyEquipmentLight element, afterUnmarshal sets that element as its containing equipment.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing;

import ch.selsalia.pegasus.server.core.dtos.masterdata.Dimension3dComplete;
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
@DTO(target = "ch.selsalia.pegasus.server.core.entities.stowing.GalleyEquipmentReservedSpace")
public class GalleyEquipmentReservedSpaceComplete extends DeliverySpaceComplete {

	/**
	 * Mapped to the entity's insertType property and sent as a proxy node.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	@DTOField(target = "insertType")
	private GalleyEquipmentInsertTypeComplete containedInsertType;

	private Dimension3dComplete dimension;

	/**
	 * Declares a minimum of 1 for the DTO layer, so a tray count of zero or below falls outside
	 * the declared range.
	 */
	@DTOField(minValue = 1.0)
	@XmlAttribute
	private Integer itemsPerTray;

	public GalleyEquipmentInsertTypeComplete getContainedInsertType() {
		return this.containedInsertType;
	}

	public Dimension3dComplete getDimension() {
		return this.dimension;
	}

	public void setContainedInsertType(final GalleyEquipmentInsertTypeComplete containedInsertType) {
		this.containedInsertType = containedInsertType;
	}

	public void setDimension(final Dimension3dComplete dimension) {
		this.dimension = dimension;
	}

	public Integer getItemsPerTray() {
		return this.itemsPerTray;
	}

	public void setItemsPerTray(final Integer itemsPerTray) {
		this.itemsPerTray = itemsPerTray;
	}

	@Override
	public void afterUnmarshal(final Unmarshaller u, final Object parent) {
		// The inherited handling runs first; only a GalleyEquipmentLight parent sets the
		// back-link.
		super.afterUnmarshal(u, parent);
		if (parent instanceof GalleyEquipmentLight) {
			this.setContainingEquipment((GalleyEquipmentLight) parent);
		}
	}
}
