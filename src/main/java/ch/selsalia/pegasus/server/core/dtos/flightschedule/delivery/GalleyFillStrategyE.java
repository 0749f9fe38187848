/*
 * Strategy for filling galleys (CAPACITY, EQUALLY or SEQUENTIALLY), mapped to the
 * GalleyFillStrategy entity enum. Its literal labels are identical to those of
 * EquipmentFillStrategyE.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.stowing.GalleyFillStrategy")
public enum GalleyFillStrategyE {
    CAPACITY, EQUALLY, SEQUENTIALLY;

    @Override
    public String toString() {
        switch (this) {
        case CAPACITY:
            return "by Capacity";
        case EQUALLY:
            return "Equaly";
        case SEQUENTIALLY:
            return "Sequentially";
        // Any constant added without its own case makes toString throw IllegalArgumentException.
        default:
            throw new IllegalArgumentException("Unknown ENUM");
        }
    }
}
