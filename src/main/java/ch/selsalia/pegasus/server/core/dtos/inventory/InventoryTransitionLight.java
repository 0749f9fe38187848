/*
 * Extends InventoryTransitionReference with a number, a name, a date and a description, as a DTO
 * that JAXB binds field by field and that @DTO maps to the InventoryTransition entity.
 */
package ch.selsalia.pegasus.server.core.dtos.inventory;

import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Date;

/**
 * Light form of an inventory transition: number, name, date and description.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.inventory.InventoryTransition")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class InventoryTransitionLight extends InventoryTransitionReference {

	@XmlAttribute
	private Integer number;

	@XmlAttribute
	private String name;

	/**
	 * java.sql.Date has no attribute form here. It is written as an element converted by
	 * SqlDateAdapter, while the other fields are attributes.
	 */
	@XmlJavaTypeAdapter(SqlDateAdapter.class)
	private Date date;

	@XmlAttribute
	private String description;

	public InventoryTransitionLight() {
	}

	/**
	 * The id-taking constructor passes the id up the InventoryTransitionReference chain.
	 */
	public InventoryTransitionLight(Long id) {
		super(id);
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

	public Date getDate() {
		return this.date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public String getDescription() {
		return this.description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
