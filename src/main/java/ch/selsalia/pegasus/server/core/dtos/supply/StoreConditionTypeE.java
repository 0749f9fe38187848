/*
 * Eight kinds of store condition, whose toString yields a display text from Words instead of the
 * constant name.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.basicarticle.StoreConditionType")
public enum StoreConditionTypeE {
    PURCHASE_CHECKIN,
    REQUISITION_CHECKIN,
    FLIGHT_AUTOSTOCK,
    RETURNS_COUNT_CHECKIN,
    WASTE_CHECKIN,
    REQUISITION_DELIVER,
    PURCHASE_CHECKIN_REDIRECT,
    FAVOURITE_INVENTORY_STORE;

    /**
     * Maps each constant to the matching Words entry; for example, WASTE_CHECKIN gives
     * Words.WasteCheckin. Every current constant has a case, so the empty string after the switch
     * is reached only by a constant added without one. Code that needs the constant name must use
     * name().
     */
    @Override
    public String toString() {
        switch (this) {
            case PURCHASE_CHECKIN:
                return Words.PurchaseCheckin;
            case REQUISITION_CHECKIN:
                return Words.RequisitionCheckin;
            case FLIGHT_AUTOSTOCK:
                return Words.FlightAutostock;
            case RETURNS_COUNT_CHECKIN:
                return Words.ReturnsCountCheckin;
            case WASTE_CHECKIN:
                return Words.WasteCheckin;
            case REQUISITION_DELIVER:
                return Words.RequisitionDeliver;
            case PURCHASE_CHECKIN_REDIRECT:
                return Words.PurchaseCheckinRedirect;
            case FAVOURITE_INVENTORY_STORE:
                return Words.FavouriteInventoryStore;
            default:
        }
        return "";
    }
}
