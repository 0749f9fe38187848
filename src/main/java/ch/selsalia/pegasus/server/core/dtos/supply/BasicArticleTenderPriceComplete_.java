/*
 * Static metamodel of typed property descriptors for a tender price DTO. Each constant pairs a
 * property name string with its value type and is built through the inherited field and simpleType
 * factory methods, so callers can name a property with a compile-time type instead of a raw
 * string. The constants are the class's only content.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class BasicArticleTenderPriceComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<PriceComplete> price = field("price", simpleType(PriceComplete.class));

    public static final DtoField<PeriodComplete> validity = field("validity", simpleType(PeriodComplete.class));

    public static final DtoField<CustomerLight> customer = field("customer", simpleType(CustomerLight.class));

    public static final DtoField<BasicArticleReference> article = field("article",
            simpleType(BasicArticleReference.class));

    public static final DtoField<String> calculationNumber = field("calculationNumber", simpleType(String.class));

    public static final DtoField<ArticlePriceCalculationLight> calculation = field("calculation",
            simpleType(ArticlePriceCalculationLight.class));

    public static final DtoField<String> comment = field("comment", simpleType(String.class));

    /**
     * The private constructor keeps the class from being instantiated; its constants are reached
     * statically.
     */
    private BasicArticleTenderPriceComplete_() {

    }

}
