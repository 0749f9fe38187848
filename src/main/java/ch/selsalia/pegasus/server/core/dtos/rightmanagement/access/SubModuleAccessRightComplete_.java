/*
 * Holds static typed descriptors for the fields of SubModuleAccessRightComplete, pairing each
 * property name with its type.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.access;

import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

@SuppressWarnings("all")
public final class SubModuleAccessRightComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(java.lang.Long.class));

    public static final DtoField<Long> id = field("id", simpleType(java.lang.Long.class));

    /**
     * The name string matches the module field declared in SubModuleAccessRightComplete, and the
     * type is the full sub-module definition.
     */
    public static final DtoField<SubModuleDefinitionComplete> module = field("module",
            simpleType(SubModuleDefinitionComplete.class));

    private SubModuleAccessRightComplete_() {
        // nothing
    }

}
