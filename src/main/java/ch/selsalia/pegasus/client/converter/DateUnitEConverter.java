/*
 * Gives each date unit (day, week, month, year) its localized plural label from Words for display;
 * null input returns NULL_RETURN.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.util.DateUnitE;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class DateUnitEConverter implements Converter<DateUnitE, String>{

	@Override
	public String convert(DateUnitE o, Node<DateUnitE> currentNode, Object... param) {
		if(o==null){
			return NULL_RETURN;
		}
		DateUnitE unit = o;
		switch(unit){
			case DAY:
				return Words.Days;
			case MONTH:
				return Words.Months;
			case WEEK:
				return Words.Weeks;
			case YEAR:
				return Words.Years;
		}
		// The switch has no default, so a unit with no case falls through to here and also yields
		// NULL_RETURN.
		return NULL_RETURN;
	}

	@Override
	public Class<? extends DateUnitE> getParameterClass() {
		return DateUnitE.class;
	}

}
