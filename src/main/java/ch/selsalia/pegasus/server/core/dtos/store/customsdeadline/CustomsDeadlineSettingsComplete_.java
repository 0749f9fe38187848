package ch.selsalia.pegasus.server.core.dtos.store.customsdeadline;

import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

/**
 * DTO model factory for {@link CustomsDeadlineSettingsComplete}
 */
public final class CustomsDeadlineSettingsComplete_ extends DtoModelFactory {

	/**
	 * Model field for {@link CustomsDeadlineSettingsComplete#clientOId}
	 */
	public final static DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	/**
	 * Model field for {@link CustomsDeadlineSettingsComplete#id}
	 */
	public final static DtoField<Long> id = field("id", simpleType(Long.class));

	/**
	 * Model field for {@link CustomsDeadlineSettingsComplete#defaultDeadlineDays}
	 */
	public final static DtoField<Long> defaultDeadlineDays = field("defaultDeadlineDays", simpleType(Long.class));

	/**
	 * Model field for {@link CustomsDeadlineSettingsComplete#defaultWarningDays}
	 */
	public final static DtoField<Long> defaultWarningDays = field("defaultWarningDays", simpleType(Long.class));

	/**
	 * Model field for {@link CustomsDeadlineSettingsComplete#deadlineCheckTimer}
	 */
	public final static DtoField<TimerServiceSettingsComplete> deadlineCheckTimer = field("deadlineCheckTimer",
			simpleType(TimerServiceSettingsComplete.class));

	/**
	 * Model field for {@link CustomsDeadlineSettingsComplete#mailRecipients}
	 */
	public final static DtoField<String> mailRecipients = field("mailRecipients", simpleType(String.class));

	/**
	 * Model field for {@link CustomsDeadlineSettingsComplete#useAutoCheck}
	 */
	public final static DtoField<Boolean> useAutoCheck = field("useAutoCheck", simpleType(Boolean.class));

	/**
	 * Not instantiable. Each DtoField name string has to stay in step with the matching field in
	 * CustomsDeadlineSettingsComplete.
	 */
	private CustomsDeadlineSettingsComplete_() {
	}

}
