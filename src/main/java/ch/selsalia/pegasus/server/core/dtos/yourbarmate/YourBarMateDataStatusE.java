/*
 * Enum of two data statuses, tied by the DTO annotation to an entity type; toString returns
 * upper-case labels, Requested giving REQUESTED.
 */
package ch.selsalia.pegasus.server.core.dtos.yourbarmate;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.yourbarmate.YourBarMateDataStatus")
public enum YourBarMateDataStatusE {
	Requested, Cancelled;

	@Override
	public String toString() {
		// The default branch returns an empty string and is reached only by a constant added
		// without its own case.
		switch (this) {
			case Requested:
				return "REQUESTED";
			case Cancelled:
				return "CANCELLED";
			default:
				return "";
		}
	}
}
