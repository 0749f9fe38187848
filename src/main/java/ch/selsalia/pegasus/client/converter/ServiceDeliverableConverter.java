/*
 * Renders a service deliverable as the service-group text built by MealPlanToolkit from the cabin
 * class, legs and catering type of the service that contains its loading group. A null
 * deliverable, or a loading group with no containing service, yields the interface's NULL_RETURN
 * value instead.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.MealPlanToolkit;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.ServiceDeliverableComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceTypeComplete;

public class ServiceDeliverableConverter implements Converter<ServiceDeliverableComplete, String> {

	/**
	 * The node and the extra params are not used; the result depends only on the deliverable.
	 */
	@Override
	public String convert(ServiceDeliverableComplete o, Node<ServiceDeliverableComplete> currentNode,
			Object... params) {
		if (o == null) {
			return NULL_RETURN;
		}
		if (o.getLoadingGroup().getContainingService() == null) {
			return NULL_RETURN;
		}
		CabinClassComplete cc = o.getLoadingGroup().getContainingService().getCabinClass();
		CateringServiceTypeComplete type = o.getLoadingGroup().getContainingService().getType();
		return MealPlanToolkit.createServiceGroupString(cc, o.getLoadingGroup().getContainingService().getLegs(),
				type);
	}

	@Override
	public Class<? extends ServiceDeliverableComplete> getParameterClass() {
		return ServiceDeliverableComplete.class;
	}

}
