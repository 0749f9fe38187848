/*
 * Maps a time unit to the localized word for hours, milliseconds, minutes, nanoseconds or seconds.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.util.TimeUnitE;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class TimeUnitEConverter implements Converter<TimeUnitE, String> {

	@Override
	public String convert(TimeUnitE o, Node<TimeUnitE> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		TimeUnitE unit = o;
		switch (unit) {
			case HOUR:
				return Words.Hours;
			case MILLISECOND:
				return Words.MilliSeconds;
			case MINUTE:
				return Words.Minutes;
			case NANOSECOND:
				return Words.NanoSeconds;
			case SECOND:

				return Words.Seconds;
			// Any constant not listed above yields NULL_RETURN, as null does.
			default:
				return NULL_RETURN;
		}
	}

	@Override
	public Class<? extends TimeUnitE> getParameterClass() {
		return TimeUnitE.class;
	}

}
