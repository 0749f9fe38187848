/*
 * Exposes static, typed field descriptors for HalalCertificateReminderSettingsComplete, built once
 * in the static initializer with the inherited field and simpleType helpers. clientOId and id are
 * not declared in the DTO class itself, yet they are listed beside its own fields. The strings
 * repeat the DTO field names, and nothing in the compiler ties the two together.
 */
package ch.selsalia.pegasus.server.core.dtos.supply.halal;

import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.DateDurationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class HalalCertificateReminderSettingsComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId;
	public static final DtoField<Long> id;
	public static final DtoField<Boolean> autoCheck;
	public static final DtoField<TimerServiceSettingsComplete> timerService;
	public static final DtoField<String> recipients;
	public static final DtoField<DateDurationComplete> reminderTimeThreshold;

	static {
		clientOId = field("clientOId", simpleType(Long.class));
		id = field("id", simpleType(Long.class));
		autoCheck = field("autoCheck", simpleType(Boolean.class));
		// timerService and reminderTimeThreshold are nested DTOs, yet they are registered with
		// simpleType, just like the plain Long, Boolean and String fields.
		timerService = field("timerService", simpleType(TimerServiceSettingsComplete.class));
		recipients = field("recipients", simpleType(String.class));
		reminderTimeThreshold = field("reminderTimeThreshold", simpleType(DateDurationComplete.class));
	}

	/**
	 * The constructor is private, so the class only holds static descriptors and is never
	 * instantiated.
	 */
	private HalalCertificateReminderSettingsComplete_() {
	}

}
