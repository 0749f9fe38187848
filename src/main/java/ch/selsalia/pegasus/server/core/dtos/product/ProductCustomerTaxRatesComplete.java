/*
 * Links one tax rate to one customer for a product, and is mapped onto the ProductCustomerTaxRates
 * entity. Only the customer reference is annotated as a PROXYNODE for the client logic.
 */
package ch.selsalia.pegasus.server.core.dtos.product;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.product.ProductCustomerTaxRates")
public class ProductCustomerTaxRatesComplete extends ADTO {

    private TaxRateComplete taxRate;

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

    public TaxRateComplete getTaxRate() {
        return this.taxRate;
    }

    public void setTaxRate(TaxRateComplete taxRate) {
        this.taxRate = taxRate;
    }

}
