/*
 * Complete return-money DTO mapped to the ReturnMoney entity, adding a money type, a price and a
 * free-text comment to the id-only reference it extends. Each value is reached through a plain
 * getter and setter pair. With field access, JAXB binds the private fields directly rather than
 * going through these accessors.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule;

import ch.selsalia.pegasus.server.core.dtos.sob.MoneyTypComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.sob.ReturnMoney")

public class ReturnMoneyComplete extends ReturnMoneyReference {

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private MoneyTypComplete moneyTyp;

	private PriceComplete price;

	@XmlAttribute
	private String comment;

	public MoneyTypComplete getMoneyTyp() {
		return this.moneyTyp;
	}

	public void setMoneyTyp(MoneyTypComplete moneyTyp) {
		this.moneyTyp = moneyTyp;
	}

	public PriceComplete getPrice() {
		return this.price;
	}

	public void setPrice(PriceComplete price) {
		this.price = price;
	}

	public String getComment() {
		return this.comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

}
