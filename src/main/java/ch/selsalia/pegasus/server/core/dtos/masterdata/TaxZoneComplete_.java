/*
 * Metamodel constants for the tax zone DTO: typed handles for id and client, the three soft-delete
 * properties, and a name and a code, all built once when the class loads.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class TaxZoneComplete_ extends DtoModelFactory {

    private TaxZoneComplete_() { /* Nothing to do here */
    }

    /**
     * clientOId and id both use Long, the same boxed id type as every metamodel in this package.
     */
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));

    public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));

    public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));

    public static final DtoField<String> name = field("name", simpleType(String.class));

    public static final DtoField<String> code = field("code", simpleType(String.class));
}
