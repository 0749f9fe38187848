/*
 * Describes the properties of RecipeReserveSettingsComplete as static typed DtoField constants
 * built through the DtoModelFactory helpers. Code can then refer to a property by a checked
 * constant instead of a bare string.
 */
package ch.selsalia.pegasus.server.core.dtos.reserve;

import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class RecipeReserveSettingsComplete_ extends DtoModelFactory {

	/**
	 * Unlike the constants below, clientOId and id are not declared in
	 * RecipeReserveSettingsComplete itself.
	 */
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<TimerServiceSettingsComplete> timerServiceSettings = field("timerServiceSettings",
			simpleType(TimerServiceSettingsComplete.class));
	/**
	 * collectionType wraps the element type to describe the List, matching the
	 * List<RecipeReserveVariantComplete> field of the DTO.
	 */
	public static final DtoField<List<RecipeReserveVariantComplete>> variants = field("variants",
			collectionType(List.class, simpleType(RecipeReserveVariantComplete.class)));

	public static final DtoField<Boolean> sendReminder = field("sendReminder", simpleType(Boolean.class));
	public static final DtoField<String> notificationAddresses = field("notificationAddresses", simpleType(String.class));

	private RecipeReserveSettingsComplete_() {
	}

}
