/*
 * Declares four halal certificate states in the order DRAFT, REQUESTED, RECEIVED, ACCEPTED, which
 * is also their ordinal order.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.basicarticle.ArticleHalalState")
public enum ArticleHalalStateE {

    DRAFT,
    REQUESTED,
    RECEIVED,
    ACCEPTED;

    @Override
    public String toString() {
        switch (this) {
            case DRAFT:
                return Words.Draft;
            // REQUESTED and RECEIVED return fixed English text, while DRAFT and ACCEPTED take
            // their labels from the shared word table.
            case REQUESTED:
                return "Requested";
            case RECEIVED:
                return "Received";
            case ACCEPTED:
                return Words.Accepted;
            default:
                return "";
        }
    }

}
