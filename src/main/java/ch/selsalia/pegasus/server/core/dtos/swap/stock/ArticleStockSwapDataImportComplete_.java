/*
 * Names the properties of the complete import DTO as typed DtoField constants, for code that
 * addresses them by constant rather than by string. It repeats every entry of the light import
 * metamodel in the same order, then appends sheet, articleStockSwaps and description. These match
 * the fields the complete DTO adds.
 */
package ch.selsalia.pegasus.server.core.dtos.swap.stock;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class ArticleStockSwapDataImportComplete_ extends DtoModelFactory {

    /**
     * clientOId and id head the list, as in every metamodel in this package.
     */
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    public static final DtoField<String> name = field("name", simpleType(String.class));
    public static final DtoField<UserLight> creationUser = field("creationUser", simpleType(UserLight.class));
    /**
     * Timestamps are typed as java.sql.Timestamp, the same type the DTO fields use.
     */
    public static final DtoField<Timestamp> creationTime = field("creationTime", simpleType(Timestamp.class));
    public static final DtoField<Boolean> importValidity = field("importValidity", simpleType(Boolean.class));
    public static final DtoField<Boolean> performed = field("performed", simpleType(Boolean.class));
    public static final DtoField<Boolean> stockLoaded = field("stockLoaded", simpleType(Boolean.class));
    public static final DtoField<UserLight> performedUser = field("performedUser", simpleType(UserLight.class));
    public static final DtoField<Timestamp> performedTime = field("performedTime", simpleType(Timestamp.class));
    public static final DtoField<String> fileId = field("fileId", simpleType(String.class));
    public static final DtoField<PegasusFileComplete> sheet = field("sheet", simpleType(PegasusFileComplete.class));

    /**
     * The only collection entry: a List of ArticleStockSwapEntryComplete, built with
     * collectionType around the element descriptor.
     */
    public static final DtoField<List<ArticleStockSwapEntryComplete>> articleStockSwaps =
        field("articleStockSwaps", collectionType(List.class, simpleType(ArticleStockSwapEntryComplete.class)));
    public static final DtoField<String> description = field("description", simpleType(String.class));

    /**
     * The private constructor shows the class only serves its static constants.
     */
    private ArticleStockSwapDataImportComplete_() {
        // empty
    }
}
