/*
 * Lists the modification states that the DTO annotation maps onto an entity type, and shows each
 * as a localized label taken from Words.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.masterdata.ArticleModificationState")
public enum ArticleModificationStateE {

    DUMMY, DRAFT, ACCEPTED;

    @Override
    public String toString() {
	// Every constant has its own case, so the default branch is reached only if a constant is
	// added without one.
	switch (this) {
	case DUMMY:
	    return Words.Dummy;
	case DRAFT:
	    return Words.Draft;
	case ACCEPTED:
	    return Words.Accepted;

	default:
	    return "";
	}
    }

}
