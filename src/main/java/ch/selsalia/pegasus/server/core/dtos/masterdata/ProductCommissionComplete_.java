/*
 * Declares static typed descriptors for a product-commission DTO through DtoModelFactory helpers,
 * one per property, each pairing its name literal with its Java type. rate is the only numeric
 * value and is described as Double.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class ProductCommissionComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));

    public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));

    public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));

    public static final DtoField<String> code = field("code", simpleType(String.class));

    public static final DtoField<String> description = field("description", simpleType(String.class));

    public static final DtoField<Double> rate = field("rate", simpleType(Double.class));

    /**
     * Private constructor: the descriptors are reached statically, never through an instance.
     */
    private ProductCommissionComplete_() {
    }

}
