/*
 * One price variant of a sales price factor: a PeriodComplete validity, a Double value and a
 * Boolean usePrice flag. It is mapped to the SalesPriceFactorPriceVariant entity and bound to XML
 * through its fields. The class is plain state with getters and setters, and every field is null
 * until it is set.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.masterdata.SalesPriceFactorPriceVariant")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class SalesPriceFactorPriceVariantComplete extends ADTO {

    private PeriodComplete validity;

    @XmlAttribute
    private Double value;

    @XmlAttribute
    private Boolean usePrice;

    public PeriodComplete getValidity() {
        return validity;
    }

    public void setValidity(final PeriodComplete validity) {
        this.validity = validity;
    }

    public Boolean getUsePrice() {
        return usePrice;
    }

    public void setUsePrice(final Boolean usePrice) {
        this.usePrice = usePrice;
    }

    public Double getValue() {
        return value;
    }

    public void setValue(final Double value) {
        // Stores the value without any check, and accepts null as well as any Double.
        this.value = value;
    }
}
