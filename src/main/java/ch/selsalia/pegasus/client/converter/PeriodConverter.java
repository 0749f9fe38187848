/*
 * Renders a period as "start - end" using the registry's DateConverter. It accepts both
 * PeriodComplete, read through its start and end dates, and TimestampPeriodComplete, read through
 * its start and end times, which is why it takes a plain Object.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TimestampPeriodComplete;

public class PeriodConverter implements Converter<Object, String> {
	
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
				DateConverter dateConverter = ConverterRegistry.getConverter(DateConverter.class);
				// Timestamps also go through DateConverter, so only what that converter prints of
				// them appears. PeriodDateTimeConverter uses TimestampConverter at this point
				// instead.
				String t = dateConverter.convert(d.getStartTime(), null);
				t += " - ";
				t += dateConverter.convert(d.getEndTime(), null);
				return t;
			}
		}
		// An input of any other type falls through to NULL_RETURN rather than throwing.
		return NULL_RETURN;
	}
	
	@Override
	public Class<?> getParameterClass() {
		return null;
	}
	
}
