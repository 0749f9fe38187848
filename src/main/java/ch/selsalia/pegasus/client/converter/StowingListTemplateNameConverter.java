/*
 * Labels a stowing list template as its own number, the name of its current variant and, when that
 * variant has a meal plan, the meal plan's number and name in parentheses.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantLight;

public class StowingListTemplateNameConverter implements Converter<StowingListTemplateLight, String> {
	@Override
	public String convert(StowingListTemplateLight o, Node<StowingListTemplateLight> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		} 
		StowingListTemplateVariantLight variant = o.getCurrentVariant();
		// The number comes from the template itself, not from the variant's base; e.g. 12, Summer
		// and meal plan 3 Lunch give "12 - Summer (MP: 3 - Lunch)".
		String ret = o.getNumber() + " - " + variant.getName();
		if (variant.getMealplan() != null && variant.getMealplan().getMealplan() != null) {
			ret += " (MP: " + variant.getMealplan().getMealplan().getNumber() + " - "
					+ variant.getMealplan().getMealplan().getName() + ")";
		}

		return ret;
	}
	
	@Override
	public Class<StowingListTemplateLight> getParameterClass() {
		return StowingListTemplateLight.class;
	}

}
