/*
 * Metamodel constants for the supplier certification type DTO, covering id, client and the
 * soft-delete fields, plus a name and a second String property.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class SupplierCertificationTypeComplete_ extends DtoModelFactory {

    private SupplierCertificationTypeComplete_() { /* Nothing to do here */
    }

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    /**
     * deleteTime, deleteUser and isDeleted together describe soft-delete state, as in the other
     * master-data metamodels in this package.
     */
    public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));

    public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));

    public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));

    public static final DtoField<String> name = field("name", simpleType(String.class));

    public static final DtoField<String> decription = field("decription", simpleType(String.class));
}
