/*
 * Formats a meal plan as number, name and period, with the period rendered by the registered
 * PeriodConverter.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanLight;

public class MealPlanConverter implements Converter<MealPlanLight, String> {

	@Override
	public String convert(final MealPlanLight o, final Node<MealPlanLight> currentNode, final Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		final PeriodConverter c = ConverterRegistry.getConverter(PeriodConverter.class);
		// A plan numbered 12 named Summer gives "12 - Summer (" followed by the period text and
		// ")".
		return o.getNumber() + " - " + o.getName() + " (" + c.convert(o.getPeriod(), null) + ")";
	}

	@Override
	public Class<? extends MealPlanLight> getParameterClass() {
		return MealPlanLight.class;
	}

}
