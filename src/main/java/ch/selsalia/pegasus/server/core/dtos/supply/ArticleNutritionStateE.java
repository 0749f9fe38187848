/*
 * Approval states of an article nutrition entry, labelled from the shared word table with the same
 * words the additive states use.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.basicarticle.ArticleNutritionState")
public enum ArticleNutritionStateE {

    NOT_APPROVED,
    APPROVED;

    @Override
    public String toString() {
        switch (this) {
            case NOT_APPROVED:
                return Words.NotApproved;
            case APPROVED:
                return Words.Approved;
            // Unreachable unless a constant is added without a case.
            default:
                return "";
        }
    }
}
