/*
 * Data transfer object pairing a currency with a numeric exchange rate, mapped by @DTO to an
 * entity type and bound to XML by JAXB through its fields rather than its accessors.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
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
@DTO(target = "ch.selsalia.pegasus.server.core.entities.basicarticle.CurrencyExchangeRate")
public class CurrencyExchangeRateComplete extends ADTO {

    /**
     * Declared non-nullable to the DTO framework and handled as a proxy node; with no
     * XmlAttribute, JAXB writes it as a nested child element.
     */
    @DTOField(nullable = false)
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private CurrencyComplete currency;

    /**
     * Written as an XML attribute; being a boxed Double it may be null, and an input without the
     * attribute leaves it null after unmarshalling.
     */
    @XmlAttribute
    private Double exchangeRate;

    public CurrencyComplete getCurrency() {
        return this.currency;
    }

    public void setCurrency(final CurrencyComplete currency) {
        this.currency = currency;
    }

    public Double getExchangeRate() {
        return this.exchangeRate;
    }

    public void setExchangeRate(final Double exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

}
