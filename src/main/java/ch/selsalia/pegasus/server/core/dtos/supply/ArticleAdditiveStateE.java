/*
 * Lists the approval states of an article additive, each shown with a label from the shared word
 * table.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.basicarticle.ArticleAdditiveState")
public enum ArticleAdditiveStateE {

    NOT_APPROVED,
    APPROVED;

    @Override
    public String toString() {
        switch (this) {
            case NOT_APPROVED:
                return Words.NotApproved;
            case APPROVED:
                return Words.Approved;
            // Unreachable while every constant has a case; a constant added without one would show
            // an empty label.
            default:
                return "";
        }
    }
}
