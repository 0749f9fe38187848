/*
 * One static, typed descriptor for each field of the complete user object, each built once at
 * class load from its name string and a type through the DtoModelFactory helpers. The entries from
 * clientOId through knifeUser name fields that UserComplete does not declare itself. List fields
 * use collectionType with List and the element type, and the rest use simpleType. The private
 * constructor leaves the static fields as the only way to use the class.
 */
package ch.selsalia.pegasus.server.core.dtos.auth;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ContactComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.restaurant.RestaurantComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.FavoriteModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.LocationStoreAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.ModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.StoreAssignmentComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.List;

public final class UserComplete_ extends DtoModelFactory {

    /**
     * The compiler does not link these name strings to the real fields, so renaming a field in the
     * DTO classes means changing its string here too. The type argument must also match the
     * field's declared type.
     */
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));
    public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));
    public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));
    public static final DtoField<String> userName = field("userName", simpleType(String.class));
    public static final DtoField<ContactComplete> contact = field("contact", simpleType(ContactComplete.class));
    public static final DtoField<Boolean> showNewestVariant = field("showNewestVariant", simpleType(Boolean.class));
    /**
     * topRoles is a List of UserLight, so its element type is wrapped by collectionType, like the
     * list fields further down.
     */
    public static final DtoField<List<UserLight>> topRoles = field("topRoles", collectionType(List.class, simpleType(UserLight.class)));
    public static final DtoField<Boolean> isUserRole = field("isUserRole", simpleType(Boolean.class));
    public static final DtoField<CustomerLight> associatedCustomer = field("associatedCustomer", simpleType(CustomerLight.class));
    public static final DtoField<Boolean> restaurantUser = field("restaurantUser", simpleType(Boolean.class));
    public static final DtoField<Boolean> mobileUser = field("mobileUser", simpleType(Boolean.class));
    public static final DtoField<Boolean> driverUser = field("driverUser", simpleType(Boolean.class));
    public static final DtoField<Boolean> systemUser = field("systemUser", simpleType(Boolean.class));
    public static final DtoField<Boolean> knifeUser = field("knifeUser", simpleType(Boolean.class));
    /**
     * From here on the entries match UserComplete's own fields one to one and in declaration
     * order, including the IgnoreField ones such as modules and storeAssignments.
     */
    public static final DtoField<List<CostCenterComplete>> departments = field("departments", collectionType(List.class, simpleType(CostCenterComplete.class)));
    public static final DtoField<List<RoleComplete>> roles = field("roles", collectionType(List.class, simpleType(RoleComplete.class)));
    /**
     * Uses java.sql.Date, matching the field's type in UserComplete, in the same way that
     * deleteTime above uses java.sql.Timestamp.
     */
    public static final DtoField<Date> passwordExpiryDate = field("passwordExpiryDate", simpleType(Date.class));
    public static final DtoField<List<RestaurantComplete>> accessibleRestaurants = field("accessibleRestaurants", collectionType(List.class, simpleType(RestaurantComplete.class)));
    public static final DtoField<List<ModuleAccessRightComplete>> modules = field("modules", collectionType(List.class, simpleType(ModuleAccessRightComplete.class)));
    public static final DtoField<List<StoreAssignmentComplete>> storeAssignments = field("storeAssignments", collectionType(List.class, simpleType(StoreAssignmentComplete.class)));
    public static final DtoField<List<FavoriteModuleAccessRightComplete>> favorites = field("favorites", collectionType(List.class, simpleType(FavoriteModuleAccessRightComplete.class)));
    public static final DtoField<LocationStoreAccessRightComplete> defaultStoreConfiguration = field("defaultStoreConfiguration", simpleType(LocationStoreAccessRightComplete.class));
    public static final DtoField<List<LocationStoreAccessRightComplete>> storeConfigurations = field("storeConfigurations", collectionType(List.class, simpleType(LocationStoreAccessRightComplete.class)));
    /**
     * defaultLocation and defaultStoreConfiguration hold single objects, so they use simpleType
     * even though their types are DTOs themselves.
     */
    public static final DtoField<LocationComplete> defaultLocation = field("defaultLocation", simpleType(LocationComplete.class));
    public static final DtoField<String> lastLoginVersion = field("lastLoginVersion", simpleType(String.class));
    public static final DtoField<String> comment = field("comment", simpleType(String.class));

    private UserComplete_() {
    }

}
