/*
 * Enum of the four handling cost kinds, mapped to the HandlingCostType entity. Its toString
 * returns the matching Words text instead of the constant name.
 */
package ch.selsalia.pegasus.server.core.dtos.handlingcost;

import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.handlingcost.HandlingCostType")
public enum HandlingCostTypeE {
    FLIGHT,
    PAX,
    ARTICLE,
    PRODUCT;

    @Override
    public String toString() {
        switch (this) {
            case FLIGHT:
                return Words.Flight;
            case PAX:
                return Words.Pax;
            case ARTICLE:
                return Words.Article;
            case PRODUCT:
                return Words.Product;
        }
        // Reached only if the switch matches no constant; every current constant returns earlier.
        return "";
    }
}
