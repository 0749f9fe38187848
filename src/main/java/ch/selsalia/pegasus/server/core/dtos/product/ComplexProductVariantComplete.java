/*
 * Describes a complex product variant whose ingredients are the components of its component
 * groups, mapping to a ComplexProductVariant entity.
 */
package ch.selsalia.pegasus.server.core.dtos.product;

import ch.selsalia.pegasus.server.core.dtos.recipe.IIngredient;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import java.util.ArrayList;
import java.util.List;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.product.ComplexProductVariant")
public class ComplexProductVariantComplete extends ProductVariantComplete {

    private List<SimpleProductComponentGroupComplete> productComponentGroups = new ArrayList<SimpleProductComponentGroupComplete>();

    public List<SimpleProductComponentGroupComplete> getProductComponentGroups() {
        return this.productComponentGroups;
    }

    public void setProductComponentGroups(List<SimpleProductComponentGroupComplete> productComponentGroups) {
        this.productComponentGroups = productComponentGroups;
    }

    /**
     * Flattens the groups into a new list on each call, keeping group order and then component
     * order, so groups with 2 and 3 components give 5 ingredients. Edits to the returned list do
     * not reach the groups.
     */
    @Override
    public List<? extends IIngredient> getIngredients() {
        ArrayList<IIngredient> list = new ArrayList<>();

        for (SimpleProductComponentGroupComplete group : productComponentGroups) {
            list.addAll(group.getComponents());
        }

        return list;
    }
}
