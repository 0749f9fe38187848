/*
 * Static typed field descriptors for the order delivery window DTO, one per property, each pairing
 * the property name with its Java type through the inherited field and simpleType factory methods.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

@SuppressWarnings("unused")
public final class OrderDeliveryWindowComplete_ extends DtoModelFactory {

    /**
     * Private, so the class holds only static constants and cannot be instantiated from outside.
     */
    private OrderDeliveryWindowComplete_() {
        // meta model class
    }


    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    /**
     * The string passed to field has to match the DTO property name exactly, and the compiler does
     * not check it against the DTO class.
     */
    public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));

    public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));

    public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));

    public static final DtoField<String> description = field("description", simpleType(String.class));

    public static final DtoField<String> value = field("value", simpleType(String.class));

}
