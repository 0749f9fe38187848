/*
 * Two output channels for purchase orders, linked by the DTO annotation to an entity type named by
 * a string.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.ordering.PurchaseOrderOutputType")
public enum PurchaseOrderOutputTypeE {

    MAIL, PRINTER;


    @Override
    public String toString() {
        // Both constants have a case, so the empty-string default is reached only if a constant is
        // added without one.
        switch (this) {
            case MAIL:
                return "Mail";
            case PRINTER:
                return "Printer";
            default:
                return "";
        }
    }

}
