/*
 * Builds the localized spend-cube update line from the SFTP data-exchange settings held by the
 * given spend-cube settings. It scans their last transaction times and formats the chosen one with
 * the registry's DateTimeConverter. When no time is set it uses the Never word instead, and the
 * text is then inserted into the lastRetailInMotionUpdate phrase.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.SFTPDataExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.spendcube.SpendCubeSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Phrase;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Timestamp;

public class SpendCubeLastUpdateConverter implements Converter<SpendCubeSettingsComplete, String> {

	@Override
	public String convert(SpendCubeSettingsComplete o, Node<SpendCubeSettingsComplete> currentNode, Object... params) {
		if (o == null) {
			return NULL_RETURN;
		}

		Timestamp lastReceive = null;
		for (SFTPDataExchangeSettingsComplete sftpDataExchangeSettingsComplete : o.getDataExchangeSettings()) {
			if (sftpDataExchangeSettingsComplete.getLastDataTransaction() != null) {
				// The kept value is replaced whenever it is later than the candidate, so the loop
				// ends with the earliest non-null transaction time; for times 10:00 and 08:00 it
				// keeps 08:00.
				if (lastReceive == null || lastReceive.after(sftpDataExchangeSettingsComplete.getLastDataTransaction())) {
					// A new Timestamp with the same millisecond time is stored, not the settings'
					// own object.
					lastReceive = new Timestamp(sftpDataExchangeSettingsComplete.getLastDataTransaction().getTime());
				}
			}
		}

		String lastUpdateText;
		if (lastReceive != null) {
			DateTimeConverter c = ConverterRegistry.getConverter(DateTimeConverter.class);
			lastUpdateText = c.convert(lastReceive, null);
		} else {
			lastUpdateText = Words.Never;
		}

		return Phrase.getPhrase(Phrase.lastRetailInMotionUpdate, lastUpdateText);

	}

	@Override
	public Class<? extends SpendCubeSettingsComplete> getParameterClass() {
		return SpendCubeSettingsComplete.class;
	}

}
