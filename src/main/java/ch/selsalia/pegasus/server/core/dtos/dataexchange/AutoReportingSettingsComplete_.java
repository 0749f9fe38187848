/*
 * Declares one typed, static DtoField constant per property of AutoReportingSettingsComplete. Each
 * constant pairs the property name, as a string, with its Java type, built through the field,
 * simpleType and collectionType factory methods inherited from DtoModelFactory. Referring to a
 * property through a constant rather than a bare string keeps its generic type attached.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange;

import ch.selsalia.pegasus.server.core.dtos.util.DayOfWeekE;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Time;
import java.util.List;

public final class AutoReportingSettingsComplete_ extends DtoModelFactory {

	/**
	 * Private and empty, so no instance can be made; the class is used only through its static
	 * constants.
	 */
	private AutoReportingSettingsComplete_() {
	}

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<Boolean> useAutoReportingInterface = field("useAutoReportingInterface", simpleType(Boolean.class));
	public static final DtoField<Boolean> autoSendData = field("autoSendData", simpleType(Boolean.class));
	public static final DtoField<SFTPDataExchangeSettingsComplete> sendDataExchangeSettings = field("sendDataExchangeSettings", simpleType(SFTPDataExchangeSettingsComplete.class));
	public static final DtoField<TimerServiceSettingsComplete> timerServiceSettings = field("timerServiceSettings", simpleType(TimerServiceSettingsComplete.class));
	public static final DtoField<DayOfWeekE> reportWeekday = field("reportWeekday", simpleType(DayOfWeekE.class));
	public static final DtoField<Time> reportTime = field("reportTime", simpleType(Time.class));
	public static final DtoField<DayOfWeekE> weekdayStart = field("weekdayStart", simpleType(DayOfWeekE.class));
	public static final DtoField<DayOfWeekE> weekdayEnd = field("weekdayEnd", simpleType(DayOfWeekE.class));
	public static final DtoField<String> fakturaCode = field("fakturaCode", simpleType(String.class));
	public static final DtoField<String> noClassFound = field("noClassFound", simpleType(String.class));
	/**
	 * The one collection-valued property: collectionType wraps List.class around the element
	 * descriptor, so the constant is typed as a List of
	 * AutoReportingCabinClassToCBaseMappingComplete rather than a raw List.
	 */
	public static final DtoField<List<AutoReportingCabinClassToCBaseMappingComplete>> classCbaseMapping = field("classCbaseMapping", collectionType(List.class, simpleType(AutoReportingCabinClassToCBaseMappingComplete.class)));
	public static final DtoField<Boolean> scalePaxBase = field("scalePaxBase", simpleType(Boolean.class));

}
