/*
 * Holds a delivery window's master data as two string XML attributes, a description and a value,
 * on top of AMasterDataComplete.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering;

import ch.selsalia.pegasus.server.core.dtos.masterdata.AMasterDataComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * Master data: a delivery window offered for orders.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.ordering.OrderDeliveryWindow")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class OrderDeliveryWindowComplete extends AMasterDataComplete {

	@XmlAttribute
	private String description;

	/**
	 * Kept as a plain string; this class neither parses nor checks its format.
	 */
	@XmlAttribute
	private String value;

	/**
	 * JAXB needs this no-argument constructor while reading XML.
	 */
	public OrderDeliveryWindowComplete() {
	}

	public String getDescription() {
		return this.description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getValue() {
		return this.value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
