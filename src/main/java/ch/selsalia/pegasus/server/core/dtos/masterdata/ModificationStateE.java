/*
 * A two-state flag, draft or accepted, mapped to ModificationState, whose toString returns the
 * matching word from Words for display.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.masterdata.ModificationState")
public enum ModificationStateE {
	DRAFT, ACCEPTED;

	@Override
	public String toString() {
		switch (this) {
			case DRAFT:
				return Words.Draft;
			case ACCEPTED:
				return Words.Accepted;
			default:
				return "";
		}
	}

}
