/*
 * Review states of an imported invoice, each with a capitalised English display label.
 */
package ch.selsalia.pegasus.server.core.dtos.threewaymatch;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.threewaymatch.TWMInvoiceReviewState")
public enum TWMInvoiceReviewStateE {

    NONE,
    UNCHECKED,
    CHECKED;


    @Override
    public String toString() {

        // Every constant has its own case, so the empty-string default is reached only by a
        // constant added without a label.
        switch ( this ) {
            case NONE:
                return "None";
            case UNCHECKED:
                return "Unchecked";
            case CHECKED:
                return "Checked";
            default:
                return "";
        }
    }
}
