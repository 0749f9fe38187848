/*
 * JAXB-mapped pair of a customer and a returns rate for a basic article. It is a plain bean with
 * no logic.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.basicarticle.BasicArticleReturnsRate")
public class BasicArticleReturnsRateComplete extends ADTO {

	@DTOField(nullable = false)
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CustomerLight customer;

	/**
	 * The rate starts at 0.0 rather than null, so a fresh instance reports a rate of 0 until it is
	 * set, and it is written as an XML attribute.
	 */
	@XmlAttribute
	private Double returnsRate = 0d;

	public CustomerLight getCustomer() {
		return customer;
	}

	public void setCustomer(CustomerLight customer) {
		this.customer = customer;
	}

	public Double getReturnsRate() {
		return returnsRate;
	}

	public void setReturnsRate(Double returnsRate) {
		this.returnsRate = returnsRate;
	}

}
