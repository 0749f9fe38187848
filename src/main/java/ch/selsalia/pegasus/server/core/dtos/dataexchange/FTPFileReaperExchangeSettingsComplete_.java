/*
 * Gives static typed descriptors for each property of FTPFileReaperExchangeSettingsComplete, plus
 * clientOId and id, which that class does not declare itself.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange;

import ch.selsalia.pegasus.server.core.dtos.util.DateDurationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class FTPFileReaperExchangeSettingsComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<Boolean> active = field("active", simpleType(Boolean.class));

	public static final DtoField<TimerServiceSettingsComplete> timerService = field("timerService", simpleType(TimerServiceSettingsComplete.class));

	/**
	 * reapers uses collectionType to describe a List whose elements are
	 * SFTPDataExchangeSettingsComplete, mirroring the field's generic type.
	 */
	public static final DtoField<List<SFTPDataExchangeSettingsComplete>> reapers = field("reapers", collectionType(List.class, simpleType(SFTPDataExchangeSettingsComplete.class)));

	public static final DtoField<DateDurationComplete> timeKeepAlive = field("timeKeepAlive", simpleType(DateDurationComplete.class));

	/**
	 * Private, so the holder class is never instantiated.
	 */
	private FTPFileReaperExchangeSettingsComplete_() {}

}
