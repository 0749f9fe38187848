/*
 * Holds the static typed field descriptors for DeliverableComplete: clientOId and id as Long, and
 * deliveryInstruction and quantityCalculation with their DTO types. The subclass metamodels repeat
 * these four entries.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.DeliveryInstructionComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class DeliverableComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    public static final DtoField<DeliveryInstructionComplete> deliveryInstruction = field("deliveryInstruction",
            simpleType(DeliveryInstructionComplete.class));
    public static final DtoField<QuantityCalculationComplete> quantityCalculation = field("quantityCalculation",
            simpleType(QuantityCalculationComplete.class));

    /**
     * Private, since the class only holds constants.
     */
    private DeliverableComplete_() {
    }
}
