/*
 * Pairs a data field definition with the level of access granted on it, given as a
 * DataFieldRightsE value. Both are plain references set and read through the getters and setters,
 * and toString is the only method with logic.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.access;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldRightsE;
import ch.selsalia.pegasus.server.dtos.annotations.Bidirectional;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.rightmanagement.access.DataFieldAccessRight")
public class DataFieldAccessRightComplete extends ADTO {

    /**
     * Like the other access rights, the definition is linked back through its accessRights
     * property.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    @Bidirectional(target = "accessRights")
    private DataFieldDefinitionComplete field;

    private DataFieldRightsE            accessRight;

    /**
     * @return the field
     */
    public DataFieldDefinitionComplete getField() {
        return this.field;
    }


    /**
     * @param field the field to set
     */
    public void setField(final DataFieldDefinitionComplete field) {
        this.field = field;
    }


    /**
     * @return the accessRight
     */
    public DataFieldRightsE getAccessRight() {
        return this.accessRight;
    }


    /**
     * @param accessRight the accessRight to set
     */
    public void setAccessRight(final DataFieldRightsE accessRight) {
        this.accessRight = accessRight;
    }


    /**
     * Builds the text from the runtime simple class name, so a subclass shows its own name,
     * followed by a colon and the name of the linked field definition, read by calling getName on
     * field, or null when no field is set.
     */
    @Override
    public String toString() {
        return this.getClass().getSimpleName() + ": " + (this.field == null ? null : this.field.getName());
    }

}
