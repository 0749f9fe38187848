/*
 * Rights on whole records (adding, deleting and restoring), each shown through a localized Words
 * label.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition;

import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.rightmanagement.definition.DataRights")
public enum DataRightsE {

    ADD, DELETE, RESTORE;

    @Override
    public String toString() {
        switch (this) {
        case ADD:
            return Words.Add;

        case DELETE:
            // DELETE shows the Remove label, the same one DataFieldRightsE uses for REMOVE.
            return Words.Remove;

        case RESTORE:
            return Words.Restore;

        default:
            // Falls back to the constant's name for any constant without a case.
            return super.toString();
        }
    }
}
