/*
 * Lists three states for a consumption's transaction, mapped by @DTO to the
 * InternalConsumptionState entity, and toString returns the matching display label from Words.
 */
package ch.selsalia.pegasus.server.core.dtos.cantine;

import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.cantine.InternalConsumptionState")
public enum InternalConsumptionStateE {
	NOTHING, PARTLY, COMPLETE;

	@Override
	public String toString() {

		switch (this) {
		case NOTHING:
			return Words.Nothing;
		case PARTLY:
			return Words.Partly;
		case COMPLETE:
			return Words.Complete;
		// Serves as the required return path after the switch; none of the three constants reaches
		// it.
		default:
			return "";
		}
	}
}
