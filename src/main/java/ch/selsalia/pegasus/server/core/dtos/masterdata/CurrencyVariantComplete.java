/*
 * Carries one variant of a currency, an exchange rate with its validity period, together with a
 * link back to the owning currency. The link is left out of XML through XmlTransient, so a
 * currency that contains its variants does not serialise a cycle. afterUnmarshal puts the link
 * back when JAXB builds the variant as a child of a CurrencyComplete.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.util.VariantLight;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

import jakarta.xml.bind.Unmarshaller;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlTransient;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.masterdata.CurrencyVariant")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class CurrencyVariantComplete extends ADTO implements VariantLight {

	/**
	 * The rate is written as an XML attribute under its DTO name, while the DTOField target maps
	 * it to the entity property currentExchangeRate, so the two names differ on purpose.
	 */
	@XmlAttribute
	@DTOField(target = "currentExchangeRate")
	private Double exchangeRate;

	/**
	 * Without annotations, field access writes the period as a nested element; the getter and
	 * setter below satisfy VariantLight.
	 */
	private PeriodComplete validityPeriod;

	/**
	 * The back reference is excluded from XML and flagged as a proxy node, so it is never read
	 * from the document and is set only through setBase or afterUnmarshal.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	@XmlTransient
	private CurrencyComplete base;

	public Double getExchangeRate() {
		return this.exchangeRate;
	}

	public void setExchangeRate(Double exchangeRate) {
		this.exchangeRate = exchangeRate;
	}

	@Override
	public PeriodComplete getValidityPeriod() {
		return this.validityPeriod;
	}

	@Override
	public void setValidityPeriod(PeriodComplete validityPeriod) {
		this.validityPeriod = validityPeriod;
	}

	public CurrencyComplete getBase() {
		return this.base;
	}

	public void setBase(CurrencyComplete base) {
		this.base = base;
	}

	// JAXB callback: restores the back reference to the owning currency
	public void afterUnmarshal(Unmarshaller u, Object parent) {
		// instanceof is false for null and for any other parent type, so a variant unmarshalled as
		// the root element, or under another owner, keeps whatever base it already had.
		if (parent instanceof CurrencyComplete) {
			this.base = (CurrencyComplete) parent;
		}
	}

}
