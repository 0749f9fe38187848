/*
 * Holds typed metamodel constants for DataFieldAccessRightComplete, one per property: the
 * inherited clientOId and id, the field definition link and the DataFieldRightsE access level.
 * Each constant comes from the inherited field helper, given the property name and a simpleType of
 * its class.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.access;

import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldRightsE;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class DataFieldAccessRightComplete_ extends DtoModelFactory {

    /**
     * Private so no instances exist.
     */
    private DataFieldAccessRightComplete_() {
    }

    public static final DtoField<Long>                      clientOId           = field("clientOId",
            simpleType(Long.class));

    public static final DtoField<Long>                      id                  = field("id",
            simpleType(Long.class));

    public static final DtoField<DataFieldDefinitionComplete>     field               = field("field",
            simpleType(DataFieldDefinitionComplete.class));

    public static final DtoField<DataFieldRightsE>          accessRight         = field("accessRight",
            simpleType(DataFieldRightsE.class));

}
