/*
 * Typed static descriptors for UserLight's properties, used to name a field by constant; the
 * identity and deletion fields also found in UserReference_ come first, then the DTO's own fields
 * in declaration order.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class UserLight_ extends DtoModelFactory {

    private UserLight_() { }

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));
    /**
     * Typed as UserReference, the same type the UserLight DTO extends.
     */
    public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));
    public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));
    /**
     * Named userName as in the DTO, not username as on the entity.
     */
    public static final DtoField<String> userName = field("userName", simpleType(String.class));
    public static final DtoField<ContactComplete> contact = field("contact", simpleType(ContactComplete.class));
    public static final DtoField<Boolean> showNewestVariant = field("showNewestVariant", simpleType(Boolean.class));
    /**
     * The only collection descriptor here: collectionType wraps the UserLight element type in
     * List, where every other descriptor uses simpleType.
     */
    public static final DtoField<List<UserLight>> topRoles = field("topRoles", collectionType(List.class, simpleType(UserLight.class)));
    public static final DtoField<Boolean> isUserRole = field("isUserRole", simpleType(Boolean.class));
    public static final DtoField<CustomerLight> associatedCustomer = field("associatedCustomer", simpleType(CustomerLight.class));
    public static final DtoField<Boolean> restaurantUser = field("restaurantUser", simpleType(Boolean.class));
    public static final DtoField<Boolean> mobileUser = field("mobileUser", simpleType(Boolean.class));
    public static final DtoField<Boolean> driverUser = field("driverUser", simpleType(Boolean.class));
    public static final DtoField<Boolean> systemUser = field("systemUser", simpleType(Boolean.class));
    public static final DtoField<Boolean> knifeUser = field("knifeUser", simpleType(Boolean.class));

}
