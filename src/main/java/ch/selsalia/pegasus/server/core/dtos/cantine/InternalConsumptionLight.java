/*
 * Carries the header data of one internal consumption: a number, the cost center and customer it
 * is booked to, a description, a consumption date and a creation timestamp, the user, a count, a
 * sales price and a transaction state. Field access binds all of it to XML. Fields marked
 * @XmlAttribute become attributes, while the remaining references are written as child elements.
 * The two date fields go through adapters. The @DTOField annotations declare number read-only and
 * consumptionDate, creationDate and consumptionUser non-nullable. No shown code checks these
 * rules, so the getters and setters store and return values unchanged.
 */
package ch.selsalia.pegasus.server.core.dtos.cantine;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Date;
import java.sql.Timestamp;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.cantine.InternalConsumption")
public class InternalConsumptionLight extends ADTO {

	/**
	 * Declared read-only, so the DTO layer treats the number as not writable from this side, even
	 * though a plain setter exists.
	 */
	@DTOField(readonly = true)
	@XmlAttribute
	private Integer number;

	/**
	 * PROXYNODE marks department, customer and consumptionUser as references to other objects, as
	 * opposed to values owned by this consumption.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private InternalCostCenterComplete department;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CustomerLight customer;

	@XmlAttribute
	private String description;

	/**
	 * consumptionDate is a day-only java.sql.Date, while creationDate is a java.sql.Timestamp.
	 * Each has its own adapter that controls how it is written to and read from XML.
	 */
	@DTOField(nullable = false)
	@XmlJavaTypeAdapter(SqlDateAdapter.class)
	private Date consumptionDate;

	@DTOField(nullable = false)
	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp creationDate;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	@DTOField(nullable = false)
	private UserLight consumptionUser;

	@XmlAttribute
	private Integer count;

	/**
	 * salesPrice and transactionState carry no annotations, so with field access they are written
	 * as child elements.
	 */
	private PriceComplete salesPrice;

	private InternalConsumptionStateE transactionState;

	public InternalConsumptionLight() {
		super();
	}

	public Integer getNumber() {
		return number;
	}

	public void setNumber(Integer number) {
		this.number = number;
	}

	public CustomerLight getCustomer() {
		return customer;
	}

	public void setCustomer(CustomerLight customer) {
		this.customer = customer;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Date getConsumptionDate() {
		return consumptionDate;
	}

	public void setConsumptionDate(Date consumptionDate) {
		this.consumptionDate = consumptionDate;
	}

	public Timestamp getCreationDate() {
		return creationDate;
	}

	public void setCreationDate(Timestamp creationDate) {
		this.creationDate = creationDate;
	}

	public UserLight getConsumptionUser() {
		return consumptionUser;
	}

	public void setConsumptionUser(UserLight consumptionUser) {
		this.consumptionUser = consumptionUser;
	}

	public PriceComplete getSalesPrice() {
		return salesPrice;
	}

	public void setSalesPrice(PriceComplete salesPrice) {
		this.salesPrice = salesPrice;
	}

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	public InternalConsumptionStateE getTransactionState() {
		return transactionState;
	}

	public void setTransactionState(InternalConsumptionStateE transactionState) {
		this.transactionState = transactionState;
	}

	public InternalCostCenterComplete getDepartment() {
		return department;
	}

	public void setDepartment(InternalCostCenterComplete department) {
		this.department = department;
	}

}
