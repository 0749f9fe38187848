/*
 * Carries a sales price factor: a name, a code, a type, a Double default value, print and
 * fixed-price flags, and a list of dated price variants. It is bound to XML through its fields and
 * mapped to the SalesPriceFactor entity. Both constructors start with an empty variant list, and
 * only the no-argument one sets the default value to 0. Access is through plain getters and
 * setters, with no validation or derived values.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.masterdata.SalesPriceFactor")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class SalesPriceFactorComplete extends AMasterDataComplete {

    @XmlAttribute
    private Boolean defaultPrint;

    /**
     * Set to 0 by the no-argument constructor. The three-argument constructor copies its argument
     * instead, so it can leave this field null.
     */
    @XmlAttribute
    private Double defaultValue;

    @XmlAttribute
    private String name;

    @XmlAttribute
    private String code;

    /**
     * Marked as a proxy node for the client logic layer, and written as an element rather than an
     * attribute.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private SalesPriceFactorTypeE type;

    @XmlAttribute
    private Boolean defaultFixPrice;

    @XmlAttribute
    private Boolean useVariantsPricing;

    /**
     * Each constructor starts this as an empty ArrayList, so it is never null unless
     * setPriceVariants is given null.
     */
    private List<SalesPriceFactorPriceVariantComplete> priceVariants;

    public SalesPriceFactorComplete() {
        this.defaultValue = 0d;
        this.priceVariants = new ArrayList<>();
    }

    /**
     * setId is inherited, and no other fields are set, so defaultPrint, code, type and the two
     * other flags stay null.
     */
    public SalesPriceFactorComplete(final Long id, final String name, final Double defaultValue) {
        this.setId(id);
        this.name = name;
        this.defaultValue = defaultValue;
        this.priceVariants = new ArrayList<>();
    }

    public void setDefaultFixPrice(final Boolean defaultFixPrice) {
        this.defaultFixPrice = defaultFixPrice;
    }

    public Boolean getDefaultFixPrice() {
        return defaultFixPrice;
    }

    public SalesPriceFactorTypeE getType() {
        return type;
    }

    public void setType(final SalesPriceFactorTypeE type) {
        this.type = type;
    }

    public Boolean getDefaultPrint() {
        return this.defaultPrint;
    }

    public Double getDefaultValue() {
        return this.defaultValue;
    }

    public String getName() {
        return this.name;
    }

    public void setDefaultPrint(final Boolean defaultPrint) {
        this.defaultPrint = defaultPrint;
    }

    public void setDefaultValue(final Double value) {
        this.defaultValue = value;
    }

    public void setName(final String value) {
        this.name = value;
    }

    public void setCode(final String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public Boolean getUseVariantsPricing() {
        return useVariantsPricing;
    }

    public void setUseVariantsPricing(final Boolean useVariantsPricing) {
        this.useVariantsPricing = useVariantsPricing;
    }

    /**
     * Returns the live list, not a copy, so adding to it changes this object.
     */
    public List<SalesPriceFactorPriceVariantComplete> getPriceVariants() {
        return priceVariants;
    }

    /**
     * Replaces the list reference. Passing null removes the empty-list default that the
     * constructors set up.
     */
    public void setPriceVariants(final List<SalesPriceFactorPriceVariantComplete> priceVariants) {
        this.priceVariants = priceVariants;
    }


}
