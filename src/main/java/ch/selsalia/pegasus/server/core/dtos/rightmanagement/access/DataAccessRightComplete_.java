/*
 * Gives typed metamodel constants for DataAccessRightComplete: the inherited clientOId and id plus
 * dataAccessRight typed as DataRightDefinitionComplete.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.access;

import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightDefinitionComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class DataAccessRightComplete_ extends DtoModelFactory {

    /**
     * The private constructor keeps the class from being instantiated; the property names below
     * are plain strings, so renaming a DTO field is not caught here by the compiler.
     */
    private DataAccessRightComplete_() {
    }

    public static final DtoField<Long>                 clientOId        = field("clientOId",
            simpleType(Long.class));

    public static final DtoField<Long>                 id               = field("id",
            simpleType(Long.class));

    public static final DtoField<DataRightDefinitionComplete> dataAccessRight  = field("dataAccessRight",
            simpleType(DataRightDefinitionComplete.class));

}
