/*
 * Metamodel of ChangeNotificationSettingsComplete: clientOId and id, which the settings DTO does
 * not declare itself, followed by one typed constant for each of its six settings. Unlike the
 * change-notification metamodels it has no eligibleLocations constant, and the settings DTO
 * extends ADTO rather than ALocalizedDTO.
 */
package ch.selsalia.pegasus.server.core.dtos.changenotification;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class ChangeNotificationSettingsComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	/**
	 * Boolean is the boxed type of active, so the field can hold null as well as true or false.
	 */
	public static final DtoField<Boolean> active = field("active", simpleType(Boolean.class));

	public static final DtoField<Integer> maxHoursBeforeFlight = field("maxHoursBeforeFlight",
		simpleType(Integer.class));

	public static final DtoField<Integer> updateInterval = field("updateInterval", simpleType(Integer.class));

	public static final DtoField<Integer> autoFadeOutSeconds = field("autoFadeOutSeconds", simpleType(Integer.class));

	public static final DtoField<Integer> animationInterval = field("animationInterval", simpleType(Integer.class));

	public static final DtoField<Integer> animationDelay = field("animationDelay", simpleType(Integer.class));

	private ChangeNotificationSettingsComplete_() {
		super();
	}

}
