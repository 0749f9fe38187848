/*
 * Declares typed field descriptors for the delivery instruction transfer object, one constant per
 * field, including the base-class clientOId and id. Each descriptor pairs the field name string
 * with a type built by the DtoModelFactory helpers.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.ChoiceCalculationStrategyE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.EquipmentFillStrategyE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.GalleyFillStrategyE;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

/**
 * Field model for DeliveryInstructionComplete.
 */
public final class DeliveryInstructionComplete_ extends DtoModelFactory {

	/**
	 * clientOId and id describe identifiers that the transfer class inherits rather than declares.
	 */
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	/**
	 * The list field is described as a List collection of the rule type, so the descriptor's
	 * generic type matches List<GalleyDistributionRuleComplete>.
	 */
	public static final DtoField<List<GalleyDistributionRuleComplete>> galleyDistributionRules = field("galleyDistributionRules", collectionType(List.class, simpleType(GalleyDistributionRuleComplete.class)));
	public static final DtoField<GalleyFillStrategyE> galleyFillStrategy = field("galleyFillStrategy", simpleType(GalleyFillStrategyE.class));
	public static final DtoField<EquipmentFillStrategyE> equipmentFillStrategy = field("equipmentFillStrategy", simpleType(EquipmentFillStrategyE.class));
	public static final DtoField<ChoiceCalculationStrategyE> choiceCalculationStrategy = field("choiceCalculationStrategy", simpleType(ChoiceCalculationStrategyE.class));
	public static final DtoField<RoundingStrategyE> roundingStrategy = field("roundingStrategy", simpleType(RoundingStrategyE.class));

	/**
	 * Private constructor: the class exists only for its static constants.
	 */
	private DeliveryInstructionComplete_() {
	}
}
