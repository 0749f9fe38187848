/*
 * Transfers an order type master data record, a name plus an e-mail flag. It binds to XML as a
 * root element, with both values written as attributes.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.dtos.masterdata.AMasterDataComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.supply.OrderType")
public class OrderTypeComplete extends AMasterDataComplete {

	@XmlAttribute
	private String name;

	/**
	 * A Boolean rather than a boolean, so it stays null until set, and JAXB then leaves the
	 * attribute out.
	 */
	@XmlAttribute
	private Boolean isEmail;

	/**
	 * XML binding needs this no-argument constructor to create instances; the name stays null.
	 */
	public OrderTypeComplete() {

	}

	/**
	 * @param name
	 */
	public OrderTypeComplete(String name) {
		super();
		this.setName(name);
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the isEmail
	 */
	public Boolean getIsEmail() {
		return isEmail;
	}

	/**
	 * @param isEmail the isEmail to set
	 */
	public void setIsEmail(Boolean isEmail) {
		this.isEmail = isEmail;
	}

}
