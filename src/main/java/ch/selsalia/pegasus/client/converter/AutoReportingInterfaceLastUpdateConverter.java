/*
 * Produces the Phrase.lastExchangeUpdate text for auto-reporting settings. The send data exchange
 * settings supply the time of the last data transaction, DateTimeConverter from ConverterRegistry
 * formats that time, and Phrase.getPhrase inserts the result into the phrase.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.AutoReportingSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Phrase;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Timestamp;

public class AutoReportingInterfaceLastUpdateConverter implements Converter<AutoReportingSettingsComplete, String> {

	@Override
	public String convert( AutoReportingSettingsComplete o,
			Node<AutoReportingSettingsComplete> currentNode, Object... param ) {

		// Without settings, or without send settings, there is nothing to report, and NULL_RETURN
		// is returned.
		if ( ( o != null ) && ( o.getSendDataExchangeSettings() != null ) ) {

			Timestamp lastReceive = null;
			if ( ( o.getSendDataExchangeSettings() != null )
					&& ( o.getSendDataExchangeSettings().getLastDataTransaction() != null ) ) {
				lastReceive = o.getSendDataExchangeSettings().getLastDataTransaction();
			}
			String t2 = null;
			// When no transaction time is recorded, the phrase is filled with Words.Never instead
			// of a formatted date.
			if ( lastReceive != null ) {
				DateTimeConverter c = ConverterRegistry.getConverter( DateTimeConverter.class );
				t2 = c.convert( lastReceive, null );
			} else {
				t2 = Words.Never;
			}

			// The formatted time, or Words.Never, is passed as the phrase's single argument.
			return Phrase.getPhrase( Phrase.lastExchangeUpdate, new Object[] { t2 } );
		}
		return NULL_RETURN;
	}

	@Override
	public Class<? extends AutoReportingSettingsComplete> getParameterClass() {
		return AutoReportingSettingsComplete.class;
	}

}
