/*
 * Extends ProductGroupLight with the list of products that belong to the group, and is mapped onto
 * the ProductGroup entity.
 */
package ch.selsalia.pegasus.server.core.dtos.product;

import ch.selsalia.pegasus.server.dtos.annotations.Bidirectional;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import java.util.ArrayList;
import java.util.List;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.product.ProductGroup")
public class ProductGroupComplete extends ProductGroupLight {

    /**
     * Declared as the bidirectional partner of a property named productGroup, so both sides of the
     * link have to be kept consistent. The list starts empty, but the setter can replace it with
     * any reference, null included.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
    @Bidirectional(target = "productGroup")
    private List<ProductComplete> groupedProducts = new ArrayList<>();

    /**
     * @return the groupedProducts
     */
    public List<ProductComplete> getGroupedProducts() {
        return this.groupedProducts;
    }

    /**
     * @param groupedProducts the groupedProducts to set
     */
    public void setGroupedProducts(List<ProductComplete> groupedProducts) {
        this.groupedProducts = groupedProducts;
    }

}
