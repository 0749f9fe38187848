/*
 * Lists the seal check states and maps each one to display text taken from Words.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing;

import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.stowing.SealCheck")
public enum SealCheckE {
	UNCHECKED,
	PASSED,
	FAILED,
	PLACED,
	PREDEFINED,
	NOT_SEALED,
	UNKNOWN;
	
	/**
	 * All seven constants have a case, so the empty-string default returns only for a constant
	 * added later without one; valueOf still expects the constant identifiers, not this text.
	 */
	@Override
    public String toString() {
	    switch(this) {
            case FAILED:
                return Words.Failed;
            case NOT_SEALED:
                return Words.NotSealed;
            case PASSED:
                return Words.Passed;
            case PLACED:
                return Words.Placed;
            case PREDEFINED:
                return Words.Predefined;
            case UNCHECKED:
                return Words.Unchecked;
            case UNKNOWN:
                return Words.Unknown;
            default:
                return "";
	    }
    }
}
