/*
 * Static metamodel for IncidentLogSettingsComplete: clientOId and id cover properties the class
 * does not declare itself, and the remaining constants match its declared fields by name.
 */
package ch.selsalia.pegasus.server.core.dtos.incidentlog;

import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class IncidentLogSettingsComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	/**
	 * Strings must equal the field names in IncidentLogSettingsComplete and follow its declaration
	 * order; a new field there needs a constant here.
	 */
	public static final DtoField<Boolean> autoCheckIncidentReminder = field("autoCheckIncidentReminder",
			simpleType(Boolean.class));

	public static final DtoField<Boolean> remind1Week = field("remind1Week", simpleType(Boolean.class));

	public static final DtoField<Boolean> remind2Days = field("remind2Days", simpleType(Boolean.class));

	public static final DtoField<Boolean> remind1Day = field("remind1Day", simpleType(Boolean.class));

	public static final DtoField<Boolean> remindOverdue = field("remindOverdue", simpleType(Boolean.class));

	public static final DtoField<String> overdueNotificationAddress = field("overdueNotificationAddress",
			simpleType(String.class));

	public static final DtoField<TimerServiceSettingsComplete> timerServiceIncidentReminder = field(
			"timerServiceIncidentReminder", simpleType(TimerServiceSettingsComplete.class));

	/**
	 * Private, so the class serves only its static constants.
	 */
	private IncidentLogSettingsComplete_() {
	}

}
