/*
 * One exchange variant of a SobCurrencyComplete: minimum amount, rate, rounding value, cheque and
 * change flags, and a validity period. The back-reference currency is XmlTransient, so the XML
 * carries it only as currencyId. beforeMarshal copies the parent's id into currencyId.
 * afterUnmarshal restores the reference either from the enclosing JAXB parent or by looking
 * currencyId up in XmlCache, where SobCurrencyComplete registers itself.
 */
package ch.selsalia.pegasus.server.core.dtos.sob;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.XmlCache;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;
import ch.selsalia.pegasus.server.dtos.annotations.IgnoreField;

import jakarta.xml.bind.Marshaller;
import jakarta.xml.bind.Unmarshaller;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlTransient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.sob.SobCurrencyExchange")
public class SobCurrencyExchangeComplete extends ADTO {

	/**
	 * Static, so JAXB field access never writes it.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.NONE)
	private static Logger logger = LoggerFactory.getLogger(SobCurrencyExchangeComplete.class);
	
	/**
	 * nullable = false applies to the DTO mapping; as a boxed Double the field is still null on a
	 * fresh instance.
	 */
	@DTOField(nullable = false)
	@XmlAttribute
	private Double minimumAmount;
	
	@DTOField(nullable = false)
	@XmlAttribute
	private Double exChangeRate;
	
	@DTOField(nullable = false)
	@XmlAttribute
	private Double roundingValue;
	
	@XmlAttribute
	private Boolean personalCheques;
	
	private PeriodComplete validityPeriod;
	
	@XmlAttribute
	private Boolean isChange;
	
	@DTOField(readonly = true, target = "base")
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	@XmlTransient
	private SobCurrencyComplete currency;
	
	/**
	 * Left out of the DTO mapping; it exists only to carry the parent id through XML.
	 */
	@IgnoreField
	@XmlAttribute
	private Long currencyId;
	
	public Boolean getIsChange() {
		return isChange;
	}
	public void setIsChange(Boolean isChange) {
		this.isChange = isChange;
	}
	public Double getMinimumAmount() {
		return minimumAmount;
	}
	public void setMinimumAmount(Double minimumAmount) {
		this.minimumAmount = minimumAmount;
	}
	public Double getExChangeRate() {
		return exChangeRate;
	}
	public void setExChangeRate(Double exChangeRate) {
		this.exChangeRate = exChangeRate;
	}
	public Double getRoundingValue() {
		return roundingValue;
	}
	public void setRoundingValue(Double roundingValue) {
		this.roundingValue = roundingValue;
	}
	public Boolean getPersonalCheques() {
		return personalCheques;
	}
	public void setPersonalCheques(Boolean personalCheques) {
		this.personalCheques = personalCheques;
	}
	public PeriodComplete getValidityPeriod() {
		return validityPeriod;
	}
	public void setValidityPeriod(PeriodComplete validityPeriod) {
		this.validityPeriod = validityPeriod;
	}
	public SobCurrencyComplete getCurrency() {
		return currency;
	}
	public void setCurrency(SobCurrencyComplete currency) {
		this.currency = currency;
	}
	public Long getCurrencyId() {
		return currencyId;
	}
	public void setCurrencyId(Long currencyId) {
		this.currencyId = currencyId;
	}
	
	/**
	 * JAXB runs this before the object is written. If currency is null, currencyId keeps whatever
	 * value it had. Any Throwable is logged and swallowed, so marshalling goes on with the current
	 * currencyId.
	 */
	public void beforeMarshal (Marshaller m) {
		try {
			if (getCurrency() != null) {
				setCurrencyId(getCurrency().getId());
			}
		} catch (Throwable e) {
			logger.error("", e);
		}
	}
	
	/**
	 * When the variant is nested in a SobCurrencyComplete, JAXB passes that object as parent and
	 * it is used directly. Otherwise currencyId is looked up in XmlCache: for example, currencyId
	 * 5 with a cached entry for 5 sets currency to that entry. With no entry, or a null
	 * currencyId, currency stays null.
	 */
	public void afterUnmarshal(Unmarshaller u, Object parent) {
		if (parent instanceof SobCurrencyComplete) {
			// Assigns the field directly; setCurrency does the same, so both branches end in the
			// same state.
			this.currency = (SobCurrencyComplete) parent;
		} else if (getCurrencyId() != null && XmlCache.getXmlCache().get(getCurrencyId()) != null) {
			setCurrency((SobCurrencyComplete) XmlCache.getXmlCache().get(getCurrencyId()));
		}
	}
	
}
