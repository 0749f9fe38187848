/*
 * Transfer object for one delivery space inside a returns-count equipment entry, holding the
 * products counted there and a back-reference to its parent equipment. The parent reference
 * carries @XmlTransient, and afterUnmarshal fills it in from the enclosing equipment element when
 * XML is read. Instances sort by the parent equipment's position code, then by the delivery
 * space's Z coordinate, then by Y, and missing coordinates sort first. Before an id is assigned,
 * equality and hashing use equipment and delivery space; after that, they defer to the base class.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.returnscount;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.DeliverySpaceComplete;
import ch.selsalia.pegasus.server.dtos.annotations.Bidirectional;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.Unmarshaller;
import jakarta.xml.bind.annotation.XmlTransient;

import java.util.ArrayList;
import java.util.List;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.returnscount.ReturnsCountDeliverySpace")
public class ReturnsCountDeliverySpaceComplete
		extends
		ADTO
		implements
		Comparable<ReturnsCountDeliverySpaceComplete> {

	/**
	 * The parent equipment already lists this object in its deliverySpaces, so this reference is
	 * not read from XML but restored by afterUnmarshal.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	@XmlTransient
	private ReturnsCountEquipmentComplete equipment;

	/**
	 * The other side of the link: each product refers back to this object through its
	 * deliverySpace field.
	 */
	@Bidirectional(target = "deliverySpace")
	private List<ReturnsCountProductComplete> products = new ArrayList<ReturnsCountProductComplete>();

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private DeliverySpaceComplete deliverySpace;

	/**
	 * Both sides need non-null equipment and deliverySpace, or this throws NullPointerException.
	 * Entries under different equipment are ordered by position code alone, so coordinates matter
	 * only within the same equipment.
	 */
	@Override
	public int compareTo(ReturnsCountDeliverySpaceComplete o) {
		if (!this.equipment.equals(o.getEquipment())) {
			return this.equipment.getEquipment().getPositionCode().compareTo(o.getEquipment().getEquipment().getPositionCode());
		}

		// A space with no coordinates sorts before one that has them, and two spaces without
		// coordinates compare as equal.
		if (this.deliverySpace.getCoordinates() == null) {
			return o.getDeliverySpace().getCoordinates() == null ? 0 : -1;
		} else if (o.getDeliverySpace().getCoordinates() == null) {
			return 1;
		}

		if (this.getDeliverySpace().getCoordinates().getZ() == null) {
			return o.getDeliverySpace().getCoordinates().getZ() == null ? 0 : -1;
		} else if (o.getDeliverySpace().getCoordinates().getZ() == null) {
			return 1;
		}

		Integer zCompare = this.getDeliverySpace().getCoordinates().getZ()
				.compareTo(o.getDeliverySpace().getCoordinates().getZ());
		// Y breaks ties only when Z is equal. Example: Z 1 and Y 4 against Z 1 and Y 2 gives a
		// positive result, so the second space sorts first; Z 2 against Z 3 gives a negative
		// result whatever Y is.
		if (zCompare == 0) {
			if (this.getDeliverySpace().getCoordinates().getY() == null) {
				return o.getDeliverySpace().getCoordinates().getY() == null ? 0 : -1;
			} else if (o.getDeliverySpace().getCoordinates().getY() == null) {
				return 1;
			}

			return this.getDeliverySpace().getCoordinates().getY()
					.compareTo(o.getDeliverySpace().getCoordinates().getY());
		}
		return zCompare;
	}

	/**
	 * Matches equals. A persisted object uses the base hash; an unsaved one mixes in equipment and
	 * deliverySpace with factor 31. The hash changes when an id is assigned, so an object must not
	 * sit in a hash set or map across that change.
	 */
	@Override
	public int hashCode() {
		if (this.getId() != null) {
			return super.hashCode();
		}
		final Integer prime = Integer.valueOf(31);
		int result = super.hashCode();
		result = prime.intValue() * result + (this.equipment == null ? 0 : this.equipment.hashCode());
		result = prime.intValue() * result + (this.deliverySpace == null ? 0 : this.deliverySpace.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		// With an id, the base class alone decides. The field comparison below runs only for
		// unsaved objects, and only after the base check has passed.
		if (this.getId() != null) {
			return super.equals(obj);
		}
		if (this == obj) {
			return true;
		}
		if (!super.equals(obj)) {
			return false;
		}
		if (this.getClass() != obj.getClass()) {
			return false;
		}
		ReturnsCountDeliverySpaceComplete other = (ReturnsCountDeliverySpaceComplete) obj;
		if (this.equipment == null) {
			if (other.equipment != null) {
				return false;
			}
		} else if (!this.equipment.equals(other.equipment)) {
			return false;
		}
		if (this.deliverySpace == null) {
			if (other.deliverySpace != null) {
				return false;
			}
		} else if (!this.deliverySpace.equals(other.deliverySpace)) {
			return false;
		}
		return true;
	}

	public ReturnsCountEquipmentComplete getEquipment() {
		return this.equipment;
	}

	public void setEquipment(ReturnsCountEquipmentComplete equipment) {
		this.equipment = equipment;
	}

	public List<ReturnsCountProductComplete> getProducts() {
		return this.products;
	}

	public void setProducts(List<ReturnsCountProductComplete> products) {
		this.products = products;
	}

	public DeliverySpaceComplete getDeliverySpace() {
		return this.deliverySpace;
	}

	public void setDeliverySpace(DeliverySpaceComplete deliverySpace) {
		this.deliverySpace = deliverySpace;
	}

	/**
	 * JAXB calls this with the parent object after reading the element. Equipment is set only when
	 * the parent is a ReturnsCountEquipmentComplete, so a space read on its own keeps a null
	 * equipment, and compareTo would then fail.
	 */
	public void afterUnmarshal(Unmarshaller m, Object o) {
		if (o instanceof ReturnsCountEquipmentComplete) {
			this.equipment = (ReturnsCountEquipmentComplete) o;
		}
	}

}
