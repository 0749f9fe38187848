/*
 * Lists the kinds of report configuration and maps to the ReportConfigurationType entity. toString
 * returns a localized label from Words instead of the constant name.
 */
package ch.selsalia.pegasus.server.core.dtos.file;

import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.file.ReportConfigurationType")
public enum ReportConfigurationTypeE {
	HIDE_DEFAULT,
	MAX_LABEL_ENTRIES,
	REPLACE_IN_LOCATION;
	
	@Override
	public String toString() {
		switch(this) {
			case HIDE_DEFAULT:
				return Words.HideDefault;
			case MAX_LABEL_ENTRIES:
				return Words.MaxLabelEntries;
			case REPLACE_IN_LOCATION:
				return Words.ReplaceInLocation;
		}
		
		// Not reached while every constant has a case.
		return "";
	}
}
