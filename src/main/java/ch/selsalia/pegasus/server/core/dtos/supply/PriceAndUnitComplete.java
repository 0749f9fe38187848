/*
 * Embedded value that combines a price with the unit it is quoted per, plus an optional link to a
 * price contract entry. toString renders the price, the currency code, a slash and the unit short
 * name, and writes N/A for any part that is missing.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.dtos.AEmbeddedDTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.supply.PriceAndUnit")
public class PriceAndUnitComplete extends AEmbeddedDTO {

	private PriceComplete price;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private UnitComplete unit;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private ArticlePriceContractEntryLight contractEntry;

	/**
	 * Wraps the raw amount and the currency in a new PriceComplete, and the contract entry stays
	 * null. A null amount is kept as null inside that PriceComplete.
	 */
	public PriceAndUnitComplete(Double price, CurrencyComplete currency, UnitComplete unit) {
		super();
		this.price = new PriceComplete(currency, price);
		this.unit = unit;
	}

	public PriceAndUnitComplete() {
	}

	public UnitComplete getUnit() {
		return this.unit;
	}

	public void setUnit(UnitComplete unit) {
		this.unit = unit;
	}

	public PriceComplete getPrice() {
		return this.price;
	}

	public void setPrice(PriceComplete price) {
		this.price = price;
	}

	@Override
	public String toString() {
		// Example: 2.5 in a currency coded EUR per unit kg prints as 2.500 EUR/kg. With no
		// currency it prints 2.500 N/A/kg, and with no price at all it prints N/A/kg.
		return (this.price != null ? this.price.getFormattedPrice() + " "
				+ (this.price.getCurrency() != null ? this.price.getCurrency().getCode() : "N/A") : "N/A") + "/"
				+ (this.unit != null ? this.unit.getShortName() : "N/A");
	}

	public ArticlePriceContractEntryLight getContractEntry() {
		return contractEntry;
	}

	public void setContractEntry(ArticlePriceContractEntryLight contractEntry) {
		this.contractEntry = contractEntry;
	}
}
