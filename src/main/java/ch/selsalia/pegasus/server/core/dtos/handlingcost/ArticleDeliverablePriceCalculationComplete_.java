/*
 * Metamodel constants for ArticleDeliverablePriceCalculationComplete, one typed DtoField per
 * property, built through DtoModelFactory when the class loads. clientOId and id are included
 * although the DTO class does not declare them itself.
 */
package ch.selsalia.pegasus.server.core.dtos.handlingcost;

import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class ArticleDeliverablePriceCalculationComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = DtoModelFactory.<Long>field( "clientOId",
            DtoModelFactory.<Long>simpleType( Long.class ) );

    public static final DtoField<Long> id = DtoModelFactory.<Long>field( "id",
            DtoModelFactory.<Long>simpleType( Long.class ) );

    /**
     * Described by the base type PriceCalculationComplete, matching the field's declared type
     * rather than any concrete subclass stored in it.
     */
    public static final DtoField<PriceCalculationComplete> priceCalculation = DtoModelFactory
            .<PriceCalculationComplete>field( "priceCalculation",
                    DtoModelFactory.<PriceCalculationComplete>simpleType( PriceCalculationComplete.class ) );

    public static final DtoField<BasicArticleComplete> article = DtoModelFactory
            .<BasicArticleComplete>field( "article", DtoModelFactory.<BasicArticleComplete>simpleType( BasicArticleComplete.class ) );

    /**
     * Private constructor, since only the static constants are used.
     */
    private ArticleDeliverablePriceCalculationComplete_() {
    }
}
