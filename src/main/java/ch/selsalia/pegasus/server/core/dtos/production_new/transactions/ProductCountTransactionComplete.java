/*
 * Carries a count transaction for one product across the XML boundary, adding a product and a
 * product charge to the count data inherited from ProductionCountTransactionComplete. Access is
 * field-based, so JAXB binds the two fields directly, and the accessors only read and assign them
 * without checks.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.transactions;

import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.charges.ProductChargeComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.production_new.transactions.ProductCountTransaction")
public class ProductCountTransactionComplete extends ProductionCountTransactionComplete {

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private ProductComplete product;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private ProductChargeComplete productCharge;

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

}
