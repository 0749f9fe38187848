/*
 * Holds a price for one SpecialMenuTypeComplete code, together with an overridePrice flag, and
 * maps to the SPMLFixPrice entity. ServiceFixPriceComplete keeps a list of these in its spmls
 * field.
 */
package ch.selsalia.pegasus.server.core.dtos.mealplan;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.SpecialMenuTypeComplete;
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
@DTO(
		target = "ch.selsalia.pegasus.server.core.entities.mealplan.SPMLFixPrice"
)
public class SPMLFixPriceComplete extends ADTO {

	/**
	 * code is a proxy node for client logic; price is not.
	 */
	@ClientLogicNodeMode(
			type = ClientLogicNodeModes.PROXYNODE
	)
	private SpecialMenuTypeComplete code;
	/**
	 * Only this flag is an XML attribute; under field access, code and price are written as
	 * elements. The flag starts as false, but the setter accepts null.
	 */
	@XmlAttribute
	private Boolean overridePrice = false;
	/**
	 * Has no default, so price stays null until it is set.
	 */
	private PriceComplete price;

	public PriceComplete getPrice() {
		return this.price;
	}


	public void setPrice(PriceComplete price) {
		this.price = price;
	}


	public SpecialMenuTypeComplete getCode() {
		return this.code;
	}


	public void setCode(SpecialMenuTypeComplete code) {
		this.code = code;
	}


	public Boolean getOverridePrice() {
		return this.overridePrice;
	}


	public void setOverridePrice(Boolean overridePrice) {
		this.overridePrice = overridePrice;
	}

}
