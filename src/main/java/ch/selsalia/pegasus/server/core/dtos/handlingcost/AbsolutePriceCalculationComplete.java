/*
 * Transfer object for a price calculation that carries a fixed price and its currency. It maps
 * onto the AbsolutePriceCalculation entity named in its DTO annotation and is read and written as
 * an XML root element through field access.
 */
package ch.selsalia.pegasus.server.core.dtos.handlingcost;

import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.handlingcost.AbsolutePriceCalculation")
public class AbsolutePriceCalculationComplete extends PriceCalculationComplete {

    /**
     * Written as an XML attribute. As a boxed Double it may be null, and the getter returns that
     * null unchanged.
     */
    @XmlAttribute
    private Double price;

    /**
     * Held as a nested object rather than an attribute and marked PROXYNODE for the client logic
     * layer. The setter stores the given reference as it is.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private CurrencyComplete currency;

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public CurrencyComplete getCurrency() {
        return currency;
    }

    public void setCurrency(CurrencyComplete currency) {
        this.currency = currency;
    }


}
