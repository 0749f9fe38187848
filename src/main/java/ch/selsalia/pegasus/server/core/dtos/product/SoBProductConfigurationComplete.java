/*
 * Carries a product's SoB configuration as a JAXB-bindable DTO tied by @DTO to the
 * SoBProductConfiguration entity. It holds a unit, a conversion factor, a price, an optional
 * free4crew price and seven Boolean flags. The convenience constructors seed it from a
 * ProductVariantComplete, taking that variant's sales price and setting the conversion factor to
 * 1.
 */
package ch.selsalia.pegasus.server.core.dtos.product;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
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
@DTO(target = "ch.selsalia.pegasus.server.core.entities.product.SoBProductConfiguration")
public class SoBProductConfigurationComplete extends ADTO {

    /**
     * sobUnit, conversionFactor and sobPrice are the three fields marked nullable = false. The
     * default constructor leaves all three null, and the one-argument constructor leaves sobUnit
     * null.
     */
    @DTOField(nullable = false)
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private UnitComplete sobUnit;

    @DTOField(nullable = false)
    @XmlAttribute
    private Integer conversionFactor;

    @DTOField(nullable = false)
    private PriceComplete sobPrice;

    /**
     * These initializers run for every constructor. A new instance therefore starts with free4crew
     * and complimentary false, and with normal, crew, stockCheck, upliftable and receiptRequired
     * true. The setters still accept null, because the fields are boxed Booleans.
     */
    @XmlAttribute
    private Boolean free4crew = false;

    /**
     * Has no default and no annotation, so it stays null until it is set.
     */
    private PriceComplete free4crewPrice;

    @XmlAttribute
    private Boolean normal = true;

    @XmlAttribute
    private Boolean complimentary = false;

    @XmlAttribute
    private Boolean crew = true;

    @XmlAttribute
    private Boolean stockCheck = true;

    @XmlAttribute
    private Boolean upliftable = true;

    @XmlAttribute
    private Boolean receiptRequired = true;

    /**
     * JAXB needs this no-argument constructor to create instances while unmarshalling.
     */
    public SoBProductConfigurationComplete() {
        // default constructor
    }

    /**
     * Throws NullPointerException if product is null. sobPrice is assigned the object that
     * getSalesPrice returns.
     */
    public SoBProductConfigurationComplete(ProductVariantComplete product) {
        this.conversionFactor = 1;
        this.sobPrice = product.getSalesPrice();
    }

    /**
     * Delegates to the one-argument constructor first, then fills in the unit that constructor
     * leaves unset.
     */
    public SoBProductConfigurationComplete(ProductVariantComplete product, UnitComplete sobUnit) {
        this(product);
        this.sobUnit = sobUnit;
    }

    public PriceComplete getSobPrice() {
        return this.sobPrice;
    }

    public void setSobPrice(PriceComplete sobPrice) {
        this.sobPrice = sobPrice;
    }

    public UnitComplete getSobUnit() {
        return this.sobUnit;
    }

    public void setSobUnit(UnitComplete sobUnit) {
        this.sobUnit = sobUnit;
    }

    public Integer getConversionFactor() {
        return this.conversionFactor;
    }

    public void setConversionFactor(Integer conversionFactor) {
        this.conversionFactor = conversionFactor;
    }

    public Boolean getNormal() {
        return this.normal;
    }

    public void setNormal(Boolean normal) {
        this.normal = normal;
    }

    public Boolean getComplimentary() {
        return this.complimentary;
    }

    public void setComplimentary(Boolean complimentary) {
        this.complimentary = complimentary;
    }

    public Boolean getCrew() {
        return this.crew;
    }

    public void setCrew(Boolean crew) {
        this.crew = crew;
    }

    public Boolean getStockCheck() {
        return this.stockCheck;
    }

    public void setStockCheck(Boolean stockCheck) {
        this.stockCheck = stockCheck;
    }

    public Boolean getUpliftable() {
        return this.upliftable;
    }

    public void setUpliftable(Boolean upliftable) {
        this.upliftable = upliftable;
    }

    public Boolean getReceiptRequired() {
        return this.receiptRequired;
    }

    public void setReceiptRequired(Boolean receiptRequired) {
        this.receiptRequired = receiptRequired;
    }

    public Boolean getFree4crew() {
        return this.free4crew;
    }

    public void setFree4crew(Boolean free4crew) {
        this.free4crew = free4crew;
    }

    public PriceComplete getFree4crewPrice() {
        return this.free4crewPrice;
    }

    public void setFree4crewPrice(PriceComplete free4crewPrice) {
        this.free4crewPrice = free4crewPrice;
    }

}
