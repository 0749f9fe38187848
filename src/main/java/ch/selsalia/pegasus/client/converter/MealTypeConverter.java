/*
 * Shows a meal type as its code, followed by its description in parentheses when one is set.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealTypeComplete;

public class MealTypeConverter implements Converter<MealTypeComplete, String> {

	@Override
	public String convert(final MealTypeComplete o, final Node<MealTypeComplete> currentNode, final Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		String t = o.getCode();
		// Null and empty descriptions are left out: code A1 with description Light gives "A1
		// (Light)", and with an empty description just "A1".
		if (o.getDescription() != null && !o.getDescription().isEmpty()) {
			t += " (" + o.getDescription() + ")";
		}
		return t;
	}

	@Override
	public Class<? extends MealTypeComplete> getParameterClass() {
		return MealTypeComplete.class;
	}

}
