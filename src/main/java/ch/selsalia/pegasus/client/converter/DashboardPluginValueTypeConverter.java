/*
 * Gives each dashboard plugin value type a fixed English label (fix value, time series or list);
 * null input returns NULL_RETURN.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.dashboard.DashboardPluginValueTypeE;

public class DashboardPluginValueTypeConverter implements Converter<DashboardPluginValueTypeE, String> {

	@Override
	public String convert(DashboardPluginValueTypeE o, Node<DashboardPluginValueTypeE> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		switch (o) {
			case FIX_VALUE:
				return "Fix Value";
			case TIME_SERIES:
				return "Time Series";
			case LIST:
				return "List";
			// Any value type not listed above falls back to NULL_RETURN.
			default:
				return NULL_RETURN;
		}
	}

	@Override
	public Class<? extends DashboardPluginValueTypeE> getParameterClass() {
		return DashboardPluginValueTypeE.class;
	}

}
