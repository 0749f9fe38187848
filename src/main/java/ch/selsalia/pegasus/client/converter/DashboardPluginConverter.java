/*
 * Labels a dashboard plugin as its number and name joined by " - ", so number 3 and name Sales
 * give "3 - Sales"; null input gives NULL_RETURN.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.dashboard.DashboardPluginLight;

public class DashboardPluginConverter implements Converter<DashboardPluginLight, String> {

	@Override
	public String convert(DashboardPluginLight o, Node<DashboardPluginLight> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		return o.getNumber() + " - " + o.getName();
	}

	@Override
	public Class<? extends DashboardPluginLight> getParameterClass() {
		return DashboardPluginLight.class;
	}

}
