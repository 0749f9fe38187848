/*
 * Static descriptors for the quantity factor properties: the ids, the deletion fields, a name, a
 * description and a Double default value. They are built once when the class loads, through the
 * inherited field and simpleType helpers.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class QuantityFactorComplete_ extends DtoModelFactory {

    private QuantityFactorComplete_() {
    }

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(java.lang.Long.class));
    public static final DtoField<Long> id = field("id", simpleType(java.lang.Long.class));
    public static final DtoField<java.sql.Timestamp> deleteTime = field("deleteTime", simpleType(java.sql.Timestamp.class));
    /**
     * UserReference comes from this package without an import. The delete fields carry no link to
     * each other in this model.
     */
    public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));
    public static final DtoField<java.lang.Boolean> isDeleted = field("isDeleted", simpleType(java.lang.Boolean.class));
    public static final DtoField<java.lang.String> name = field("name", simpleType(java.lang.String.class));
    public static final DtoField<java.lang.String> description = field("description", simpleType(java.lang.String.class));
    public static final DtoField<java.lang.Double> defaultValue = field("defaultValue", simpleType(java.lang.Double.class));
}
