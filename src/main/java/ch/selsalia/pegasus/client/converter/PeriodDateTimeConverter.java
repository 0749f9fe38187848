/*
 * Renders a period as "start - end" for either of two period types. PeriodComplete dates go
 * through DateConverter, while TimestampPeriodComplete times go through TimestampConverter.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TimestampPeriodComplete;

public class PeriodDateTimeConverter implements Converter<Object, String> {

	@Override
	public String convert(Object o, Node<Object> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}

		if (o instanceof PeriodComplete) {
			PeriodComplete d = (PeriodComplete) o;
			if (d != null) {
				DateConverter dateConverter = ConverterRegistry.getConverter(DateConverter.class);
				String t = dateConverter.convert(d.getStartDate(), null);
				t += " - ";
				t += dateConverter.convert(d.getEndDate(), null);
				return t;
			}
		} else if (o instanceof TimestampPeriodComplete) {
			TimestampPeriodComplete d = (TimestampPeriodComplete) o;
			if (d != null) {
				// Using TimestampConverter here is what sets this class apart from
				// PeriodConverter, which formats the same timestamp periods with DateConverter.
				TimestampConverter dateConverter = ConverterRegistry.getConverter(TimestampConverter.class);
				String t = (String) dateConverter.convert(d.getStartTime(), null);
				t += " - ";
				t += (String) dateConverter.convert(d.getEndTime(), null);
				return t;
			}
		}
		// An input of any other type gives NULL_RETURN, the same result as for null.
		return NULL_RETURN;
	}

	@Override
	public Class<?> getParameterClass() {
		return null;
	}
}
