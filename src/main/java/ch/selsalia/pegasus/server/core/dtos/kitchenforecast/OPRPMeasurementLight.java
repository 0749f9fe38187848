/*
 * Gives the measurement's list-level view: the period it covers and the customers, departments and
 * cabin classes it applies to. These sit on top of the identity and deletion state it inherits
 * from OPRPMeasurementReference. OPRPMeasurementComplete builds on this class by adding entries.
 * All three classes name the same OPRPMeasurement entity in @DTO, so each is a different depth of
 * one record. JAXB binds the fields directly.
 */
package ch.selsalia.pegasus.server.core.dtos.kitchenforecast;

import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TimestampPeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.kitchenforecast.OPRPMeasurement")
public class OPRPMeasurementLight extends OPRPMeasurementReference {

	/**
	 * The only single-valued property here, with no ClientLogicNodeMode; it is null until set.
	 */
	private TimestampPeriodComplete period;

	/**
	 * Each of the three lists is marked PROXYLIST and starts empty, so on a new instance the
	 * getters return an empty list, not null. The setters store the given list by reference, so
	 * later changes by the caller show through.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
	private List<CustomerLight> customers = new ArrayList<CustomerLight>();
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
	private List<InternalCostCenterComplete> departments = new ArrayList<InternalCostCenterComplete>();
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
	private List<CabinClassComplete> cabinClasses = new ArrayList<CabinClassComplete>();

	/**
	 * @return the period
	 */
	public TimestampPeriodComplete getPeriod() {
		return this.period;
	}

	/**
	 * @param period the period to set
	 */
	public void setPeriod(TimestampPeriodComplete period) {
		this.period = period;
	}

	/**
	 * @return the customers
	 */
	public List<CustomerLight> getCustomers() {
		return this.customers;
	}

	/**
	 * @param customers the customers to set
	 */
	public void setCustomers(List<CustomerLight> customers) {
		this.customers = customers;
	}

	/**
	 * @return the departments
	 */
	public List<InternalCostCenterComplete> getDepartments() {
		return this.departments;
	}

	/**
	 * @param departments the departments to set
	 */
	public void setDepartments(List<InternalCostCenterComplete> departments) {
		this.departments = departments;
	}

	/**
	 * @return the cabinClasses
	 */
	public List<CabinClassComplete> getCabinClasses() {
		return this.cabinClasses;
	}

	/**
	 * @param cabinClasses the cabinClasses to set
	 */
	public void setCabinClasses(List<CabinClassComplete> cabinClasses) {
		this.cabinClasses = cabinClasses;
	}

}
