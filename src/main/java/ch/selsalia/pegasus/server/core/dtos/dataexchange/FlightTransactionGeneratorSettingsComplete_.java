/*
 * Lists typed descriptors for the properties of FlightTransactionGeneratorSettingsComplete, with
 * clientOId and id added ahead of the class's own fields.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Time;

public final class FlightTransactionGeneratorSettingsComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	/**
	 * Both time properties are described as java.sql.Time, the DTO's field type, not as their XML
	 * form.
	 */
	public static final DtoField<Time> processingTime = field("processingTime", simpleType(Time.class));

	public static final DtoField<TimerServiceSettingsComplete> timerServiceSettings = field("timerServiceSettings", simpleType(TimerServiceSettingsComplete.class));

	public static final DtoField<Boolean> autoSentMail = field("autoSentMail", simpleType(Boolean.class));

	public static final DtoField<Time> processingTimeMail = field("processingTimeMail", simpleType(Time.class));

	/**
	 * The name string keeps the field's lowercase e, eMailDataExchangeSettings, not the EMail
	 * spelling of the accessors.
	 */
	public static final DtoField<EMailDataExchangeSettingsComplete> eMailDataExchangeSettings = field("eMailDataExchangeSettings", simpleType(EMailDataExchangeSettingsComplete.class));

	public static final DtoField<TimerServiceSettingsComplete> timerServiceSettingsMail = field("timerServiceSettingsMail", simpleType(TimerServiceSettingsComplete.class));

	private FlightTransactionGeneratorSettingsComplete_() {}

}
