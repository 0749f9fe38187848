/*
 * Deletable, localized DTO for a currency offered through SobCurrency. It holds the base
 * CurrencyComplete, a list of exchange variants and a marked current variant. JAXB reads and
 * writes it by field access. After unmarshalling, it registers itself in XmlCache under its id, so
 * that SobCurrencyExchangeComplete objects read elsewhere can turn their currencyId back into this
 * object.
 */
package ch.selsalia.pegasus.server.core.dtos.sob;

import ch.selsalia.pegasus.server.core.dtos.ALocalizedDeletableDTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.XmlCache;
import ch.selsalia.pegasus.server.dtos.annotations.Bidirectional;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;
import ch.selsalia.pegasus.server.dtos.annotations.IgnoreField;

import jakarta.xml.bind.Unmarshaller;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.sob.SobCurrency")
public class SobCurrencyComplete extends ALocalizedDeletableDTO {
	
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	@DTOField(nullable = false)
	private CurrencyComplete currency;
	
	@Bidirectional(target = "base")
	@DTOField(empty = false)
	private List<SobCurrencyExchangeComplete> variants = new ArrayList<SobCurrencyExchangeComplete>();
	
	@XmlAttribute
	private Integer sequenceNumber;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	@IgnoreField
	private SobCurrencyExchangeComplete currentVariant;

	public CurrencyComplete getCurrency() {
		return currency;
	}
	public void setCurrency(CurrencyComplete currency) {
		this.currency = currency;
	}
	public List<SobCurrencyExchangeComplete> getVariants() {
		return variants;
	}
	public void setVariants(List<SobCurrencyExchangeComplete> variants) {
		this.variants = variants;
	}
	public SobCurrencyExchangeComplete getCurrentVariant() {
		return currentVariant;
	}
	public void setCurrentVariant(SobCurrencyExchangeComplete currentVariant) {
		this.currentVariant = currentVariant;
	}
	public Integer getSequenceNumber() {
		return sequenceNumber;
	}
	public void setSequenceNumber(Integer sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}
	/**
	 * JAXB calls this after the object's contents are read, so getId() already holds the value
	 * parsed from the XML. Two currencies with the same id leave only the last one in the cache.
	 */
	public void afterUnmarshal (Unmarshaller u, Object product) {
		XmlCache.getXmlCache().put(getId(), this);	
	}
}
