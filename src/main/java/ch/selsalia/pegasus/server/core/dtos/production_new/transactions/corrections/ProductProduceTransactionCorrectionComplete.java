/*
 * Carries a produce correction that concerns a product, adding the product, its charge and its
 * stock check-in group to the target store and the shared correction fields it inherits. The class
 * is concrete, so unlike its abstract parent it can be created and marshalled directly. JAXB binds
 * its private fields rather than its accessors. The three references are plain nullable fields,
 * and the accessors store and return them without checks.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.transactions.corrections;

import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.charges.ProductChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockCheckinGroupReference;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.production_new.transactions.corrections.ProductProduceTransactionCorrection")
public class ProductProduceTransactionCorrectionComplete extends ProductionProduceTransactionCorrectionComplete {

    /**
     * Every reference to another DTO in this class carries the same PROXYNODE mode.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private ProductComplete product;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private ProductChargeComplete productCharge;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private ProductStockCheckinGroupReference productCheckinGroup;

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

    public ProductStockCheckinGroupReference getProductCheckinGroup() {
        return this.productCheckinGroup;
    }

    public void setProductCheckinGroup(ProductStockCheckinGroupReference productCheckinGroup) {
        this.productCheckinGroup = productCheckinGroup;
    }
}
