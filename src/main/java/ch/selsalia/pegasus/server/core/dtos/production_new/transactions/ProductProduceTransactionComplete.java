/*
 * Carries a produce transaction for one product across the XML boundary, adding a product, a
 * product charge and a checkin-group reference to what ProductionProduceTransactionComplete
 * supplies. Its metamodel also lists targetStore and expiryDate, which are not declared in this
 * class. JAXB binds the three fields directly because access is field-based. The accessors store
 * and return values unchanged, null included.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.transactions;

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
@DTO(target = "ch.selsalia.pegasus.server.core.entities.production_new.transactions.ProductProduceTransaction")
public class ProductProduceTransactionComplete extends ProductionProduceTransactionComplete {

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private ProductComplete product;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private ProductChargeComplete productCharge;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private ProductStockCheckinGroupReference productCheckinGroup;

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

    public ProductStockCheckinGroupReference getProductCheckinGroup() {
        return this.productCheckinGroup;
    }

    public void setProductCheckinGroup(final ProductStockCheckinGroupReference productCheckinGroup) {
        this.productCheckinGroup = productCheckinGroup;
    }

}
