/*
 * Links one discount type to one customer for a product, and is mapped onto the
 * ProductCustomerDiscounts entity. It holds just these two references plus whatever ADTO
 * contributes.
 */
package ch.selsalia.pegasus.server.core.dtos.product;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.DiscountTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.product.ProductCustomerDiscounts")
public class ProductCustomerDiscountsComplete extends ADTO {

    private DiscountTypeComplete discount;

    /**
     * Only the customer carries the PROXYNODE client-logic mode. The discount field is left
     * without that annotation.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private CustomerLight customer;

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

    public DiscountTypeComplete getDiscount() {
        return this.discount;
    }

    public void setDiscount(DiscountTypeComplete discount) {
        this.discount = discount;
    }

}
