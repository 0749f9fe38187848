/*
 * Formats an order position transaction as "user @ date-time" text, using the UserConverter and
 * DateTimeConverter from the ConverterRegistry for the two parts.
 */
package ch.selsalia.pegasus.client.gui.modules.requisitionorder.manager.details.utils;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.UserConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.OrderPositionTransactionComplete;

public class UserAndDateTimeConverter implements
		Converter<OrderPositionTransactionComplete, String> {

	@Override
	public String
			convert(OrderPositionTransactionComplete transaction,
			Node<OrderPositionTransactionComplete> currentNode, Object... param) {
		// A null transaction returns NULL_RETURN without touching the registry.
		if (transaction == null) {
			return NULL_RETURN;
		}

		UserConverter userConverter =
				ConverterRegistry.getConverter(UserConverter.class);
		DateTimeConverter dateTimeConverter =
				ConverterRegistry.getConverter(DateTimeConverter.class);

		// Both converters get null as their node, so they format the raw user and date values
		// alone.
		String text = userConverter.convert(transaction.getUser(), null);
		text += " @ " + dateTimeConverter.convert(transaction.getDate(), null);

		return text;
	}

	@Override
	public Class<? extends OrderPositionTransactionComplete> getParameterClass() {
		// Reports the transaction DTO class as the type this converter accepts.
		return OrderPositionTransactionComplete.class;
	}

}
