/*
 * Holds one static, typed field descriptor per property of the transport cost type DTO, so other
 * code can name a property by constant instead of by a bare string; the first five repeat the
 * shared identity and deletion fields, and name and description follow.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class TransportCostTypeComplete_ extends DtoModelFactory {

    /**
     * Private so the class is never instantiated; only its static constants are used.
     */
    private TransportCostTypeComplete_() { }

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));
    public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));
    public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));
    public static final DtoField<String> name = field("name", simpleType(String.class));
    public static final DtoField<String> description = field("description", simpleType(String.class));

}
