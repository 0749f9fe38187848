/*
 * Static typed field descriptors for the vendor type DTO: the shared identity and deletion fields,
 * then its code and description strings.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class VendorTypeComplete_ extends DtoModelFactory {

    /**
     * Private constructor keeps this constants-only class from being instantiated.
     */
    private VendorTypeComplete_() { }

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));
    public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));
    public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));
    /**
     * Unlike the transport cost type, this DTO has a code in place of a name.
     */
    public static final DtoField<String> code = field("code", simpleType(String.class));
    public static final DtoField<String> description = field("description", simpleType(String.class));

}
