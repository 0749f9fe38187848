/*
 * Links one price to one customer for a product, and is mapped onto the ProductCustomerPrice
 * entity. Only the customer reference is marked as a PROXYNODE for the client logic.
 */
package ch.selsalia.pegasus.server.core.dtos.product;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.product.ProductCustomerPrice")
public class ProductCustomerPriceComplete extends ADTO {

    private PriceComplete price;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private CustomerLight customer;

    public PriceComplete getPrice() {
        return this.price;
    }

    public void setPrice(PriceComplete price) {
        this.price = price;
    }

    /**
     * @return the customer
     */
    public CustomerLight getCustomer() {
        return this.customer;
    }

    /**
     * @param customer the customer to set
     */
    public void setCustomer(CustomerLight customer) {
        this.customer = customer;
    }

}
