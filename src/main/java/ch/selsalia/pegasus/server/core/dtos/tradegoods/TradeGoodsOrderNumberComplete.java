/*
 * Holds one order number of a trade goods item as an XML attribute, with @DTO naming the matching
 * entity class. The constructors either leave the id to the ADTO base or pass one to it.
 */
package ch.selsalia.pegasus.server.core.dtos.tradegoods;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * An order number of a trade goods item.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.tradegoods.TradeGoodsOrderNumber")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class TradeGoodsOrderNumberComplete extends ADTO {

	@XmlAttribute
	private String number;

	/**
	 * Used by JAXB, which needs a no-arg constructor to unmarshal.
	 */
	public TradeGoodsOrderNumberComplete() {
	}

	/**
	 * Hands the id to the ADTO constructor; number stays null until setNumber is called.
	 */
	public TradeGoodsOrderNumberComplete(Long id) {
		super(id);
	}

	public String getNumber() {
		return this.number;
	}

	public void setNumber(String number) {
		this.number = number;
	}
}
