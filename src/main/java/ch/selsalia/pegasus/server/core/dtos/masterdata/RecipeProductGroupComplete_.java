/*
 * Static typed descriptors for the recipe product group properties: the ids, the deletion fields,
 * a code, a name, plain and language-suffixed descriptions, two Boolean flags, a Double
 * temperature and a customer reference. Each constant is created once when the class loads, by
 * calling the inherited field and simpleType helpers.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

/**
 * Has a private constructor and is final, so callers use only the static constants.
 */
public final class RecipeProductGroupComplete_ extends DtoModelFactory {

    private RecipeProductGroupComplete_() {
    }

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(java.lang.Long.class));
    public static final DtoField<Long> id = field("id", simpleType(java.lang.Long.class));
    /**
     * Listed alongside the other deletion properties. Each descriptor stands alone and holds no
     * value.
     */
    public static final DtoField<java.sql.Timestamp> deleteTime = field("deleteTime", simpleType(java.sql.Timestamp.class));
    public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));
    public static final DtoField<java.lang.Boolean> isDeleted = field("isDeleted", simpleType(java.lang.Boolean.class));
    public static final DtoField<java.lang.String> code = field("code", simpleType(java.lang.String.class));
    public static final DtoField<java.lang.String> description = field("description", simpleType(java.lang.String.class));
    public static final DtoField<java.lang.String> name = field("name", simpleType(java.lang.String.class));
    public static final DtoField<java.lang.Boolean> colorChangeRelevant = field("colorChangeRelevant", simpleType(java.lang.Boolean.class));
    public static final DtoField<java.lang.Boolean> heating = field("heating", simpleType(java.lang.Boolean.class));
    /**
     * A Double descriptor, so the matching value can be null, unlike a primitive.
     */
    public static final DtoField<java.lang.Double> temperature = field("temperature", simpleType(java.lang.Double.class));
    /**
     * The two suffixed descriptions are separate properties from description, each with its own
     * name string.
     */
    public static final DtoField<java.lang.String> descriptionGerman = field("descriptionGerman", simpleType(java.lang.String.class));
    public static final DtoField<java.lang.String> descriptionEnglish = field("descriptionEnglish", simpleType(java.lang.String.class));
    /**
     * The customer type lives in the supply package, so it is written fully qualified here, and
     * the descriptor treats it as a simple type, not a collection.
     */
    public static final DtoField<ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight> customer = field("customer", simpleType(ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight.class));
}
