/*
 * Picks the combo box icon for a product component node: an article icon for basic articles, a
 * service item or recipe icon for recipe variants, and null for anything else.
 */
package ch.selsalia.pegasus.client.gui.modules.product.details.utils;

import ch.selsalia.pegasus.client.gui.utils.combobox.iconmapper.IconMapper;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

public class ProductComponentIconMapper extends IconMapper {

    @Override
    public Skin1Field mapIcon(Object userObject) {
        // userObject must be a Node; any other object fails the cast.
        Node node = (Node) userObject;
        if (node.getValue() instanceof BasicArticleLight) {
            return (Skin1Field) DefaultSkins.ArticleIcon.createDynamicSkin();
        } else if (node.getValue() instanceof RecipeVariantLight) {
            RecipeVariantLight rv = ((RecipeVariantLight) node.getValue());
            // The service item flag comes from the variant's recipe when it has one, and from the
            // variant itself otherwise; only Boolean.TRUE selects the service icon, so null gives
            // the plain recipe icon.
            if (Boolean.TRUE.equals((rv.getRecipe() != null ? rv.getRecipe().getServiceItem() : rv.getServiceItem()))) {
                return (Skin1Field) DefaultSkins.ServiceItemIcon.createDynamicSkin();
            }
            return (Skin1Field) DefaultSkins.RecipeIcon.createDynamicSkin();
        }
        return null;
    }

}
