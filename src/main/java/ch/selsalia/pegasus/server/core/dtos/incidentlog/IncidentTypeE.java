/*
 * Lists the three incident types and gives each a capitalised display label through toString.
 */
package ch.selsalia.pegasus.server.core.dtos.incidentlog;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.incidentlog.IncidentType")
public enum IncidentTypeE {

	INTERNAL, EXTERNAL, SUPPLIER;

	@Override
	public String toString() {
		switch (this) {
			case INTERNAL:
				return "Internal";
			case EXTERNAL:
				return "External";
			case SUPPLIER:
				return "Supplier";
			default:
				break;
		}

		// Reached only by a constant with no case above, which then prints as null.
		return null;
	}

}
