/*
 * Builds a one-line label for a stowing list light object, choosing the format by its runtime
 * type. Template variants and templates show a number, the variant name and an optional meal plan
 * suffix. Plain stowing lists show their template number, name and an optional meal plan number,
 * and any other implementation falls back to its name.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.IStowingListLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantLight;

public class StowingListNameConverter implements Converter<IStowingListLight, String> {

	@Override
	public String convert(IStowingListLight o, Node<IStowingListLight> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		} else {
			// The instanceof checks run in this order and the first match wins, so if one of these
			// types extends another, moving a branch changes which format it gets.
			if (o instanceof StowingListTemplateVariantLight) {
				StowingListTemplateVariantLight variant = (StowingListTemplateVariantLight) o;
				String ret = variant.getBase().getNumber() + " - " + variant.getName();
				// The suffix needs both the meal plan wrapper and the meal plan inside it; e.g.
				// base 12, name Summer, meal plan 3 Lunch gives "12 - Summer (MP: 3 - Lunch)".
				if (variant.getMealplan() != null && variant.getMealplan().getMealplan() != null) {
					ret += " (MP: " + variant.getMealplan().getMealplan().getNumber() + " - "
							+ variant.getMealplan().getMealplan().getName() + ")";
				}

				return ret;
			} else if (o instanceof StowingListLight) {
				StowingListLight list = ((StowingListLight) o);
				String ret = ((StowingListLight) o).getTemplateNumber() + " - " + list.getName();
				if (list.getMealPlanNumber() != null) {
					ret += " (MP: " + list.getMealPlanNumber() + ")";
				}

				return ret;
			} else if (o instanceof StowingListTemplateLight) {
				// A template is labelled through its current variant, in the same format as the
				// variant branch above.
				StowingListTemplateVariantLight variant = ((StowingListTemplateLight) o).getCurrentVariant();
				String ret = variant.getBase().getNumber() + " - " + variant.getName();
				if (variant.getMealplan() != null && variant.getMealplan().getMealplan() != null) {
					ret += " (MP: " + variant.getMealplan().getMealplan().getNumber() + " - "
							+ variant.getMealplan().getMealplan().getName() + ")";
				}

				return ret;
			} else {
				return o.getName();
			}
		}
	}

	@Override
	public Class<? extends IStowingListLight> getParameterClass() {
		return IStowingListLight.class;
	}

}
