/*
 * Typed field descriptors for StorePositionLight, one constant per property including the
 * inherited clientOId and id, all simple types built at class load.
 */
package ch.selsalia.pegasus.server.core.dtos.store;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class StorePositionLight_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    public static final DtoField<StoreLight> store = field("store", simpleType(StoreLight.class));
    /**
     * Listed alongside the mapped properties even though StorePositionLight marks storeName and
     * firstExpiryDate with IgnoreField.
     */
    public static final DtoField<String> storeName = field("storeName", simpleType(String.class));
    public static final DtoField<String> name = field("name", simpleType(String.class));
    public static final DtoField<String> barcode = field("barcode", simpleType(String.class));
    public static final DtoField<Boolean> deleted = field("deleted", simpleType(Boolean.class));
    public static final DtoField<Boolean> halalPosition = field("halalPosition", simpleType(Boolean.class));
    public static final DtoField<java.sql.Date> firstExpiryDate = field("firstExpiryDate", simpleType(java.sql.Date.class));

    /**
     * Private so only the constants are used.
     */
    private StorePositionLight_() {}
}
