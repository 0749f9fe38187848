/*
 * Enumerates the price modification states that the DTO annotation maps to an entity type, and
 * turns each constant into a localized label from Words.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.masterdata.ArticlePriceModificationState")
public enum ArticlePriceModificationStateE {

    DRAFT, ACCEPTED, UPDATED;

    @Override
    public String toString() {
	// Each of the three constants has a case, so the empty default is reached only by a constant
	// added later without a case.
	switch (this) {
	case DRAFT:
	    return Words.Draft;
	case ACCEPTED:
	    return Words.Accepted;
	case UPDATED:
	    return Words.Updated;

	default:
	    return "";
	}
    }

}
