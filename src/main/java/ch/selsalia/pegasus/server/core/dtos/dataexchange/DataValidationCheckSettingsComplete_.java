/*
 * Metamodel constants for DataValidationCheckSettingsComplete. After clientOId and id come the
 * four Boolean switches, then the four timer settings in the same order: stock level, inventory
 * real date, charge without batches and charge with only IR batches.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class DataValidationCheckSettingsComplete_ extends DtoModelFactory {

	private DataValidationCheckSettingsComplete_() {
	}

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	/**
	 * Descriptors use Boolean, matching the wrapper fields of the DTO, so a null value can be
	 * represented.
	 */
	public static final DtoField<Boolean> useStockLevelCheck = field("useStockLevelCheck", simpleType(Boolean.class));
	public static final DtoField<Boolean> useInventoryRealDateCheck = field("useInventoryRealDateCheck", simpleType(Boolean.class));
	public static final DtoField<Boolean> useUnconsumedChargeWithoutBatches = field("useUnconsumedChargeWithoutBatches", simpleType(Boolean.class));
	public static final DtoField<Boolean> useUnconsumedChargeWithOnlyIRBatches = field("useUnconsumedChargeWithOnlyIRBatches", simpleType(Boolean.class));
	/**
	 * The timer descriptors are named timerServiceSettings plus the same suffix as the DTO fields.
	 * Each is typed by simpleType, as nested DTOs are throughout these metamodels.
	 */
	public static final DtoField<TimerServiceSettingsComplete> timerServiceSettingsStockLevel = field("timerServiceSettingsStockLevel", simpleType(TimerServiceSettingsComplete.class));
	public static final DtoField<TimerServiceSettingsComplete> timerServiceSettingsInventoryRealDate = field("timerServiceSettingsInventoryRealDate", simpleType(TimerServiceSettingsComplete.class));
	public static final DtoField<TimerServiceSettingsComplete> timerServiceSettingsChargeWithoutBatches = field("timerServiceSettingsChargeWithoutBatches", simpleType(TimerServiceSettingsComplete.class));
	public static final DtoField<TimerServiceSettingsComplete> timerServiceSettingsChargeWithOnlyIRBatches = field("timerServiceSettingsChargeWithOnlyIRBatches", simpleType(TimerServiceSettingsComplete.class));

}
