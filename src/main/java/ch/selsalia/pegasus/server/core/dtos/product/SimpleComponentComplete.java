/*
 * Carries one basic article as a product component, mapped to the SimpleComponent entity, and adds
 * a preferred tax zone and supplier. It fulfils ISimpleIngredient by exposing that article and
 * reporting no preparation instructions. The three own fields are all sent as proxy nodes, and
 * everything else comes from ProductComponentComplete.
 */
package ch.selsalia.pegasus.server.core.dtos.product;

import ch.selsalia.pegasus.server.core.dtos.masterdata.TaxZoneComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.ISimpleIngredient;
import ch.selsalia.pegasus.server.core.dtos.recipe.PreparationInstructionComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

import java.util.ArrayList;
import java.util.List;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.product.SimpleComponent")
public class SimpleComponentComplete extends ProductComponentComplete implements ISimpleIngredient {

	/**
	 * Mapped to the entity property basicArticle, not article, and declared non-nullable for that
	 * mapping.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	@DTOField(target = "basicArticle", nullable = false)
	private BasicArticleComplete article;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private TaxZoneComplete preferredTaxZone;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private SupplierLight preferredSupplier;

	/**
	 * Builds a fresh empty list on every call, so anything a caller adds to it is not kept.
	 */
	@Override
	public List<PreparationInstructionComplete> getInstructions() {
		return new ArrayList<>();
	}

	/**
	 * Returns the same object setArticle last stored, or null if it was never set.
	 */
	@Override
	public BasicArticleComplete getArticle() {
		return this.article;
	}

	public void setArticle(BasicArticleComplete article) {
		this.article = article;
	}

	public TaxZoneComplete getPreferredTaxZone() {
		return this.preferredTaxZone;
	}

	public void setPreferredTaxZone(TaxZoneComplete preferredTaxZone) {
		this.preferredTaxZone = preferredTaxZone;
	}

	public SupplierLight getPreferredSupplier() {
		return this.preferredSupplier;
	}

	public void setPreferredSupplier(SupplierLight preferredSupplier) {
		this.preferredSupplier = preferredSupplier;
	}

}
