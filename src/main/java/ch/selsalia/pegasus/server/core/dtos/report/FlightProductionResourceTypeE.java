/*
 * Enumerates four flight-production resource type options, and its toString returns a display
 * label from Words for each constant.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.report.FlightProductionResourceType")
public enum FlightProductionResourceTypeE {
	ALL, ONLY_MAIN_CLASSES, GROUP_NOT_MAIN, GROUP_ALL;

	@Override
	public String toString() {
		// Because toString returns a label instead of the constant name, code needing the
		// identifier must use name(); the default branch returns an empty string only for a
		// constant that has no case here.
		switch (this) {
			case ALL:
				return Words.All;
			case ONLY_MAIN_CLASSES:
				return Words.OnlyMainClasses;
			case GROUP_NOT_MAIN:
				return Words.GroupNotMain;
			case GROUP_ALL:
				return Words.GroupAll;
			default:
				return "";
		}
	}
}
