/*
 * Deletion filter choices mapped to the DeletedState entity, each returning a localized label from
 * Words through its own toString override.
 */
package ch.selsalia.pegasus.server.core.dtos.util;

import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.util.DeletedState")
public enum DeletedStateE {
    /**
     * Constant bodies make each value an anonymous subclass; use getDeclaringClass() to get the
     * enum type.
     */
    ALL {
        @Override
        public String toString() {
            return Words.All;
        }
    },
    NOT_DELETED {
        @Override
        public String toString() {
            return Words.NotDeleted;
        }
    },
    ONLY_DELETED {
        @Override
        public String toString() {
            return Words.Deleted;
        }
    }

}
