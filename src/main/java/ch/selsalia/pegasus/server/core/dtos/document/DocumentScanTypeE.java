/*
 * Names the three kinds of document scan and gives each a display label.
 */
package ch.selsalia.pegasus.server.core.dtos.document;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.document.DocumentScanType")
public enum DocumentScanTypeE {
    PURCHASE_ORDER, DELIVERY_SLIP, MOVEMENT;


    @Override
            public String toString() {
        switch (this) {
            case PURCHASE_ORDER:
                return "Purchase Order";
            case DELIVERY_SLIP:
                return "Delivery Slip";
            case MOVEMENT:
                return "Movement";
        }
        // Java requires a return after this switch statement; only a constant added without its
        // own case reaches it.
        return "";
    }
}
