/*
 * Shows Words.True when a flight's getHasRetailInMotionTransactions or getHasGroTransactions flag
 * is TRUE, otherwise Words.False; a null flight gives NULL_RETURN.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class RetailInMotionHasTransactionsBooleanConverter implements Converter<FlightLight, String> {

	@Override
	public String convert(FlightLight o, Node<FlightLight> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		// Either flag alone is enough. TRUE with null gives Words.True, while null with FALSE
		// gives Words.False, because null counts as not set.
		if (Boolean.TRUE.equals(o.getHasRetailInMotionTransactions()) || Boolean.TRUE.equals(o.getHasGroTransactions())) {
			return Words.True;
		}

		return Words.False;
	}

	@Override
	public Class<? extends FlightLight> getParameterClass() {
		return FlightLight.class;
	}

}
