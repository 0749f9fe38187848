/*
 * Chooses the right converter for a date-or-time value by its runtime type and hands the value to
 * the matching converter from the ConverterRegistry.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;

import java.sql.Date;
import java.sql.Time;

@SuppressWarnings({ "rawtypes", "unchecked" })
public class DateAndTimeConverter implements Converter {

	@Override
	public Object convert(Object o, Node currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		} else if (o instanceof Date) {
			DateConverter converter = ConverterRegistry.getConverter(DateConverter.class);
			return converter.convert(o, currentNode);
		} else if (o instanceof Time) {
			DayTimeConverter converter = ConverterRegistry.getConverter(DayTimeConverter.class);
			return converter.convert(o, currentNode);
		}
		// Types other than Date and Time produce null, which differs from the NULL_RETURN given
		// for null input.
		return null;
	}

	@Override
	public Class getParameterClass() {
		return null;
	}

}
