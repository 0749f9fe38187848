/*
 * Describes each property of ModuleAccessRightComplete as a typed DtoField constant, built once
 * when the class is initialised. The inherited helpers take a property name and a type descriptor,
 * and each name must match the DTO's field name exactly.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.access;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class ModuleAccessRightComplete_ extends DtoModelFactory {

    private ModuleAccessRightComplete_() {
    }

    public static final DtoField<java.lang.Long> clientOId = field("clientOId", simpleType(java.lang.Long.class));
    public static final DtoField<java.lang.Long> id = field("id", simpleType(java.lang.Long.class));

    public static final DtoField<ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete> module = field("module", simpleType(ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete.class));

    /**
     * List properties use collectionType(List.class, ...) wrapped around the element's simpleType,
     * so the descriptor records both the list type and the element class.
     */
    public static final DtoField<java.util.List<ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.SubModuleAccessRightComplete>> subModules = field("subModules", collectionType(List.class, simpleType(ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.SubModuleAccessRightComplete.class)));

    public static final DtoField<java.util.List<ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.DataAccessRightComplete>> accessRights = field("accessRights", collectionType(List.class, simpleType(ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.DataAccessRightComplete.class)));

    public static final DtoField<java.util.List<ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.DataFieldAccessRightComplete>> fieldAccessRights = field("fieldAccessRights", collectionType(List.class, simpleType(ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.DataFieldAccessRightComplete.class)));

    public static final DtoField<java.util.List<ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.FilterAccessRightComplete>> filters = field("filters", collectionType(List.class, simpleType(ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.FilterAccessRightComplete.class)));

    /**
     * preferredSubModule holds a single value, so it uses a plain simpleType of the same class as
     * the subModules elements.
     */
    public static final DtoField<ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.SubModuleAccessRightComplete> preferredSubModule = field("preferredSubModule", simpleType(ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.SubModuleAccessRightComplete.class));

}
