/*
 * Metamodel for HandlingCostArticleDeliverableComplete with typed constants for clientOId, id and
 * its articles list, all built at class load through DtoModelFactory.
 */
package ch.selsalia.pegasus.server.core.dtos.handlingcost;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class HandlingCostArticleDeliverableComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = DtoModelFactory.<Long>field( "clientOId",
            DtoModelFactory.<Long>simpleType( Long.class ) );

    public static final DtoField<Long> id = DtoModelFactory.<Long>field( "id",
            DtoModelFactory.<Long>simpleType( Long.class ) );

    /**
     * Unlike the single-valued entries, the list is described with collectionType, which pairs the
     * List container with a simpleType for its ArticleDeliverablePriceCalculationComplete
     * elements.
     */
    public static final DtoField<List<ArticleDeliverablePriceCalculationComplete>> articles = DtoModelFactory
            .<List<ArticleDeliverablePriceCalculationComplete>>field( "articles",
                    DtoModelFactory.<ArticleDeliverablePriceCalculationComplete, List<ArticleDeliverablePriceCalculationComplete>>collectionType( List.class,
                            DtoModelFactory.<ArticleDeliverablePriceCalculationComplete>simpleType(
                                    ArticleDeliverablePriceCalculationComplete.class ) ) );

    /**
     * Private constructor; only the static constants are meant for use.
     */
    private HandlingCostArticleDeliverableComplete_() {
    }
}
