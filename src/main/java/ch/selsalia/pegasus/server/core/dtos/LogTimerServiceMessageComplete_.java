/*
 * Static metamodel for the timer service log DTO, with a typed descriptor for each of its fields
 * plus the inherited clientOId and id. Each constant pairs a field name string with its type
 * through the inherited field and simpleType factories. The strings repeat the DTO's field names
 * exactly, including the spelling intervallDuration.
 */
package ch.selsalia.pegasus.server.core.dtos;

import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.timerService.ServiceTypesForTimerService;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class LogTimerServiceMessageComplete_ extends DtoModelFactory {

	/**
	 * The constructor is private because the class only exposes static constants.
	 */
	private LogTimerServiceMessageComplete_() {
		// not to be constructed
	}


	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<UserComplete> user = field("user", simpleType(UserComplete.class));

	public static final DtoField<ServiceTypesForTimerService> info = field("info", simpleType(ServiceTypesForTimerService.class));

	public static final DtoField<String> infoName = field("infoName", simpleType(String.class));

	public static final DtoField<String> comment = field("comment", simpleType(String.class));

	public static final DtoField<Timestamp> startTime = field("startTime", simpleType(Timestamp.class));

	public static final DtoField<Timestamp> endTime = field("endTime", simpleType(Timestamp.class));

	/**
	 * Typed as Long to match the boxed field, so a missing interval is null rather than zero.
	 */
	public static final DtoField<Long> intervallDuration = field("intervallDuration", simpleType(Long.class));

	public static final DtoField<Timestamp> nextStart = field("nextStart", simpleType(Timestamp.class));

	public static final DtoField<String> logMessage = field("logMessage", simpleType(String.class));

	public static final DtoField<String> listOfDownloadedFiles = field("listOfDownloadedFiles", simpleType(String.class));

}
