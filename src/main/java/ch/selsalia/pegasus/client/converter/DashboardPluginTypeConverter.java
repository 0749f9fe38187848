/*
 * Turns each dashboard plugin type into a fixed English title for display. Unlike the enum
 * converters here that read their labels from Words, these titles are literal strings and are not
 * localized. A null type returns NULL_RETURN.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.dashboard.DashboardPluginTypeE;

public class DashboardPluginTypeConverter implements Converter<DashboardPluginTypeE, String> {

	@Override
	public String convert(DashboardPluginTypeE o, Node<DashboardPluginTypeE> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		switch (o) {
			case CATERED_PAX:
				return "Catered Pax";
			case DELIVERED_PRODUCT:
				return "Delivered Product";
			case CURRENT_STOCK_VALUE:
				return "Current Stock Value";
			case CUSTOMER_PRODUCT_ANALYSIS:
				return "Customer Product Analysis";
			case TOP_10_OPEN_PURCHASE_ANALYSIS:
				return "Top 10 Open Purchase Analysis";
			case OPEN_PURCHASE_ORDER_ANALYSIS:
				return "Open Purchase Order Analysis";
			case OPEN_REQUISITION_ORDER_ANALYSIS:
				return "Open Requisition Order Analysis";
			case DELIVERED_PRODUCT_ANALYSIS:
				return "Delivered Product Analysis";
			case TOP_10_DELIVERED_PRODUCT_ANALYSIS:
				return "Top 10 Delivered Product Analysis";
			case MAN_HOUR_ANALYSIS:
				return "Man Hour Analysis";
			case DELIVERY_DELIVERED_PRODUCT_ANALYSIS:
				return "Delivery Delivered Product Analysis";
			case DELIVERY_TOUR_ANALYSIS:
				return "Delivery Tour Analysis";
			case TOP_10_DELIVERIES:
				return "Top 10 Deliveries";
			// Constants with no case here, such as ones added to the enum later, are shown as
			// NULL_RETURN.
			default:
				return NULL_RETURN;
		}
	}

	@Override
	public Class<? extends DashboardPluginTypeE> getParameterClass() {
		return DashboardPluginTypeE.class;
	}

}
