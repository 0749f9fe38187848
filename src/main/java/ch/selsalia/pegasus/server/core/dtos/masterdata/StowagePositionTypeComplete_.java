/*
 * Metamodel for StowagePositionTypeComplete with typed handles for the id, client and soft-delete
 * properties, and for the alternatives list, name, code and size.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class StowagePositionTypeComplete_ extends DtoModelFactory {

    private StowagePositionTypeComplete_() { /* Nothing to do here */
    }

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));

    public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));

    public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));

    /**
     * Uses collectionType with List, matching the DTO field, whose elements are alternative
     * configuration DTOs.
     */
    public static final DtoField<List<StowagePositionTypeAlternativeConfigurationComplete>> alternatives = field("alternatives",
            collectionType(List.class, simpleType(StowagePositionTypeAlternativeConfigurationComplete.class)));

    public static final DtoField<String> name = field("name", simpleType(String.class));

    public static final DtoField<String> code = field("code", simpleType(String.class));

    /**
     * The deprecated dimension accessors on the DTO get no handle; size is the only dimension
     * property listed.
     */
    public static final DtoField<Dimension3dComplete> size = field("size", simpleType(Dimension3dComplete.class));
}
