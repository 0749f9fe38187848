/*
 * Kinds of store, each shown through a localized label from Words in toString.
 */
package ch.selsalia.pegasus.server.core.dtos.store;

import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target="ch.selsalia.pegasus.server.core.entities.store.StoreType")
public enum StoreTypeE {
    NORMAL, CIRCULATION, CONSUMPTION, WASTE_WITHOUT_CONSUMPTION, IRREGULARITY, WASTE_WITH_CONSUMPTION;

    @Override
    public String toString() {

        switch (this) {
            case NORMAL:
                return Words.Normal;
            case CIRCULATION:
                return Words.Circulation;
            case CONSUMPTION:
                return Words.Consumption;
            case WASTE_WITHOUT_CONSUMPTION:
                return Words.Waste;
            case IRREGULARITY:
                return Words.Irregularity;
            case WASTE_WITH_CONSUMPTION:
                return Words.WasteWithConsumption;
            // Every constant has a case above, so no current constant reaches this branch.
            default:
        }

        // Empty label for any constant that no case covers.
        return "";
    }
}
