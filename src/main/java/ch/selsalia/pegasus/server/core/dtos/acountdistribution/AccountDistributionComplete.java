/*
 * Extends the light account-distribution transfer object with two lists, products and handling
 * costs, which start empty so callers can add to them straight after construction. Both setters
 * keep the caller's list reference and both getters return the live list, so edits made through
 * either side show up in the object. Passing null to a setter replaces the empty default, and the
 * matching getter then returns null.
 */
package ch.selsalia.pegasus.server.core.dtos.acountdistribution;

import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import java.util.ArrayList;
import java.util.List;

@DTO (target = "ch.selsalia.pegasus.server.core.entities.accountdistribution.AccountDistribution")
public class AccountDistributionComplete extends AccountDistributionLight {

    @ClientLogicNodeMode (type = ClientLogicNodeModes.PROXYLIST)
    private List<ProductComplete> products;

    @ClientLogicNodeMode (type = ClientLogicNodeModes.PROXYLIST)
    private List<HandlingCostComplete> handlingcosts;

    public AccountDistributionComplete() {
        this.products = new ArrayList<>();
        this.handlingcosts = new ArrayList<>();
    }

    // Runs the no-argument constructor first, so both lists exist before the id is assigned.
    public AccountDistributionComplete(Long id) {
        this();
        this.setId(id);
    }

    public List<ProductComplete> getProducts() {
        return this.products;
    }

    public void setProducts(List<ProductComplete> product) {
        this.products = product;
    }

    public List<HandlingCostComplete> getHandlingcosts() {
        return this.handlingcosts;
    }

    public void setHandlingcosts(List<HandlingCostComplete> handlingcosts) {
        this.handlingcosts = handlingcosts;
    }

}
