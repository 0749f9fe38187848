/*
 * Transfer object for one galley equipment item in a returns count: the equipment itself, a
 * free-text remark, seals, cost-center departments and the delivery spaces inside it. The delivery
 * spaces are linked both ways; each one points back through its equipment field, which is filled
 * on XML input by that class's afterUnmarshal. The field-order annotation puts equipment first and
 * the other fields after it. Equality and hashing use the id once one is assigned, and otherwise
 * the equipment only.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.returnscount;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentLight;
import ch.selsalia.pegasus.server.core.dtos.tracking.SealComplete;
import ch.selsalia.pegasus.server.dtos.annotations.Bidirectional;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;
import ch.selsalia.pegasus.server.dtos.annotations.FieldOrder;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(value = XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.returnscount.ReturnsCountEquipment")
@FieldOrder(value = "equipment", otherFields = FieldOrder.Order.AFTER)
public class ReturnsCountEquipmentComplete extends ADTO {

	/**
	 * Required and not updatable. Before persistence it alone decides identity, and delivery
	 * spaces use its position code to sort across equipments.
	 */
	@DTOField(updatable = false, nullable = false)
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private GalleyEquipmentLight equipment;

	/**
	 * Has no default, so it stays null until set.
	 */
	@XmlAttribute
	private String returnsCountRemark;

	/**
	 * Like the other lists, this starts empty, so its getter returns null only after a setter has
	 * passed null.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
	private List<SealComplete> seals = new ArrayList<>();

	/**
	 * The parent side of the link: each delivery space's equipment field must point back to this
	 * object.
	 */
	@DTOField(target = "deliverySpaces")
	@Bidirectional(target = "equipment")
	private List<ReturnsCountDeliverySpaceComplete> deliverySpaces = new ArrayList<>();

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
	private List<CostCenterComplete> departments = new ArrayList<>();

	/**
	 * Only equipment feeds the hash of an unsaved entry. Two unsaved entries for the same
	 * equipment therefore hash alike, and are equal if the base check agrees, even when their
	 * remarks, seals or spaces differ.
	 */
	@Override
	public int hashCode() {
		if (this.getId() != null) {
			return super.hashCode();
		}
		final Integer prime = Integer.valueOf(31);
		int result = super.hashCode();
		result = prime.intValue() * result + (this.equipment == null ? 0 : this.equipment.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		// Once an id exists, the base class decides; the equipment comparison below applies only
		// to unsaved objects.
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
		ReturnsCountEquipmentComplete other = (ReturnsCountEquipmentComplete) obj;
		if (this.equipment == null) {
			if (other.equipment != null) {
				return false;
			}
		} else if (!this.equipment.equals(other.equipment)) {
			return false;
		}
		return true;
	}

	public List<ReturnsCountDeliverySpaceComplete> getDeliverySpaces() {
		return this.deliverySpaces;
	}

	public void setDeliverySpaces(List<ReturnsCountDeliverySpaceComplete> deliverySpaces) {
		this.deliverySpaces = deliverySpaces;
	}

	public GalleyEquipmentLight getEquipment() {
		return this.equipment;
	}

	public void setEquipment(GalleyEquipmentLight equipment) {
		this.equipment = equipment;
	}

	public String getReturnsCountRemark() {
		return this.returnsCountRemark;
	}

	public void setReturnsCountRemark(String returnsCountRemark) {
		this.returnsCountRemark = returnsCountRemark;
	}

	public List<SealComplete> getSeals() {
		return this.seals;
	}

	public void setSeals(List<SealComplete> seals) {
		this.seals = seals;
	}

	public List<CostCenterComplete> getDepartments() {
		return this.departments;
	}

	public void setDepartments(List<CostCenterComplete> departments) {
		this.departments = departments;
	}

}
