/*
 * Carries one sales price factor applied to a product, mapped onto the ProductPriceFactor entity
 * and serializable as an XML root element through direct field access. It holds the numeric
 * factor, a print flag, a position number, the referenced SalesPriceFactorComplete and a fixPrice
 * flag.
 */
package ch.selsalia.pegasus.server.core.dtos.product;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.SalesPriceFactorComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.product.ProductPriceFactor")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class ProductPriceFactorComplete extends ADTO {

    /**
     * On the entity side this value is stored in the property named value, while the DTO and the
     * metamodel call it factor.
     */
    @DTOField(target = "value")
    @XmlAttribute
    private Double factor;

    /**
     * Defaults to false on a new instance. fixPrice has no default, so it stays null until it is
     * set.
     */
    @XmlAttribute
    private Boolean print = false;

    @XmlAttribute
    private Integer number;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private SalesPriceFactorComplete salesPriceFactor;

    @XmlAttribute
    private Boolean fixPrice;

    public Integer getNumber() {
        return this.number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public Double getFactor() {
        return this.factor;
    }

    public Boolean getPrint() {
        return this.print;
    }

    public SalesPriceFactorComplete getSalesPriceFactor() {
        return this.salesPriceFactor;
    }

    public void setFactor(Double factor) {
        this.factor = factor;
    }

    public void setPrint(Boolean print) {
        this.print = print;
    }

    public void setSalesPriceFactor(SalesPriceFactorComplete salesPriceFactor) {
        this.salesPriceFactor = salesPriceFactor;
    }

    /**
     * @return the fixPrice
     */
    public Boolean getFixPrice() {
        return this.fixPrice;
    }

    /**
     * @param fixPrice the fixPrice to set
     */
    public void setFixPrice(Boolean fixPrice) {
        this.fixPrice = fixPrice;
    }

}
