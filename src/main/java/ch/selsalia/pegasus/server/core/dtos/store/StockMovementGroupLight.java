/*
 * Summary view of a stock movement group mapped to the StockMovementGroup entity and also bindable
 * to XML with direct field access. Description, number and name are written as XML attributes, the
 * date goes through SqlDateAdapter, and the user, cost center and customs documents are references
 * marked PROXYNODE. Groups sort by their number through compareTo.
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

@DTO(target = "ch.selsalia.pegasus.server.core.entities.store.StockMovementGroup")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class StockMovementGroupLight extends StockMovementGroupReference
	implements Comparable<StockMovementGroupLight> {

	@XmlAttribute
	private String description;

	/**
	 * Marked read-only for DTO mapping and used as the sort key by compareTo.
	 */
	@DTOField(readonly = true)
	@XmlAttribute
	private Integer number;

	@XmlAttribute
	private String name;

	/**
	 * Not an attribute, so under field access it becomes an element converted by SqlDateAdapter.
	 */
	@XmlJavaTypeAdapter(SqlDateAdapter.class)
	private Date movementDate;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private UserLight user;

	/**
	 * Marked read-only for DTO mapping, like number.
	 */
	@DTOField(readonly = true)
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private UserLight lastUpdateUser;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CostCenterComplete costCenter;

	/**
	 * Starts empty so getDocuments returns a list until a setter replaces it.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private List<CustomsDocumentComplete> documents = new ArrayList<>();

	/**
	 * Orders ascending by number via Integer.compareTo, so 3 against 7 gives a negative result; a
	 * null number on either side throws NullPointerException.
	 */
	@Override
	public int compareTo(StockMovementGroupLight o) {
		return number.compareTo(o.number);
	}

	public CostCenterComplete getCostCenter() {
		return costCenter;
	}

	public void setCostCenter(CostCenterComplete costCenter) {
		this.costCenter = costCenter;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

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

	public UserLight getUser() {
		return user;
	}

	public void setUser(UserLight user) {
		this.user = user;
	}

	public UserLight getLastUpdateUser() {
		return lastUpdateUser;
	}

	public void setLastUpdateUser(UserLight lastUpdateUser) {
		this.lastUpdateUser = lastUpdateUser;
	}

	public List<CustomsDocumentComplete> getDocuments() {
		return documents;
	}

	/**
	 * Stores the caller's list itself rather than a copy.
	 */
	public void setDocuments(List<CustomsDocumentComplete> documents) {
		this.documents = documents;
	}

	public Date getMovementDate() {
		return movementDate;
	}

	public void setMovementDate(Date movementDate) {
		this.movementDate = movementDate;
	}
}
