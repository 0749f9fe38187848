/*
 * Shows a recipe charge as its number, or NULL_RETURN when there is no charge.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.production_new.charges.RecipeChargeLight;

public class RecipeChargeConverter implements Converter<RecipeChargeLight, String> {

	@Override
	public String convert(RecipeChargeLight o, Node<RecipeChargeLight> currentNode, Object... param) {
		if (o == null) {
			return Converter.NULL_RETURN;
		} else {
			// Concatenating with an empty string turns the number into text, so 17 becomes "17".
			return "" + o.getNumber();
		}
	}

	@Override
	public Class<? extends RecipeChargeLight> getParameterClass() {
		return RecipeChargeLight.class;
	}

}
