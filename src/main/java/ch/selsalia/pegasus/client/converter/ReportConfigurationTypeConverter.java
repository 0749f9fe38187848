/*
 * Maps each ReportConfigurationTypeE value to a display text from Words, with three values having
 * their own entry.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.file.ReportConfigurationTypeE;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class ReportConfigurationTypeConverter implements Converter<ReportConfigurationTypeE, String> {

	@Override
	public String convert(ReportConfigurationTypeE o, Node<ReportConfigurationTypeE> currentNode, Object... param) {
		if (o == null) {
			return Converter.NULL_RETURN;
		}
		switch (o) {
			case HIDE_DEFAULT:
				return Words.HideDefault;
			case MAX_LABEL_ENTRIES:
				return Words.LabelEntries;
			case REPLACE_IN_LOCATION:
				return Words.ShowReportPerLocation;
			// Any other value, including constants added to the enum later, yields
			// Converter.NULL_RETURN instead of a label, so it shows like a null input.
			default:
				return Converter.NULL_RETURN;
		}
	}

	@Override
	public Class<? extends ReportConfigurationTypeE> getParameterClass() {
		return ReportConfigurationTypeE.class;
	}

}
