/*
 * Holds the static typed field descriptors for EquipmentTemplateDeliverableComplete. It lists
 * clientOId, id, the inherited deliveryInstruction and quantityCalculation, and equipment, each
 * built with simpleType.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery;

import ch.selsalia.pegasus.server.core.dtos.equipmenttemplate.EquipmentTemplateComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.DeliveryInstructionComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class EquipmentTemplateDeliverableComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    public static final DtoField<DeliveryInstructionComplete> deliveryInstruction = field("deliveryInstruction",
            simpleType(DeliveryInstructionComplete.class));
    public static final DtoField<QuantityCalculationComplete> quantityCalculation = field("quantityCalculation",
            simpleType(QuantityCalculationComplete.class));
    /**
     * The name string is equipment, which matches the DTO field even though the setter's parameter
     * is called template.
     */
    public static final DtoField<EquipmentTemplateComplete> equipment = field("equipment",
            simpleType(EquipmentTemplateComplete.class));

    /**
     * Private, since the class only holds constants.
     */
    private EquipmentTemplateDeliverableComplete_() {
    }
}
