/*
 * Carries a move transaction for one product across the XML boundary, adding a product, a product
 * charge and a movement-group reference to what ProductionMoveTransactionComplete supplies. The
 * companion metamodel also lists originStore and targetStore, which this class does not declare
 * itself. Field-based access lets JAXB bind the three fields directly. The accessors assign and
 * return the fields as given, null included.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.transactions;

import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.charges.ProductChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockMovementGroupReference;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.production_new.transactions.ProductMoveTransaction")
public class ProductMoveTransactionComplete extends ProductionMoveTransactionComplete {

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private ProductComplete product;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private ProductChargeComplete productCharge;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private ProductStockMovementGroupReference productMovementGroup;

    public ProductComplete getProduct() {
        return this.product;
    }

    public void setProduct(final ProductComplete product) {
        this.product = product;
    }

    public ProductChargeComplete getProductCharge() {
        return this.productCharge;
    }

    public void setProductCharge(final ProductChargeComplete productCharge) {
        this.productCharge = productCharge;
    }

    public ProductStockMovementGroupReference getProductMovementGroup() {
        return this.productMovementGroup;
    }

    public void setProductMovementGroup(final ProductStockMovementGroupReference productMovementGroup) {
        this.productMovementGroup = productMovementGroup;
    }

}
