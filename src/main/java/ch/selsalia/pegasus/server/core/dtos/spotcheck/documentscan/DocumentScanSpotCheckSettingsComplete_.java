/*
 * Typed property handles for the spot check settings, covering its four own fields plus the
 * inherited id and clientOId.
 */
package ch.selsalia.pegasus.server.core.dtos.spotcheck.documentscan;

import ch.selsalia.pegasus.server.core.dtos.dataexchange.EMailDataExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class DocumentScanSpotCheckSettingsComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<Boolean> useSpotCheck = field("useSpotCheck", simpleType(Boolean.class));

	/**
	 * The nested timer and mail settings are registered as simple types, like the two flags. Each
	 * name string repeats the DTO field name exactly, so a rename must be made in both places.
	 */
	public static final DtoField<TimerServiceSettingsComplete> timerServiceSettings = field("timerServiceSettings",
		simpleType(TimerServiceSettingsComplete.class));

	public static final DtoField<EMailDataExchangeSettingsComplete> mailDataExchangeSettings = field(
		"mailDataExchangeSettings", simpleType(EMailDataExchangeSettingsComplete.class));

	public static final DtoField<Boolean> autoGenerate = field("autoGenerate", simpleType(Boolean.class));

	/**
	 * Private so no instance is ever created; only the static handles are used.
	 */
	private DocumentScanSpotCheckSettingsComplete_() {
	}

}
