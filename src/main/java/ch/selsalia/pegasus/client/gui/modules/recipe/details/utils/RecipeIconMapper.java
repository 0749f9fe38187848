/*
 * Chooses the list icon for a node: the article icon for articles, and for recipe variants either
 * the service-item icon or the recipe icon. Other values get null.
 */
package ch.selsalia.pegasus.client.gui.modules.recipe.details.utils;

import ch.selsalia.pegasus.client.gui.utils.combobox.iconmapper.IconMapper;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

public class RecipeIconMapper extends IconMapper {

	@Override
	public Skin1Field mapIcon(final Object userObject) {
		Node node = (Node) userObject;
		if (node.getValue() instanceof BasicArticleLight) {
			return (Skin1Field) DefaultSkins.ArticleIcon.createDynamicSkin();
		}
		if (node.getValue() instanceof RecipeVariantLight) {
			RecipeVariantLight v = (RecipeVariantLight) node.getValue();
			// The service-item flag is read from the variant's recipe if there is one, else from
			// the variant; a null flag counts as false and gives the recipe icon.
			if (Boolean.TRUE
					.equals((v.getRecipe() != null ? v.getRecipe().getServiceItem() : v.getServiceItem()))) {
				return (Skin1Field) DefaultSkins.ServiceItemIcon.createDynamicSkin();
			}
			return (Skin1Field) DefaultSkins.RecipeIcon.createDynamicSkin();
		}
		return null;
	}

}
