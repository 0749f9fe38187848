package ch.selsalia.pegasus.server.core.dtos.dataexchange.migros;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * One line of an exported Migros order avis: product, quantity, unit price, net and gross sums and
 * a validity flag, in the same shape as the invoice export lines.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.dataexchange.migros.MigrosOrderAvisPositionExport")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class MigrosOrderAvisPositionExportComplete extends ADTO {

    /**
     * Kept in complete form and marked PROXYNODE, the same as the product on an avis import line.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private ProductComplete product;

    private QuantityComplete amount;

    /**
     * Price values are stored as given: no method computes netSum from unitPrice and amount, nor
     * grossSum from netSum. Keeping them consistent rests with whoever fills the line.
     */
    @XmlAttribute
    private Double unitPrice;

    @XmlAttribute
    private Double netSum;

    @XmlAttribute
    private Double grossSum;

    /**
     * A nullable Boolean: when unset it reads as null, not false, and unboxing it without a check
     * throws NullPointerException.
     */
    @XmlAttribute
    private Boolean valid;

    /**
     * get the valid
     *
     * @return the valid
     */
    public Boolean getValid() {
        return this.valid;
    }

    /**
     * set the valid
     *
     * @param valid the valid to set
     */
    public void setValid(Boolean valid) {
        this.valid = valid;
    }

    /**
     * get the product
     *
     * @return the product
     */
    public ProductComplete getProduct() {
        return this.product;
    }

    /**
     * set the product
     *
     * @param product the product to set
     */
    public void setProduct(ProductComplete product) {
        this.product = product;
    }

    /**
     * get the amount
     *
     * @return the amount
     */
    public QuantityComplete getAmount() {
        return this.amount;
    }

    /**
     * set the amount
     *
     * @param amount the amount to set
     */
    public void setAmount(QuantityComplete amount) {
        // Keeps the caller's QuantityComplete instance itself, so changes made to it afterwards
        // show in this line.
        this.amount = amount;
    }

    /**
     * get the unitPrice
     *
     * @return the unitPrice
     */
    public Double getUnitPrice() {
        return this.unitPrice;
    }

    /**
     * set the unitPrice
     *
     * @param unitPrice the unitPrice to set
     */
    public void setUnitPrice(Double unitPrice) {
        this.unitPrice = unitPrice;
    }

    /**
     * get the netSum
     *
     * @return the netSum
     */
    public Double getNetSum() {
        return this.netSum;
    }

    /**
     * set the netSum
     *
     * @param netSum the netSum to set
     */
    public void setNetSum(Double netSum) {
        this.netSum = netSum;
    }

    /**
     * get the grossSum
     *
     * @return the grossSum
     */
    public Double getGrossSum() {
        return this.grossSum;
    }

    /**
     * set the grossSum
     *
     * @param grossSum the grossSum to set
     */
    public void setGrossSum(Double grossSum) {
        this.grossSum = grossSum;
    }
}
