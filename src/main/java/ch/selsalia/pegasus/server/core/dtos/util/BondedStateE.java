/*
 * Lists the bonded filter choices mapped to the BondedState entity, and gives each a display label
 * through its own toString override.
 */
package ch.selsalia.pegasus.server.core.dtos.util;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.util.BondedState")
public enum BondedStateE {
    /**
     * Each constant has a body, so each is an anonymous subclass; compare constants, not
     * getClass().
     */
    ALL {
        @Override
        public String toString() {
            return "All";
        }
    },
    NOT_BONDED {
        @Override
        public String toString() {
            return "Not Bonded";
        }
    },
    ONLY_BONDED {
        @Override
        public String toString() {
            return "Bonded";
        }
    };

}
