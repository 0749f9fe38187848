/*
 * Represents a data access right as a transfer object whose sole own state is the link to the data
 * right definition it belongs to, read and replaced through one getter and setter pair.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.access;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightDefinitionComplete;
import ch.selsalia.pegasus.server.dtos.annotations.Bidirectional;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.rightmanagement.access.DataAccessRight")
public class DataAccessRightComplete extends ADTO {

    /**
     * Bidirectional names accessRights as the matching property on the definition side of this
     * link.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    @Bidirectional(target = "accessRights")
    private DataRightDefinitionComplete dataAccessRight;

    public DataRightDefinitionComplete getDataAccessRight() {
        return this.dataAccessRight;
    }

    public void setDataAccessRight(final DataRightDefinitionComplete dataAccessRight) {
        this.dataAccessRight = dataAccessRight;
    }

}
