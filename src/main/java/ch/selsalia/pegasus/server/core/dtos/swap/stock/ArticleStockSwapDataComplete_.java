/*
 * Provides typed DtoField constants naming each property of the stock swap row DTO, so code can
 * refer to them without string literals. The constants follow the DTO's order, old side first and
 * then new side. Each pairs the property name with a simpleType descriptor of its Java type.
 */
package ch.selsalia.pegasus.server.core.dtos.swap.stock;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class ArticleStockSwapDataComplete_ extends DtoModelFactory {

    /**
     * clientOId and id come first, as in the other metamodels, though the row DTO itself declares
     * neither.
     */
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    public static final DtoField<Integer> oldArticleChargeNumber =
        field("oldArticleChargeNumber", simpleType(Integer.class));
    public static final DtoField<String> oldConversion =
        field("oldConversion", simpleType(String.class));
    public static final DtoField<String> oldStore =
        field("oldStore", simpleType(String.class));
    /**
     * The Integer type matches oldStoreNumber in the DTO, and there is no new-side counterpart.
     */
    public static final DtoField<Integer> oldStoreNumber =
        field("oldStoreNumber", simpleType(Integer.class));
    public static final DtoField<String> oldPosition =
        field("oldPosition", simpleType(String.class));
    public static final DtoField<Long> oldAmount =
        field("oldAmount", simpleType(Long.class));
    public static final DtoField<String> oldUnit =
        field("oldUnit", simpleType(String.class));
    public static final DtoField<Integer> newArticleChargeNumber =
        field("newArticleChargeNumber", simpleType(Integer.class));
    public static final DtoField<String> newConversion =
        field("newConversion", simpleType(String.class));
    public static final DtoField<String> newStore =
        field("newStore", simpleType(String.class));
    public static final DtoField<String> newPosition =
        field("newPosition", simpleType(String.class));
    public static final DtoField<Long> newAmount =
        field("newAmount", simpleType(Long.class));
    public static final DtoField<String> newUnit =
        field("newUnit", simpleType(String.class));
    /**
     * Declared as Boolean to match the wrapper field isSwapData.
     */
    public static final DtoField<Boolean> isSwapData = field("isSwapData", simpleType(Boolean.class));

    /**
     * Private and empty, because this class only holds constants.
     */
    private ArticleStockSwapDataComplete_() {
        // empty
    }
}
