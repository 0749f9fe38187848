/*
 * Carries the summary data of a stock checkout group: number, name, description, checkout date,
 * creating and last updating users, cost center, checkout destination and customs documents. It
 * builds on StockCheckoutGroupReference, binds to XML through its fields and sorts by number,
 * following the same layout as the checkin group DTO with a destination added.
 */
package ch.selsalia.pegasus.server.core.dtos.store;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CheckoutDestinationComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;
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
import java.util.ArrayList;
import java.util.List;

/**
 * With FIELD access JAXB reads and writes the private fields directly; description, number and
 * name become attributes and the remaining fields child elements.
 */
@XmlRootElement
@DTO(
		target = "ch.selsalia.pegasus.server.core.entities.store.StockCheckoutGroup")
@XmlAccessorType(XmlAccessType.FIELD)
public class StockCheckoutGroupLight extends StockCheckoutGroupReference implements Comparable<StockCheckoutGroupLight> {

	@XmlAttribute
	private String description;

	/**
	 * Read-only in the DTO mapping; compareTo relies on this number being present.
	 */
	@DTOField(
			readonly = true)
	@XmlAttribute
	private Integer number;

	@XmlAttribute
	private String name;

	/**
	 * Converted for XML through SqlDateAdapter.
	 */
	@XmlJavaTypeAdapter(SqlDateAdapter.class)
	private Date checkoutDate;

	@ClientLogicNodeMode(
			type = ClientLogicNodeModes.PROXYNODE)
	private UserLight user;

	/**
	 * The last updating user is read-only in the DTO mapping, unlike user above.
	 */
	@DTOField(
			readonly = true)
	@ClientLogicNodeMode(
			type = ClientLogicNodeModes.PROXYNODE)
	private UserLight lastUpdateUser;

	@ClientLogicNodeMode(
			type = ClientLogicNodeModes.PROXYNODE)
	private CostCenterComplete costCenter;

	/**
	 * Marked PROXYNODE for client logic nodes, like user, lastUpdateUser and costCenter.
	 */
	@ClientLogicNodeMode(
			type = ClientLogicNodeModes.PROXYNODE)
	private CheckoutDestinationComplete destination;

	/**
	 * Empty on construction, so getDocuments returns a list rather than null until setDocuments
	 * replaces the reference.
	 */
	@ClientLogicNodeMode(
			type = ClientLogicNodeModes.PROXYNODE)
	private List<CustomsDocumentComplete> documents = new ArrayList<>();

	/**
	 * Orders groups by their number.
	 *
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	@Override
	public int compareTo(StockCheckoutGroupLight o) {
		// Orders ascending by number: numbers 12 and 5 give a positive result, so group 5 sorts
		// before group 12. A null number on either group makes Integer.compareTo throw
		// NullPointerException.
		return this.number.compareTo(o.number);
	}

	/**
	 * @return the costCenter
	 */
	public CostCenterComplete getCostCenter() {
		return this.costCenter;
	}

	/**
	 * @param costCenter the costCenter to set
	 */
	public void setCostCenter(CostCenterComplete costCenter) {
		this.costCenter = costCenter;
	}

	/**
	 * @return the destination
	 */
	public CheckoutDestinationComplete getDestination() {
		return this.destination;
	}

	/**
	 * @param destination the destination to set
	 */
	public void setDestination(CheckoutDestinationComplete destination) {
		this.destination = destination;
	}

	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return this.description;
	}

	/**
	 * @return the number
	 */
	public Integer getNumber() {
		return this.number;
	}

	/**
	 * @param number the number to set
	 */
	public void setNumber(Integer number) {
		this.number = number;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return this.name;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the checkoutDate
	 */
	public Date getCheckoutDate() {
		return this.checkoutDate;
	}

	/**
	 * @param checkoutDate the checkoutDate to set
	 */
	public void setCheckoutDate(Date checkoutDate) {
		this.checkoutDate = checkoutDate;
	}

	/**
	 * @return the user
	 */
	public UserLight getUser() {
		return this.user;
	}

	/**
	 * @param user the user to set
	 */
	public void setUser(UserLight user) {
		this.user = user;
	}

	/**
	 * @return the lastUpdateUser
	 */
	public UserLight getLastUpdateUser() {
		return this.lastUpdateUser;
	}

	/**
	 * @param lastUpdateUser the lastUpdateUser to set
	 */
	public void setLastUpdateUser(UserLight lastUpdateUser) {
		this.lastUpdateUser = lastUpdateUser;
	}

	/**
	 * @return the documents
	 */
	public List<CustomsDocumentComplete> getDocuments() {
		return this.documents;
	}

	/**
	 * @param documents the documents to set
	 */
	public void setDocuments(List<CustomsDocumentComplete> documents) {
		// The given list is stored by reference, so later changes the caller makes to it show in
		// this DTO.
		this.documents = documents;
	}

}
