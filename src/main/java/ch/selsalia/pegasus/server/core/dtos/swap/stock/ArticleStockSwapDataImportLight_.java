/*
 * Names the properties of the light import DTO as typed DtoField constants, one per field of
 * ArticleStockSwapDataImportLight in declaration order, preceded by clientOId and id. Each entry
 * pairs the name with a simpleType descriptor.
 */
package ch.selsalia.pegasus.server.core.dtos.swap.stock;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class ArticleStockSwapDataImportLight_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    public static final DtoField<String> name = field("name", simpleType(String.class));
    public static final DtoField<UserLight> creationUser = field("creationUser", simpleType(UserLight.class));
    /**
     * creationTime and performedTime use java.sql.Timestamp, matching the DTO fields.
     */
    public static final DtoField<Timestamp> creationTime = field("creationTime", simpleType(Timestamp.class));
    public static final DtoField<Boolean> importValidity = field("importValidity", simpleType(Boolean.class));
    public static final DtoField<Boolean> performed = field("performed", simpleType(Boolean.class));
    /**
     * All three flags are Boolean, matching the wrapper fields in the DTO.
     */
    public static final DtoField<Boolean> stockLoaded = field("stockLoaded", simpleType(Boolean.class));
    public static final DtoField<UserLight> performedUser = field("performedUser", simpleType(UserLight.class));
    public static final DtoField<Timestamp> performedTime = field("performedTime", simpleType(Timestamp.class));
    public static final DtoField<String> fileId = field("fileId", simpleType(String.class));

    /**
     * Private, so the holder is never instantiated.
     */
    private ArticleStockSwapDataImportLight_() {
        // empty
    }
}
