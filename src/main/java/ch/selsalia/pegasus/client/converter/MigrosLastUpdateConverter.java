/*
 * Builds the last update sentence for retail exchange settings: one transaction time is picked
 * from the SFTP exchange settings, formatted by the registered DateTimeConverter or replaced by
 * the Never word, and placed into the lastRetailInMotionUpdate phrase.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.SFTPDataExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Phrase;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Timestamp;
import java.util.Iterator;

public class MigrosLastUpdateConverter implements Converter<MigrosSettingsComplete, String> {

	@Override
	public String convert(final MigrosSettingsComplete o, final Node<MigrosSettingsComplete> currentNode,
			final Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		Timestamp lastReceive = null;
		// keeps the earliest transaction time of all exchange settings
		for (final Iterator<SFTPDataExchangeSettingsComplete> it = o.getDataExchangeSettings().iterator(); it
				.hasNext();) {
			final SFTPDataExchangeSettingsComplete sftpDataExchangeSettingsComplete = it.next();
			// A setting that has never exchanged has a null transaction time and is skipped; an
			// equal time keeps the earlier copy.
			if (sftpDataExchangeSettingsComplete.getLastDataTransaction() == null) {
				continue;
			}
			// after() on the kept time replaces it only when the new time is strictly earlier;
			// times 10:00 and 09:30 leave 09:30.
			if (lastReceive == null || lastReceive.after(sftpDataExchangeSettingsComplete.getLastDataTransaction())) {
				// A new Timestamp is built from getTime, so the kept value is a separate object
				// holding millisecond precision.
				lastReceive = new Timestamp(sftpDataExchangeSettingsComplete.getLastDataTransaction().getTime());
			}
		}
		String t2;
		if (lastReceive != null) {
			final DateTimeConverter c = ConverterRegistry.getConverter(DateTimeConverter.class);
			t2 = c.convert(lastReceive, null);
		} else {
			t2 = Words.Never;
		}
		// The Never word is inserted when every setting has a null time or the settings list is
		// empty.
		return Phrase.getPhrase(Phrase.lastRetailInMotionUpdate, t2);
	}

	@Override
	public Class<? extends MigrosSettingsComplete> getParameterClass() {
		return MigrosSettingsComplete.class;
	}

}
