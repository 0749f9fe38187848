/*
 * Declares static typed descriptors for DataFieldDefinitionComplete, each created once at class
 * load from a property name and a type description.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

@SuppressWarnings("all")
public final class DataFieldDefinitionComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(java.lang.Long.class));

    public static final DtoField<Long> id = field("id", simpleType(java.lang.Long.class));

    public static final DtoField<java.lang.String> name = field("name", simpleType(java.lang.String.class));

    /**
     * Children are described as a List collection whose element type is this same definition
     * class, matching the recursive subElements property.
     */
    public static final DtoField<List<DataFieldDefinitionComplete>> subElements = field("subElements",
            collectionType(List.class, simpleType(DataFieldDefinitionComplete.class)));

    public static final DtoField<java.lang.Boolean> isList = field("isList", simpleType(java.lang.Boolean.class));

    private DataFieldDefinitionComplete_() {
        // nothing
    }

}
