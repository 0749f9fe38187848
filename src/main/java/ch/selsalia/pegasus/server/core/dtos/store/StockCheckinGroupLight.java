/*
 * Carries the summary data of a stock checkin group: its number, name, description, checkin date,
 * creating and last updating users, cost center and customs documents. It adds these to the id
 * held through StockCheckinGroupReference, is bound to XML through its fields, and orders groups
 * by number for sorting.
 */
package ch.selsalia.pegasus.server.core.dtos.store;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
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
 * FIELD access makes JAXB read and write the private fields directly, so the getters and setters
 * below play no part in XML binding.
 */
@XmlRootElement
@DTO(
		target = "ch.selsalia.pegasus.server.core.entities.store.StockCheckinGroup")
@XmlAccessorType(XmlAccessType.FIELD)
public class StockCheckinGroupLight extends StockCheckinGroupReference implements Comparable<StockCheckinGroupLight> {

	@XmlAttribute
	private String description;

	/**
	 * The number is read-only in the DTO mapping and written as an XML attribute; compareTo
	 * depends on it being set.
	 */
	@DTOField(
			readonly = true)
	@XmlAttribute
	private Integer number;

	@XmlAttribute
	private String name;

	/**
	 * The date goes through SqlDateAdapter for XML conversion; having no XmlAttribute annotation,
	 * it is written as a child element.
	 */
	@XmlJavaTypeAdapter(SqlDateAdapter.class)
	private Date checkinDate;
	@ClientLogicNodeMode(
			type = ClientLogicNodeModes.PROXYNODE)
	private UserLight user;

	@DTOField(
			readonly = true)
	@ClientLogicNodeMode(
			type = ClientLogicNodeModes.PROXYNODE)
	private UserLight lastUpdateUser;

	@ClientLogicNodeMode(
			type = ClientLogicNodeModes.PROXYNODE)
	private CostCenterComplete costCenter;

	/**
	 * Starts as an empty list so a new group has no documents rather than null; setDocuments
	 * stores the given list reference as is.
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
	public int compareTo(StockCheckinGroupLight o) {
		// Compares by number ascending: for example 3 against 7 gives a negative value, so group 3
		// sorts first. Both numbers must be non-null, otherwise Integer.compareTo throws
		// NullPointerException.
		return this.number.compareTo(o.number);
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return this.description;
	}

	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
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
	 * @return the checkinDate
	 */
	public Date getCheckinDate() {
		return this.checkinDate;
	}

	/**
	 * @param checkinDate the checkinDate to set
	 */
	public void setCheckinDate(Date checkinDate) {
		this.checkinDate = checkinDate;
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
	 * @return the documents
	 */
	public List<CustomsDocumentComplete> getDocuments() {
		return this.documents;
	}

	/**
	 * @param documents the documents to set
	 */
	public void setDocuments(List<CustomsDocumentComplete> documents) {
		this.documents = documents;
	}

}
