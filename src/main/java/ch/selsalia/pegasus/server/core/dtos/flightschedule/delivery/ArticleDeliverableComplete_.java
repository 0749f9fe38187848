/*
 * Holds the static typed field descriptors for ArticleDeliverableComplete. The inherited
 * deliveryInstruction and quantityCalculation are listed next to the class's own article and unit,
 * all as simpleType entries.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.DeliveryInstructionComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class ArticleDeliverableComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    public static final DtoField<DeliveryInstructionComplete> deliveryInstruction = field("deliveryInstruction",
            simpleType(DeliveryInstructionComplete.class));
    public static final DtoField<QuantityCalculationComplete> quantityCalculation = field("quantityCalculation",
            simpleType(QuantityCalculationComplete.class));
    /**
     * Typed as BasicArticleComplete, matching the DTO field, whereas ArticleDeliverableLight_ uses
     * BasicArticleLight for the same name.
     */
    public static final DtoField<BasicArticleComplete> article = field("article",
            simpleType(BasicArticleComplete.class));
    public static final DtoField<UnitComplete> unit = field("unit", simpleType(UnitComplete.class));

    /**
     * Private, since the class only holds constants.
     */
    private ArticleDeliverableComplete_() {
    }
}
