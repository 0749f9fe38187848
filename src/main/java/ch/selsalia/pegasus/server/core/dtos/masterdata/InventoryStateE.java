/*
 * Enumerates the four inventory states, in order from PLANNED to APPROVED, and displays each one
 * through a Words constant.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.masterdata.InventoryState")
public enum InventoryStateE {
	PLANNED, STARTED, COUNTED, APPROVED;

	@Override
	public String toString() {
		switch (this) {
		case PLANNED: {
			return Words.Planned;
		}
		case STARTED: {
			return Words.Started;
		}
		case COUNTED: {
			return Words.Counted;
		}
		case APPROVED: {
			return Words.Approved;
		}
		}
		// Reached only if a constant has no case above; all four are covered.
		return "";
	}
}
