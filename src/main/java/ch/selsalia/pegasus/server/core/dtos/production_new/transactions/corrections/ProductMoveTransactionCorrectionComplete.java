/*
 * Carries a correction to a product stock move as a JAXB-bound transfer object. It adds the
 * product, its charge and the movement group to the fields of
 * ProductionMoveTransactionCorrectionComplete. It mirrors RecipeMoveTransactionComplete with
 * product types in place of recipe ones, again holding the group as a reference type. Each field
 * is set on its own and none is checked against the others.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.transactions.corrections;

import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.charges.ProductChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockMovementGroupReference;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * JAXB binds the fields directly. The target entity is named by string and is not checked at
 * compile time.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.production_new.transactions.corrections.ProductMoveTransactionCorrection")
public class ProductMoveTransactionCorrectionComplete extends ProductionMoveTransactionCorrectionComplete {

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private ProductComplete product;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private ProductChargeComplete productCharge;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private ProductStockMovementGroupReference productMovementGroup;

    public ProductComplete getProduct() {
        return this.product;
    }

    public void setProduct(ProductComplete product) {
        this.product = product;
    }

    public ProductChargeComplete getProductCharge() {
        return this.productCharge;
    }

    /**
     * The parameter name differs from the field, but the effect is a plain assignment of the
     * object as given.
     */
    public void setProductCharge(ProductChargeComplete charge) {
        this.productCharge = charge;
    }

    public ProductStockMovementGroupReference getProductMovementGroup() {
        return this.productMovementGroup;
    }

    public void setProductMovementGroup(ProductStockMovementGroupReference productMovementGroup) {
        this.productMovementGroup = productMovementGroup;
    }

}
