/*
 * Builds the service group label for two concrete catering service types by passing cabin class,
 * legs and type to MealPlanToolkit. The type parameter lets one converter take any subtype of the
 * abstract catering service, and each branch calls the getters on its own subtype.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.MealPlanToolkit;
import ch.selsalia.pegasus.server.core.dtos.mealplan.ACateringServiceComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleVariantComplete;

public class CateringServiceConverter<T extends ACateringServiceComplete>
		implements Converter<T, String> {

	@Override
	public String convert(T o, Node<T> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}

		if (o instanceof CateringServiceComplete) {
			CateringServiceComplete c = (CateringServiceComplete) o;
			return MealPlanToolkit.createServiceGroupString(c.getCabinClass(),
					c.getLegs(), c.getType());
		} else if (o instanceof CateringServiceScheduleVariantComplete) {
			CateringServiceScheduleVariantComplete c = (CateringServiceScheduleVariantComplete) o;
			return MealPlanToolkit.createServiceGroupString(c.getCabinClass(),
					c.getLegs(), c.getType());
		}
		// Any other subtype gets NULL_RETURN.
		return NULL_RETURN;
	}

	@Override
	@SuppressWarnings("unchecked")
	public Class<? extends T> getParameterClass() {
		// The base class is returned for every T; the cast is unchecked because T is not known at
		// runtime.
		return (Class<? extends T>) ACateringServiceComplete.class;
	}

}
