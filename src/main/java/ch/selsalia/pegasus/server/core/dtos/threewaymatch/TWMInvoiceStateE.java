/*
 * Match outcome states stored in TWMInvoiceImportComplete.state, from no supplier found through
 * value difference to accepted or cancelled, each printed as a fixed lowercase English label.
 */
package ch.selsalia.pegasus.server.core.dtos.threewaymatch;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.threewaymatch.TWMInvoiceState")
public enum TWMInvoiceStateE {

    NO_SUPPLIER_MATCHED,
    NO_ORDER,
    VALUE_DIFFERENCE,
    ACCEPT,
    CANCELLED;

    @Override
    public String toString() {

        // Labels are literals here, not looked up through Words as in TWMSupplierStateE; every
        // constant has a case, so the empty default applies only to a constant added without one.
        switch ( this ) {
            case NO_SUPPLIER_MATCHED:
                return "no supplier mached";
            case NO_ORDER:
                return "no order";
            case VALUE_DIFFERENCE:
                return "value difference";
            case ACCEPT:
                return "accepted";
            case CANCELLED:
                return "cancelled";
            default:
                return "";
        }
    }
}
