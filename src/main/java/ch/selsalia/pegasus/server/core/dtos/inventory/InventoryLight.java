/*
 * Carries the summary of an inventory: its number, name, planned date and time, state and a partly
 * flag, on top of the identity and deletion data of InventoryReference. JAXB binds the fields
 * directly rather than going through the getters. The @DTO target ties the class to the Inventory
 * entity for mapping.
 */
package ch.selsalia.pegasus.server.core.dtos.inventory;

import ch.selsalia.pegasus.server.core.dtos.masterdata.InventoryStateE;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimeAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Date;
import java.sql.Time;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.inventory.Inventory")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class InventoryLight extends InventoryReference {

	@DTOField(readonly = true)
	@XmlAttribute
	private Integer number;

	@DTOField(nullable = false, empty = false)
	@XmlAttribute
	private String name;

	/**
	 * In XML this value appears as the element inventorySqlDate, not under the field name, so
	 * anything reading or writing the XML must use that name.
	 */
	@DTOField(nullable = false)
	@XmlJavaTypeAdapter(SqlDateAdapter.class)
	@XmlElement(name = "inventorySqlDate")
	private Date inventoryDate;

	@DTOField(nullable = false)
	@XmlJavaTypeAdapter(SqlTimeAdapter.class)
	private Time inventoryTime;
	
	/**
	 * Has no JAXB annotation, so with field access it is written as a plain element. A newly built
	 * instance starts as PLANNED until a state is set.
	 */
	private InventoryStateE state = InventoryStateE.PLANNED;
	
	/**
	 * Declared as Boolean rather than boolean, so it starts as false here but a caller can still
	 * set null.
	 */
	@XmlAttribute
	private Boolean partly = false;

	public Boolean getPartly() {
		return this.partly;
	}

	public void setPartly(Boolean partly) {
		this.partly = partly;
	}
	
	public InventoryStateE getState() {
		return this.state;
	}

	public void setState(InventoryStateE state) {
		this.state = state;
	}

	public Integer getNumber() {
		return this.number;
	}

	public void setNumber(Integer number) {
		this.number = number;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Date getInventoryDate() {
		return this.inventoryDate;
	}

	public void setInventoryDate(Date inventoryDate) {
		this.inventoryDate = inventoryDate;
	}

	public Time getInventoryTime() {
		return this.inventoryTime;
	}

	public void setInventoryTime(Time inventoryTime) {
		this.inventoryTime = inventoryTime;
	}

}
