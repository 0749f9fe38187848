/*
 * Extends ProductComponentGroupLight with three XML attributes: a number, a name and a production
 * group name. Each is read and set through plain accessors.
 */
package ch.selsalia.pegasus.server.core.dtos.production;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * Light form of a simple product component group: its number, name and production group name.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.dtos.product.SimpleProductComponentGroup")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class SimpleProductComponentGroupLight extends ProductComponentGroupLight {

	@XmlAttribute
	private Integer number;

	/**
	 * Holds only a name as a string, not a reference to a production group object.
	 */
	@XmlAttribute
	private String productionGroupName;

	@XmlAttribute
	private String name;

	/**
	 * Left empty so that JAXB can create the object before filling in the attributes.
	 */
	public SimpleProductComponentGroupLight() {
	}

	public Integer getNumber() {
		return this.number;
	}

	public void setNumber(Integer number) {
		this.number = number;
	}

	public String getProductionGroupName() {
		return this.productionGroupName;
	}

	public void setProductionGroupName(String productionGroupName) {
		this.productionGroupName = productionGroupName;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
