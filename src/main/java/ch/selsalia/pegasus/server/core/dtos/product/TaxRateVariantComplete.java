/*
 * Holds one validity-period variant of a tax rate for transfer and XML binding: the period in
 * which it applies and the TaxRateComplete it points to. Variants order themselves by that period
 * through compareTo, so a sorted collection of them follows their validity periods.
 */
package ch.selsalia.pegasus.server.core.dtos.product;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.product.TaxRateVariant")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class TaxRateVariantComplete extends ADTO implements Comparable<TaxRateVariantComplete> {

	private PeriodComplete validityPeriod;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private TaxRateComplete taxRate;

	public TaxRateVariantComplete() {

	}

	public PeriodComplete getValidityPeriod() {
		return this.validityPeriod;
	}

	public void setValidityPeriod(PeriodComplete validityPeriod) {
		this.validityPeriod = validityPeriod;
	}

	public TaxRateComplete getTaxRate() {
		return this.taxRate;
	}

	public void setTaxRate(TaxRateComplete taxRate) {
		this.taxRate = taxRate;
	}

	@Override
	public int compareTo(TaxRateVariantComplete o) {
		// Ordering is left entirely to PeriodComplete. A variant whose validityPeriod is null
		// throws NullPointerException here, and o must be non-null or its getter call throws.
		return this.validityPeriod.compareTo(o.getValidityPeriod());
	}

}
