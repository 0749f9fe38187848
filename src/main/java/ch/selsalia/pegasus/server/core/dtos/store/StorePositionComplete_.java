/*
 * Typed field model for StorePositionComplete: each constant pairs a property name with its type,
 * using the inherited factory methods. Only charges is declared in StorePositionComplete itself;
 * the other names, such as store, name, barcode and firstExpiryDate, are properties it does not
 * declare directly.
 */
package ch.selsalia.pegasus.server.core.dtos.store;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;
import java.util.List;

@SuppressWarnings("unchecked")
public final class StorePositionComplete_ extends DtoModelFactory {
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<StoreLight> store = field("store", simpleType(StoreLight.class));

    public static final DtoField<String> storeName = field("storeName", simpleType(String.class));

    public static final DtoField<String> name = field("name", simpleType(String.class));

    public static final DtoField<String> barcode = field("barcode", simpleType(String.class));

    public static final DtoField<Boolean> deleted = field("deleted", simpleType(Boolean.class));

    public static final DtoField<Boolean> halalPosition = field("halalPosition", simpleType(Boolean.class));

    public static final DtoField<Date> firstExpiryDate = field("firstExpiryDate", simpleType(Date.class));

    /**
     * Typed as a List of ArticleChargeBatchComplete, matching the element type of the charges
     * field in StorePositionComplete.
     */
    public static final DtoField<List<ArticleChargeBatchComplete>> charges = field("charges",
            collectionType(List.class,
                    simpleType(ArticleChargeBatchComplete.class)));

    private StorePositionComplete_() {
    }
}
