/*
 * Holds static typed descriptors for the purchase price factor properties: the ids, the deletion
 * fields, a name, a description and a Double default value, created once when the class loads
 * through the inherited field and simpleType helpers.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

/**
 * Cannot be subclassed or instantiated, so it serves only as a holder of constants.
 */
public final class PurchasePriceFactorComplete_ extends DtoModelFactory {

    private PurchasePriceFactorComplete_() {
    }

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(java.lang.Long.class));
    public static final DtoField<Long> id = field("id", simpleType(java.lang.Long.class));
    /**
     * deleteTime, deleteUser and isDeleted are three separate properties, and the descriptors do
     * not link them to each other.
     */
    public static final DtoField<java.sql.Timestamp> deleteTime = field("deleteTime", simpleType(java.sql.Timestamp.class));
    /**
     * UserReference needs no import, because it lives in this same package.
     */
    public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));
    public static final DtoField<java.lang.Boolean> isDeleted = field("isDeleted", simpleType(java.lang.Boolean.class));
    public static final DtoField<java.lang.String> name = field("name", simpleType(java.lang.String.class));
    public static final DtoField<java.lang.String> description = field("description", simpleType(java.lang.String.class));
    public static final DtoField<java.lang.Double> defaultValue = field("defaultValue", simpleType(java.lang.Double.class));
}
