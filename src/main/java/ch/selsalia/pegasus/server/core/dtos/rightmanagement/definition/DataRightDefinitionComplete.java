/*
 * Carries one record-level right, held as a DataRightsE value, for mapping onto the data right
 * entity named in the annotation.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.rightmanagement.definition.DataRightDefinition")
public class DataRightDefinitionComplete extends ADTO {

    /**
     * Stays null until setAccessRight is called.
     */
    private DataRightsE accessRight;

    /**
     * @return the accessRight
     */
    public DataRightsE getAccessRight() {
        return this.accessRight;
    }

    /**
     * @param accessRight
     *            the accessRight to set
     */
    public void setAccessRight(DataRightsE accessRight) {
        this.accessRight = accessRight;
    }

}
