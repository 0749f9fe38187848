/*
 * Deletable transfer object for a numeric range from startNo to endNo, linked to a credit card
 * type and a validity state and mapped to its entity through the @DTO target. Only startNo and
 * endNo are XML attributes; card and validity are written as child elements under field access.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.core.dtos.system.ADeletableDTO;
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
@DTO(target = "ch.selsalia.pegasus.server.core.entities.masterdata.CreditCardRange")
public class CreditCardRangeComplete extends ADeletableDTO {

	/**
	 * Required for the DTO mapping and treated as a proxy node on the client.
	 */
	@DTOField(nullable = false)
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CreditCardTypeComplete card;

	/**
	 * Boxed Long, so an unset bound is null in the object even though the mapping declares it
	 * non-nullable; the setters store any value as given.
	 */
	@DTOField(nullable = false)
	@XmlAttribute
	private Long startNo;

	@DTOField(nullable = false)
	@XmlAttribute
	private Long endNo;

	@DTOField(nullable = false)
	private CreditCardValidityE validity;

	public CreditCardTypeComplete getCard() {
		return card;
	}

	public void setCard(CreditCardTypeComplete card) {
		this.card = card;
	}

	public Long getStartNo() {
		return startNo;
	}

	public void setStartNo(Long startNo) {
		this.startNo = startNo;
	}

	public Long getEndNo() {
		return endNo;
	}

	public void setEndNo(Long endNo) {
		this.endNo = endNo;
	}

	public CreditCardValidityE getValidity() {
		return validity;
	}

	public void setValidity(CreditCardValidityE validity) {
		this.validity = validity;
	}

}
