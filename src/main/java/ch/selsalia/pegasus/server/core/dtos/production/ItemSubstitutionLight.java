/*
 * Carries the light view of an item substitution on top of ItemSubstitutionReference. Name and
 * number are XML attributes, and department and user are nested elements. The date and the
 * creation time pass through SqlDateAdapter and SqlTimestampAdapter respectively.
 */
package ch.selsalia.pegasus.server.core.dtos.production;

import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Date;
import java.sql.Timestamp;

/**
 * Light form of an item substitution: department, date, user, name and number.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.production.ItemSubstitution")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class ItemSubstitutionLight extends ItemSubstitutionReference {

	/**
	 * Typed InternalCostCenterComplete; it is written as a child element and is null until set.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private InternalCostCenterComplete department;

	/**
	 * A java.sql.Date holds a calendar day; JAXB reads and writes it through SqlDateAdapter.
	 */
	@XmlJavaTypeAdapter(SqlDateAdapter.class)
	private Date date;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private UserLight user;

	/**
	 * Kept apart from date. This is a java.sql.Timestamp, converted by SqlTimestampAdapter, so it
	 * also carries the time of day.
	 */
	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp creationTime;

	@XmlAttribute
	private String name;

	@XmlAttribute
	private Integer number;

	/**
	 * Only the no-argument constructor is declared, unlike the id-taking constructors of the other
	 * Light classes shown, so no id can be passed in at construction.
	 */
	public ItemSubstitutionLight() {
	}

	public InternalCostCenterComplete getDepartment() {
		return this.department;
	}

	public void setDepartment(InternalCostCenterComplete department) {
		this.department = department;
	}

	public Date getDate() {
		return this.date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public UserLight getUser() {
		return this.user;
	}

	public void setUser(UserLight user) {
		this.user = user;
	}

	public Timestamp getCreationTime() {
		return this.creationTime;
	}

	public void setCreationTime(Timestamp creationTime) {
		this.creationTime = creationTime;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getNumber() {
		return this.number;
	}

	public void setNumber(Integer number) {
		this.number = number;
	}
}
