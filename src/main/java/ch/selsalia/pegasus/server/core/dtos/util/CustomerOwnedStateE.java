/*
 * Lists the customer-owned filter choices mapped to the CustomerOwnedState entity; each constant
 * overrides toString with an upper-case label.
 */
package ch.selsalia.pegasus.server.core.dtos.util;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.util.CustomerOwnedState")
public enum CustomerOwnedStateE {
    ALL {
        @Override
        public String toString() {
            // ALL's label matches its constant name, unlike the other two labels.
            return "ALL";
        }
    },
    NOT_CUSTOMER_OWNED {
        @Override
        public String toString() {
            return "ONLY NOT CUSTOMER OWNED";
        }
    },
    ONLY_CUSTOMER_OWNED {
        @Override
        public String toString() {
            return "ONLY CUSTOMER OWNED";
        }
    };

}
