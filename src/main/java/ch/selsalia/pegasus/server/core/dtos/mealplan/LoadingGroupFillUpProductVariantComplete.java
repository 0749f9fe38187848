/*
 * Pairs a fill-up product with the period during which it applies, mapped to the
 * LoadingGroupFillUpProductVariant entity; loading groups hold a list of these next to their
 * single fill-up product.
 */
package ch.selsalia.pegasus.server.core.dtos.mealplan;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

/**
 * representation of a {@link LoadingGroupFillUpProductVariant}
 * 
 * @see LoadingGroupFillUpProductVariant
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.mealplan.LoadingGroupFillUpProductVariant")
public class LoadingGroupFillUpProductVariantComplete extends ADTO {

	/**
	 * The product is sent to the client as a proxy node, while the validity period has no node
	 * mode annotation.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private ProductComplete fillUpProduct;

	/**
	 * Starts null, and the setter stores any value, null included, without checks.
	 */
	private PeriodComplete validityDate;

	public ProductComplete getFillUpProduct() {
		return this.fillUpProduct;
	}

	public void setFillUpProduct(ProductComplete fillUpProduct) {
		this.fillUpProduct = fillUpProduct;
	}

	public PeriodComplete getValidityDate() {
		return this.validityDate;
	}

	public void setValidityDate(PeriodComplete validityDate) {
		this.validityDate = validityDate;
	}
}
