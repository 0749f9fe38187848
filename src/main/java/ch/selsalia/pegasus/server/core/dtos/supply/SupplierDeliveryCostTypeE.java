/*
 * Three delivery cost kinds, linked by the DTO annotation to an entity enum. Each constant
 * overrides toString to return a text from Words, so displays show that text, while name() still
 * returns NONE, FIX or MINAMOUNT.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.supply.SupplierDeliveryCostType")
public enum SupplierDeliveryCostTypeE {


    NONE {
        @Override
        public String toString() {
            return Words.None;
        }
    },
    FIX {
        @Override
        public String toString() {
            return Words.Fix;
        }
    },
    MINAMOUNT {
        @Override
        public String toString() {
            return Words.MinOrderAmount;
        }
    }


}
