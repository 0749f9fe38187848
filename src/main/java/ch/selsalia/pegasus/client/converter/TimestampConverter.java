/*
 * Formats a java.sql.Timestamp as its date text and its time-of-day text joined by a space, each
 * produced by a converter from the registry with the same node.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;

import java.sql.Timestamp;

public class TimestampConverter implements Converter {

	@SuppressWarnings("unchecked")
	@Override
	public Object convert(Object o, Node currentNode, Object... param) {

		if (o == null) {
			return NULL_RETURN;
		}

		// A non-null value that is not a Timestamp keeps this "n/a" text, while null gives
		// NULL_RETURN.
		String ret = "n/a";
		if (o instanceof Timestamp) {
			DateConverter dateConverter = ConverterRegistry.getConverter(DateConverter.class);
			ret = dateConverter.convert(o, currentNode);

			DayTimeConverter dayTimeConverter = ConverterRegistry.getConverter(DayTimeConverter.class);
			ret += " " + dayTimeConverter.convert(o, currentNode);

		}
		return ret;
	}

	@Override
	public Class getParameterClass() {
		return null;
	}

}
