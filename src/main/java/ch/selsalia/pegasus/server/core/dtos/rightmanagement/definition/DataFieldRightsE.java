/*
 * Lists the rights that can be granted on a data field, mirrors the entity enum named in the
 * annotation and maps each constant to a localized label from Words.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition;

import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.rightmanagement.definition.DataFieldRights")
public enum DataFieldRightsE {

    READ, WRITE, ADD, REMOVE, CHANGEORDER;

    @Override
    public String toString() {
        switch (this) {
        case READ:
            return Words.Read;

        case WRITE:
            return Words.Write;

        case ADD:
            return Words.Add;

        case REMOVE:
            return Words.Remove;

        case CHANGEORDER:
            return Words.Changeorder;
        default:
            break;
        }
        // Reached only if a constant has no case above, in which case the label is an empty
        // string.
        return "";
    }

}
