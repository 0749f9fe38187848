/*
 * Links an access right to a default filter definition, holding that definition as its only own
 * field with a plain getter and setter.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.access;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DefaultFilterDefinitionComplete;
import ch.selsalia.pegasus.server.dtos.annotations.Bidirectional;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.rightmanagement.access.FilterAccessRight")
public class FilterAccessRightComplete extends ADTO {

    /**
     * The filter is tied back to the definition's accessRights property, the same pairing the data
     * and field access rights use.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    @Bidirectional(target = "accessRights")
    private DefaultFilterDefinitionComplete filter;

    public DefaultFilterDefinitionComplete getFilter() {
        return this.filter;
    }

    public void setFilter(final DefaultFilterDefinitionComplete filter) {
        this.filter = filter;
    }

}
