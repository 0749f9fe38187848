/*
 * Static descriptors for the Sage account type properties: the ids, the deletion fields, a code, a
 * Boolean income flag and a name. They are created once when the class loads, through the
 * inherited DtoModelFactory helpers.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class SageAccountTypeComplete_ extends DtoModelFactory {

    private SageAccountTypeComplete_() {
    }

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(java.lang.Long.class));
    public static final DtoField<Long> id = field("id", simpleType(java.lang.Long.class));
    public static final DtoField<java.sql.Timestamp> deleteTime = field("deleteTime", simpleType(java.sql.Timestamp.class));
    public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));
    public static final DtoField<java.lang.Boolean> isDeleted = field("isDeleted", simpleType(java.lang.Boolean.class));
    public static final DtoField<java.lang.String> code = field("code", simpleType(java.lang.String.class));
    /**
     * A Boolean wrapper type, so the flag can be null as well as true or false.
     */
    public static final DtoField<java.lang.Boolean> income = field("income", simpleType(java.lang.Boolean.class));
    public static final DtoField<java.lang.String> name = field("name", simpleType(java.lang.String.class));
}
