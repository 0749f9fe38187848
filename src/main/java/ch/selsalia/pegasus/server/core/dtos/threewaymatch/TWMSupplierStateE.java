/*
 * Final state of a supplier's match, either FAILED or COMPLETED, with display text taken from the
 * Words constants.
 */
package ch.selsalia.pegasus.server.core.dtos.threewaymatch;

import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.threewaymatch.TWMSupplierState")
public enum TWMSupplierStateE {

    FAILED,
    COMPLETED;

    @Override
    public String toString() {

        // Both constants have a case, so the empty default is reached only by a constant added
        // without one.
        switch ( this ) {
            case FAILED:
                return Words.Failed;
            case COMPLETED:
                return Words.Completed;
            default:
                return "";
        }
    }

}
