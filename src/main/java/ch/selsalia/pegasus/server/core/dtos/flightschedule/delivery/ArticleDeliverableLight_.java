/*
 * Holds the static typed field descriptors for ArticleDeliverableLight. It lists clientOId, id,
 * the inherited deliveryInstruction and quantityCalculation, and the class's own article and unit,
 * each with the type of the matching DTO field.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.DeliveryInstructionComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class ArticleDeliverableLight_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    public static final DtoField<DeliveryInstructionComplete> deliveryInstruction = field("deliveryInstruction",
            simpleType(DeliveryInstructionComplete.class));
    public static final DtoField<QuantityCalculationComplete> quantityCalculation = field("quantityCalculation",
            simpleType(QuantityCalculationComplete.class));
    /**
     * Typed as BasicArticleLight to match the DTO field, so it does not share a type with
     * ArticleDeliverableComplete_.article.
     */
    public static final DtoField<BasicArticleLight> article = field("article", simpleType(BasicArticleLight.class));
    public static final DtoField<UnitComplete> unit = field("unit", simpleType(UnitComplete.class));

    /**
     * Private, since the class only holds constants.
     */
    private ArticleDeliverableLight_() {
    }
}
