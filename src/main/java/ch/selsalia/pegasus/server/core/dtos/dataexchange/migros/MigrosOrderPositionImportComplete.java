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
 * One line of an imported Migros order: product, quantity, unit price, net and gross sums and a
 * validity flag, in the same shape as the invoice avis lines.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.dataexchange.migros.MigrosOrderPositionImport")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class MigrosOrderPositionImportComplete extends ADTO {

    /**
     * Held in complete form but marked with the PROXYNODE mode, the same marking the exported line
     * uses for its product.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private ProductComplete product;

    private QuantityComplete amount;

    /**
     * Nothing here derives netSum or grossSum from unitPrice and amount. All three prices are
     * stored exactly as set and may disagree with each other.
     */
    @XmlAttribute
    private Double unitPrice;

    @XmlAttribute
    private Double netSum;

    @XmlAttribute
    private Double grossSum;

    /**
     * A Boolean wrapper, so it has three states: true, false, and null when never set. Callers
     * that unbox it must handle null.
     */
    @XmlAttribute
    private Boolean valid;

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
        // Stores the given instance, not a copy, so later changes to that object show through this
        // line.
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


}
