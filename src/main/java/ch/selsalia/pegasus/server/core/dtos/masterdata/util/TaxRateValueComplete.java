/*
 * Carries one tax rate together with a numeric value as a transfer object for the TaxRateValue
 * entity named in its DTO annotation. The rate is a nested object and the value is written as an
 * XML attribute. Both start as null and are set either by the two-argument constructor or by the
 * setters, with no checks.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata.util;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.product.TaxRateComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * With field access, JAXB reads and writes the private fields directly instead of going through
 * the getters and setters below, so rate becomes a child element.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.masterdata.util.TaxRateValue")
public class TaxRateValueComplete extends ADTO {

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private TaxRateComplete rate;

    /**
     * The value is a boxed Double, so an unset value stays null and JAXB leaves the attribute out.
     */
    @XmlAttribute
    private Double value;

    /**
     * default constructor
     */
    public TaxRateValueComplete() {

    }

    /**
     * Accepts null for either argument and stores the values through the setters.
     */
    public TaxRateValueComplete(final TaxRateComplete rate, final Double value) {
        this();
        this.setRate(rate);
        this.setValue(value);
    }

    /**
     * @return the rate
     */
    public TaxRateComplete getRate() {
        return this.rate;
    }

    /**
     * @param rate the rate to set
     */
    public void setRate(final TaxRateComplete rate) {
        this.rate = rate;
    }

    /**
     * @return the value
     */
    public Double getValue() {
        return this.value;
    }

    /**
     * @param value the value to set
     */
    public void setValue(final Double value) {
        this.value = value;
    }

}
