/*
 * Labels a stowing list template variant by its meal plan, in order of preference: the linked meal
 * plan formatted by MealPlanConverter, then the stored meal plan name if StringUtil does not call
 * it blank, then NULL_RETURN.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantLight;
import ch.selsalia.pegasus.server.core.util.StringUtil;

public class MealPlanConfigurationConverter implements Converter<StowingListTemplateVariantLight, String> {

	@Override
	public String convert(final StowingListTemplateVariantLight o,
			final Node<StowingListTemplateVariantLight> currentNode, final Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		if (o.getMealplan() != null) {
			// A linked meal plan wins even when a name is also stored.
			if (o.getMealplan().getMealplan() != null) {
				return ConverterRegistry.getConverter(MealPlanConverter.class).convert(o.getMealplan().getMealplan(),
						null);
			}
			if (!StringUtil.isBlank(o.getMealplan().getMealPlanName())) {
				return o.getMealplan().getMealPlanName();
			}
		}
		return NULL_RETURN;
	}

	@Override
	public Class<? extends StowingListTemplateVariantLight> getParameterClass() {
		return StowingListTemplateVariantLight.class;
	}

}
