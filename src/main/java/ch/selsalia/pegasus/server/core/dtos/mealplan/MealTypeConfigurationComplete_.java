/*
 * Static field descriptors for MealTypeConfigurationComplete, each pairing a property name string
 * with a type token built by the inherited field, simpleType and collectionType helpers of
 * DtoModelFactory. Code can refer to a property through a typed constant instead of a bare string.
 */
package ch.selsalia.pegasus.server.core.dtos.mealplan;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.RoundingStrategyE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AlaCarteMenuTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.SpecialMenuTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.util.ListInterpretationModeE;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class MealTypeConfigurationComplete_ extends DtoModelFactory {
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<MealTypeComplete> mealType = field("mealType", simpleType(MealTypeComplete.class));
	public static final DtoField<ListInterpretationModeE> spmlMode = field("spmlMode",
			simpleType(ListInterpretationModeE.class));
	/**
	 * List properties use collectionType, so the descriptor records both the List container and
	 * the element class inside it.
	 */
	public static final DtoField<List<SpecialMenuTypeComplete>> spmlTypes = field("spmlTypes",
			collectionType(List.class, simpleType(SpecialMenuTypeComplete.class)));
	/**
	 * Each list has its own ListInterpretationModeE field beside it: spmlMode goes with spmlTypes,
	 * and alaCarteMode goes with alaCarteTypes.
	 */
	public static final DtoField<ListInterpretationModeE> alaCarteMode = field("alaCarteMode",
			simpleType(ListInterpretationModeE.class));
	public static final DtoField<List<AlaCarteMenuTypeComplete>> alaCarteTypes = field("alaCarteTypes",
			collectionType(List.class, simpleType(AlaCarteMenuTypeComplete.class)));
	public static final DtoField<Boolean> normalizeRatioAmounts = field("normalizeRatioAmounts",
			simpleType(Boolean.class));
	public static final DtoField<RoundingStrategyE> roundingStrategy = field("roundingStrategy",
			simpleType(RoundingStrategyE.class));

	/**
	 * The private constructor blocks instances from outside; only the static constants are used.
	 */
	private MealTypeConfigurationComplete_() { }
}
