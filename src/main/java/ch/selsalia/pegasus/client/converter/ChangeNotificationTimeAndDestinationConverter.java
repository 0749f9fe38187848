/*
 * Combines the notification's getStd value, formatted by the registered DayTimeConverter, with its
 * destination airport, separated by a space.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.changenotification.ChangeNotificationLight;

public class ChangeNotificationTimeAndDestinationConverter implements Converter<ChangeNotificationLight, String> {

	@Override
	public String convert(ChangeNotificationLight o, Node<ChangeNotificationLight> currentNode, final Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		DayTimeConverter dayTimeConverter = ConverterRegistry.getConverter(DayTimeConverter.class);
		// The airport is joined in through its string form, so a null airport shows as "null".
		return dayTimeConverter.convert(o.getStd(), null) + " " + o.getDestinationAirport();
	}

	@Override
	public Class<? extends ChangeNotificationLight> getParameterClass() {
		return ChangeNotificationLight.class;
	}

}
