/*
 * Ingredient DTO that refers to one basic article, together with a preferred tax zone and
 * supplier, and is mapped to the SimpleIngredient entity. It is usable wherever IngredientComplete
 * or ISimpleIngredient is expected, for example in a variant's ingredients list. The three
 * references are plain fields with getters and setters, with no logic linking them.
 */
package ch.selsalia.pegasus.server.core.dtos.recipe;

import ch.selsalia.pegasus.server.core.dtos.masterdata.TaxZoneComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.recipe.SimpleIngredient")
public class SimpleIngredientComplete extends IngredientComplete implements ISimpleIngredient {

	/**
	 * All three references carry the PROXYNODE client logic mode, the same mode RecipeVariantLight
	 * uses for its category, recipe and default cost center.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private BasicArticleComplete article;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private TaxZoneComplete preferredTaxZone;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private SupplierLight preferredSupplier;

	/**
	 * @return the article
	 */
	@Override
	public BasicArticleComplete getArticle() {
		// getArticle implements ISimpleIngredient, so that interface constrains its return type.
		return this.article;
	}

	/**
	 * @param article
	 *            the article to set
	 */
	public void setArticle(BasicArticleComplete article) {
		this.article = article;
	}

	public TaxZoneComplete getPreferredTaxZone() {
		return this.preferredTaxZone;
	}

	/**
	 * @param preferredTaxZone
	 *            the preferred tax zone to set
	 */
	public void setPreferredTaxZone(TaxZoneComplete preferredTaxZone) {
		this.preferredTaxZone = preferredTaxZone;
	}

	/**
	 * @return the preferredSupplier
	 */
	public SupplierLight getPreferredSupplier() {
		return this.preferredSupplier;
	}

	/**
	 * @param preferredSupplier
	 *            the preferredSupplier to set
	 */
	public void setPreferredSupplier(SupplierLight preferredSupplier) {
		this.preferredSupplier = preferredSupplier;
	}

}
