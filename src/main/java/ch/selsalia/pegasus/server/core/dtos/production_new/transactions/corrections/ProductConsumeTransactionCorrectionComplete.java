/*
 * Carries a correction to a product consumption as a JAXB-bound transfer object. It adds the
 * product, its charge and the checkout group to the fields of
 * ProductionConsumeTransactionCorrectionComplete. Unlike the neighbouring move DTOs, which hold
 * their group as a reference type, the group here is a full ProductStockCheckoutGroupComplete. The
 * three fields are set independently and are not validated against each other.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.transactions.corrections;

import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.charges.ProductChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockCheckoutGroupComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * JAXB binds fields, not getters. The DTO target string has to be kept in step with the entity
 * class name by hand.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.production_new.transactions.corrections.ProductConsumeTransactionCorrection")
public class ProductConsumeTransactionCorrectionComplete extends ProductionConsumeTransactionCorrectionComplete {

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private ProductComplete product;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private ProductChargeComplete productCharge;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private ProductStockCheckoutGroupComplete productCheckoutGroup;

    public ProductComplete getProduct() {
        return this.product;
    }

    public void setProduct(ProductComplete product) {
        this.product = product;
    }

    public ProductChargeComplete getProductCharge() {
        return this.productCharge;
    }

    public void setProductCharge(ProductChargeComplete productCharge) {
        this.productCharge = productCharge;
    }

    public ProductStockCheckoutGroupComplete getProductCheckoutGroup() {
        return this.productCheckoutGroup;
    }

    /**
     * Keeps the passed group object itself, so the caller and this DTO share the same instance.
     */
    public void setProductCheckoutGroup(ProductStockCheckoutGroupComplete productCheckoutGroup) {
        this.productCheckoutGroup = productCheckoutGroup;
    }

}
