/*
 * Carries a consume transaction tied to one product across the XML boundary. It adds a product, a
 * product charge and a checkout-group reference to the origin store and the other fields it
 * inherits from ProductionConsumeTransactionComplete. Access is field-based, so JAXB reads and
 * writes the three fields directly rather than going through the getters. The accessors only
 * assign and return the fields without checks, so null is stored and returned as given.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.transactions;

import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.charges.ProductChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockCheckoutGroupReference;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.production_new.transactions.ProductConsumeTransaction")
public class ProductConsumeTransactionComplete extends ProductionConsumeTransactionComplete {

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private ProductComplete product;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private ProductChargeComplete productCharge;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private ProductStockCheckoutGroupReference productCheckoutGroup;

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

    public ProductStockCheckoutGroupReference getProductCheckoutGroup() {
        return this.productCheckoutGroup;
    }

    public void setProductCheckoutGroup(final ProductStockCheckoutGroupReference productCheckoutGroup) {
        this.productCheckoutGroup = productCheckoutGroup;
    }

}
