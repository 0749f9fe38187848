/*
 * Product variant DTO that holds exactly one simple component and exposes it as the variant's sole
 * ingredient, mapped to the SimpleProductVariant entity.
 */
package ch.selsalia.pegasus.server.core.dtos.product;

import ch.selsalia.pegasus.server.core.dtos.recipe.IIngredient;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import java.util.ArrayList;
import java.util.List;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.product.SimpleProductVariant")
public class SimpleProductVariantComplete extends ProductVariantComplete {

	private SimpleComponentComplete component;

	public SimpleComponentComplete getComponent() {
		return this.component;
	}

	public void setComponent(SimpleComponentComplete component) {
		this.component = component;
	}

	/**
	 * Builds a new one-element list on each call; if component is unset, the list holds a single
	 * null rather than being empty.
	 */
	@Override
	public List<? extends IIngredient> getIngredients() {
		ArrayList<IIngredient> list = new ArrayList<>();
		list.add(this.component);
		return list;
	}

}
