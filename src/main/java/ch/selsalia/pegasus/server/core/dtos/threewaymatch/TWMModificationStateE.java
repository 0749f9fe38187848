/*
 * Modification states running from draft through in progress to accepted, each with an English
 * display label.
 */
package ch.selsalia.pegasus.server.core.dtos.threewaymatch;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.threewaymatch.TWMModificationState")
public enum TWMModificationStateE {

    DRAFT,
    IN_PROGRESS,
    ACCEPTED;


    @Override
    public String toString() {

        // ACCEPTED prints as "Accept", and an unlisted constant would print "n/a", so code that
        // compares toString output must use these exact strings.
        switch ( this ) {
            case DRAFT:
                return "Draft";
            case IN_PROGRESS:
                return "In Progress";
            case ACCEPTED:
                return "Accept";
            default:
                return "n/a";
        }
    }
}
