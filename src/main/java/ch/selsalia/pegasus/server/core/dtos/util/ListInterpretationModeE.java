/*
 * Include-or-exclude mode for lists, which @DTO maps to an entity enum, with labels taken from
 * Words.
 */
package ch.selsalia.pegasus.server.core.dtos.util;

import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.util.ListInterpretationMode")
public enum ListInterpretationModeE {
	INCLUDE,
	EXCLUDE;

	@Override
	public String toString() {
		switch (this) {
			case INCLUDE:
				return Words.Include;
			case EXCLUDE:
				return Words.Exclude;
		}

		// No constant reaches this line; it exists because the switch lacks a default.
		return "";
	}
}
