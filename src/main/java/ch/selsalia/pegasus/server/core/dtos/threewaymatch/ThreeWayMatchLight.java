/*
 * Holds the header data of a three-way match: number, name, period, modification state, an order
 * search date range and purchase time bounds. It is mapped to the ThreeWayMatch entity, and
 * ThreeWayMatchComplete extends it with the detail collections. JAXB reads and writes the fields
 * directly (FIELD access), so the getters and setters play no part in the XML form. number and
 * name appear as XML attributes, and the other fields as child elements. The java.sql date and
 * timestamp fields are converted to and from text through the named adapter classes.
 */
package ch.selsalia.pegasus.server.core.dtos.threewaymatch;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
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
@DTO(target = "ch.selsalia.pegasus.server.core.entities.threewaymatch.ThreeWayMatch")
public class ThreeWayMatchLight extends ThreeWayMatchReference {

	/**
	 * Flagged readonly for the DTO mapping, yet still carried in XML as an attribute, so clients
	 * can see it.
	 */
	@DTOField(readonly = true)
	@XmlAttribute
	private Integer number;

	@XmlAttribute
	private String name;

	/**
	 * Without XmlAttribute, period and state are written as nested elements.
	 */
	private PeriodComplete period;

	private TWMModificationStateE state;

	/**
	 * Both ends of the order search range are java.sql.Date values that go through SqlDateAdapter.
	 * Nothing here checks that the start is before the end or that either end is set.
	 */
	@XmlJavaTypeAdapter(SqlDateAdapter.class)
	private Date orderSearchStartDate;

	@XmlJavaTypeAdapter(SqlDateAdapter.class)
	private Date orderSearchEndDate;

	/**
	 * The purchase bounds are Timestamps handled by SqlTimestampAdapter. As with the order search
	 * range, the setters accept any pair, including null or a reversed pair.
	 */
	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp purchaseStartBounds;

	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp purchaseEndBounds;

	/**
	 * Returns the number.
	 *
	 * @return Integer
	 */
	public Integer getNumber() {
		return number;
	}

	/**
	 * Sets the number.
	 *
	 * @param number
	 *            Integer
	 */
	public void setNumber(Integer number) {
		this.number = number;
	}

	/**
	 * Returns the name.
	 *
	 * @return String
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the name.
	 *
	 * @param name
	 *            String
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Returns the period.
	 *
	 * @return PeriodComplete
	 */
	public PeriodComplete getPeriod() {
		return period;
	}

	/**
	 * Sets the period.
	 *
	 * @param period
	 *            PeriodComplete
	 */
	public void setPeriod(PeriodComplete period) {
		this.period = period;
	}

	/**
	 * Returns the state.
	 *
	 * @return TWMModificationStateE
	 */
	public TWMModificationStateE getState() {
		return state;
	}

	/**
	 * Sets the state.
	 *
	 * @param state
	 *            TWMModificationStateE
	 */
	public void setState(TWMModificationStateE state) {
		this.state = state;
	}

	/**
	 * Returns the orderSearchStartDate.
	 *
	 * @return Date
	 */
	public Date getOrderSearchStartDate() {
		return orderSearchStartDate;
	}

	/**
	 * Sets the orderSearchStartDate.
	 *
	 * @param orderSearchStartDate
	 *            Date
	 */
	public void setOrderSearchStartDate(Date orderSearchStartDate) {
		this.orderSearchStartDate = orderSearchStartDate;
	}

	/**
	 * Returns the orderSearchEndDate.
	 *
	 * @return Date
	 */
	public Date getOrderSearchEndDate() {
		return orderSearchEndDate;
	}

	/**
	 * Sets the orderSearchEndDate.
	 *
	 * @param orderSearchEndDate
	 *            Date
	 */
	public void setOrderSearchEndDate(Date orderSearchEndDate) {
		this.orderSearchEndDate = orderSearchEndDate;
	}

	/**
	 * Returns the purchaseStartBounds.
	 *
	 * @return Timestamp
	 */
	public Timestamp getPurchaseStartBounds() {
		return purchaseStartBounds;
	}

	/**
	 * Sets the purchaseStartBounds.
	 *
	 * @param purchaseStartBounds
	 *            Timestamp
	 */
	public void setPurchaseStartBounds(Timestamp purchaseStartBounds) {
		this.purchaseStartBounds = purchaseStartBounds;
	}

	/**
	 * Returns the purchaseEndBounds.
	 *
	 * @return Timestamp
	 */
	public Timestamp getPurchaseEndBounds() {
		return purchaseEndBounds;
	}

	/**
	 * Sets the purchaseEndBounds.
	 *
	 * @param purchaseEndBounds
	 *            Timestamp
	 */
	public void setPurchaseEndBounds(Timestamp purchaseEndBounds) {
		this.purchaseEndBounds = purchaseEndBounds;
	}

}
