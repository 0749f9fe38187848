/*
 * Supplies a halal icon for combo box entries whose Node wraps a halal basic article or recipe
 * variant, and null, meaning no icon, for everything else.
 */
package ch.selsalia.pegasus.client.gui.utils.combobox.iconmapper;

import ch.selsalia.pegasus.client.gui.utils.skins.Skin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

public class HalalIconMapper extends IconMapper {
	/**
	 * Returns the halal icon if the value of the given node is halal, otherwise
	 * null.
	 */
	@Override
	public Skin1Field mapIcon(Object userObject) {
		// Only Node entries get an icon; a bare article passed directly returns null.
		if (!(userObject instanceof Node)) {
			return null;
		}
		Object value = ((Node) userObject).getValue();
		if (isHalal(value)) {
			// A skin is created on every call.
			return (Skin1Field) DefaultSkins.HalalButton2.createDynamicSkin();
		}
		return null;
	}

	/**
	 * Only an explicit TRUE counts as halal; a null flag or an unknown value type gives false.
	 */
	private boolean isHalal(Object value) {
		if (value instanceof BasicArticleLight) {
			return Boolean.TRUE.equals(((BasicArticleLight) value).getHalal());
		}
		if (value instanceof RecipeVariantLight) {
			return Boolean.TRUE.equals(((RecipeVariantLight) value).getHalal());
		}
		return false;
	}

}
