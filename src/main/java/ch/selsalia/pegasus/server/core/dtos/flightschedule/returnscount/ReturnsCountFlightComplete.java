/*
 * Transfer object for the returns count of one flight: the flight, its equipment entries, an
 * uplift flag, a single department, and a map from cost-center departments to Boolean values.
 * getReturnsCountDepartments builds a list from the map's keys, so that view reflects only what
 * the map holds. Equality and hashing use the id once assigned, and otherwise the flight only.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.returnscount;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.dtos.annotations.Bidirectional;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("serial")
@XmlRootElement
@XmlAccessorType(value = XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.returnscount.ReturnsCountFlight")
public class ReturnsCountFlightComplete
		extends
		ADTO {

	/**
	 * Filled with an empty list by the constructor rather than at declaration; equipment entries
	 * are linked to this object through the target named flight.
	 */
	@Bidirectional(target = "flight")
	private List<ReturnsCountEquipmentComplete> equipments;

	/**
	 * Required and not updatable; before persistence it is the only field that identifies the
	 * object.
	 */
	@DTOField(nullable = false, updatable = false)
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private FlightLight flight;

	/**
	 * Starts as false and is written as an XML attribute.
	 */
	@XmlAttribute
	private Boolean upliftCount = false;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CostCenterComplete department;

	/**
	 * The keys rely on CostCenterComplete's equals and hashCode; a key whose hash changes after
	 * insertion can no longer be found in the map.
	 */
	private Map<CostCenterComplete, Boolean> departments = new HashMap<>();

	public ReturnsCountFlightComplete() {
		this.equipments = new ArrayList<>();
	}

	/**
	 * An unsaved count hashes on the flight only, so two unsaved counts for the same flight
	 * collide even when their equipment lists differ.
	 */
	@Override
	public int hashCode() {
		if (this.getId() != null) {
			return super.hashCode();
		}
		final Integer prime = Integer.valueOf(31);
		int result = super.hashCode();
		result = prime.intValue() * result + (this.flight == null ? 0 : this.flight.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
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
		ReturnsCountFlightComplete other = (ReturnsCountFlightComplete) obj;
		if (this.flight == null) {
			if (other.flight != null) {
				return false;
			}
		} else if (!this.flight.equals(other.flight)) {
			return false;
		}
		return true;
	}

	public List<ReturnsCountEquipmentComplete> getEquipments() {
		return this.equipments;
	}

	public void setEquipments(List<ReturnsCountEquipmentComplete> equipments) {
		this.equipments = equipments;
	}

	public FlightLight getFlight() {
		return this.flight;
	}

	public void setFlight(FlightLight flight) {
		this.flight = flight;
	}

	public Boolean getUpliftCount() {
		return this.upliftCount;
	}

	public void setUpliftCount(Boolean upliftCount) {
		this.upliftCount = upliftCount;
	}

	public CostCenterComplete getDepartment() {
		return this.department;
	}

	public void setDepartment(CostCenterComplete department) {
		this.department = department;
	}

	/**
	 * Returns a new list on each call, in HashMap iteration order, which is unspecified. Changes
	 * to the list do not reach the map. Example: a map with two departments yields a list of two.
	 */
	public List<CostCenterComplete> getReturnsCountDepartments() {
		return new ArrayList<>(this.departments.keySet());
	}

	public void setReturnsCountDepartments(List<CostCenterComplete> returnsCountDepartments) {
	}

	public Map<CostCenterComplete, Boolean> getDepartments() {
		return this.departments;
	}

	public void setDepartments(Map<CostCenterComplete, Boolean> departments) {
		this.departments = departments;
	}

}
