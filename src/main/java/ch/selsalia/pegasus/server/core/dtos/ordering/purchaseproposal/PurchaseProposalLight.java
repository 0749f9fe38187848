/*
 * Adds the header data of a purchase proposal to the reference type: number and name, the current
 * state, the flights period, and three user-and-timestamp pairs for creation, calculation and
 * order creation. It only holds and exposes values. Nothing here sets a timestamp or user when the
 * state changes, so callers must fill each pair themselves. PurchaseProposalComplete builds on
 * this class with the proposal's contents.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.purchaseproposal;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;

/**
 * Reference, Light and Complete all name the same entity class, giving three levels of detail for
 * one record.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.production.purchaseproposal.PurchaseProposal")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class PurchaseProposalLight extends PurchaseProposalReference {

	/**
	 * Number and name are written as XML attributes of the element, while the other fields, under
	 * field access, become child elements.
	 */
	@XmlAttribute
	private Integer number;

	@XmlAttribute
	private String name;

	private PurchaseProposalStateE proposalState;

	private PeriodComplete flightsPeriod;

	/**
	 * Each user field is a PROXYNODE link and is paired with the timestamp field just below it.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private UserLight creationUser;

	/**
	 * The timestamp fields are converted for XML by SqlTimestampAdapter. A new Timestamp field
	 * would need the same annotation to be converted the same way.
	 */
	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp creationDate;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private UserLight calculationUser;

	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp calculationDate;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private UserLight orderCreatedUser;

	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp orderCreatedDate;

	public Integer getNumber() {
		return number;
	}

	public void setNumber(Integer number) {
		this.number = number;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public PurchaseProposalStateE getProposalState() {
		return proposalState;
	}

	public void setProposalState(PurchaseProposalStateE proposalState) {
		this.proposalState = proposalState;
	}

	public PeriodComplete getFlightsPeriod() {
		return flightsPeriod;
	}

	public void setFlightsPeriod(PeriodComplete flightsPeriod) {
		this.flightsPeriod = flightsPeriod;
	}

	public UserLight getCreationUser() {
		return creationUser;
	}

	public void setCreationUser(UserLight creationUser) {
		this.creationUser = creationUser;
	}

	public Timestamp getCreationDate() {
		return creationDate;
	}

	public void setCreationDate(Timestamp creationDate) {
		this.creationDate = creationDate;
	}

	public UserLight getCalculationUser() {
		return calculationUser;
	}

	public void setCalculationUser(UserLight calculationUser) {
		this.calculationUser = calculationUser;
	}

	public Timestamp getCalculationDate() {
		return calculationDate;
	}

	public void setCalculationDate(Timestamp calculationDate) {
		this.calculationDate = calculationDate;
	}

	public UserLight getOrderCreatedUser() {
		return orderCreatedUser;
	}

	public void setOrderCreatedUser(UserLight orderCreatedUser) {
		this.orderCreatedUser = orderCreatedUser;
	}

	public Timestamp getOrderCreatedDate() {
		return orderCreatedDate;
	}

	public void setOrderCreatedDate(Timestamp orderCreatedDate) {
		this.orderCreatedDate = orderCreatedDate;
	}

}
