/*
 * Two-state enum, PLANNED then CREATED, whose toString returns a capitalised label while name()
 * and valueOf keep the upper-case constant names.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.ordering.PurchaseOrderPreviewState")
public enum PurchaseOrderPreviewStateE {
	PLANNED, CREATED;
	
	/**
	 * @see Object#toString()
	 */
	@Override
	public String toString() {
		// Preset so ret is definitely assigned, since a switch statement is not checked for
		// exhaustiveness.
		String ret = "";
		switch (this) {
			case PLANNED:
				ret = "Planned";
				break;
			case CREATED:
				ret = "Created";
				break;
		}
		
		return ret;
	}
}
