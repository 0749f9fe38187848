/*
 * Static typed descriptors for the properties of InternalConsumptionCalculationSettingsComplete,
 * each pairing the field name string with its Java class through the inherited field and
 * simpleType helpers. Keep the names in step with the DTO's fields.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.internalconsumption;

import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class InternalConsumptionCalculationSettingsComplete_ extends DtoModelFactory {

	/**
	 * clientOId and id are not declared in the DTO class itself but are described here too.
	 */
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<Boolean> active = field("active", simpleType(Boolean.class));
	public static final DtoField<TimerServiceSettingsComplete> timerServiceSettings = field("timerServiceSettings",
			simpleType(TimerServiceSettingsComplete.class));
	public static final DtoField<Timestamp> lastUpdate = field("lastUpdate", simpleType(Timestamp.class));

	/**
	 * Never instantiated; the class only exposes static constants.
	 */
	private InternalConsumptionCalculationSettingsComplete_() {

	}

}
