/*
 * Static typed descriptors for the SalesPriceFactorComplete properties, plus clientOId, id and the
 * deletion fields. They are built once when the class loads, through the inherited field,
 * simpleType and collectionType helpers.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class SalesPriceFactorComplete_ extends DtoModelFactory {

    /**
     * Blocks instantiation, so callers use only the static constants.
     */
    private SalesPriceFactorComplete_() {
    }

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(java.lang.Long.class));
    public static final DtoField<Long> id = field("id", simpleType(java.lang.Long.class));
    public static final DtoField<java.sql.Timestamp> deleteTime = field("deleteTime", simpleType(java.sql.Timestamp.class));
    public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));
    public static final DtoField<java.lang.Boolean> isDeleted = field("isDeleted", simpleType(java.lang.Boolean.class));
    public static final DtoField<java.lang.Boolean> defaultPrint = field("defaultPrint", simpleType(java.lang.Boolean.class));
    public static final DtoField<java.lang.Double> defaultValue = field("defaultValue", simpleType(java.lang.Double.class));
    public static final DtoField<java.lang.String> name = field("name", simpleType(java.lang.String.class));
    public static final DtoField<java.lang.String> code = field("code", simpleType(java.lang.String.class));
    /**
     * The enum type is described with simpleType, just like the boxed scalar types.
     */
    public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.SalesPriceFactorTypeE> type = field("type", simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.SalesPriceFactorTypeE.class));
    public static final DtoField<java.lang.Boolean> defaultFixPrice = field("defaultFixPrice", simpleType(java.lang.Boolean.class));
    public static final DtoField<java.lang.Boolean> useVariantsPricing = field("useVariantsPricing", simpleType(java.lang.Boolean.class));
    /**
     * The only collection descriptor: collectionType wraps the List class around a simple element
     * type of SalesPriceFactorPriceVariantComplete, to match the generic field in the DTO.
     */
    public static final DtoField<java.util.List<ch.selsalia.pegasus.server.core.dtos.masterdata.SalesPriceFactorPriceVariantComplete>> priceVariants = field("priceVariants", collectionType(java.util.List.class, simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.SalesPriceFactorPriceVariantComplete.class)));
}
