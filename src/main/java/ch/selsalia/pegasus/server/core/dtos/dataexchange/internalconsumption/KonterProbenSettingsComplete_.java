/*
 * Static typed descriptors for every property of KonterProbenSettingsComplete, plus clientOId and
 * id. Each descriptor pairs the field's name string with a type descriptor built by the inherited
 * helpers: simpleType for a single value and collectionType for the list. The names and types must
 * match the DTO's fields, so a property added or renamed there needs a matching constant here.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.internalconsumption;

import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Time;
import java.sql.Timestamp;
import java.util.List;

public final class KonterProbenSettingsComplete_ extends DtoModelFactory {

	/**
	 * clientOId and id have no field in the DTO class itself, yet they are described like its own
	 * properties.
	 */
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<Boolean> active = field("active", simpleType(Boolean.class));
	public static final DtoField<TimerServiceSettingsComplete> timerServiceSettings = field("timerServiceSettings",
			simpleType(TimerServiceSettingsComplete.class));

	public static final DtoField<Integer> addDays = field("addDays", simpleType(Integer.class));
	public static final DtoField<Time> startTime = field("startTime", simpleType(Time.class));
	public static final DtoField<Time> endTime = field("endTime", simpleType(Time.class));
	public static final DtoField<Integer> dayPeriod = field("dayPeriod", simpleType(Integer.class));
	/**
	 * The list is described by collectionType, which wraps List.class around an element descriptor
	 * for CustomerLight. This keeps the element type available, since List.class alone cannot
	 * carry it.
	 */
	public static final DtoField<List<CustomerLight>> excludedCustomers = field("excludedCustomers", collectionType(List.class, simpleType(CustomerLight.class)));
	public static final DtoField<Boolean> includeMeals = field("includeMeals", simpleType(Boolean.class));
	public static final DtoField<Boolean> includeSPMLs = field("includeSPMLs", simpleType(Boolean.class));
	public static final DtoField<Boolean> includeAlaCarte = field("includeAlaCarte", simpleType(Boolean.class));
	public static final DtoField<Boolean> includeAdditionals = field("includeAdditionals", simpleType(Boolean.class));
	public static final DtoField<Boolean> includeStandards = field("includeStandards", simpleType(Boolean.class));
	/**
	 * A single proxied reference on the DTO, but here it is described as a plain simpleType like
	 * any scalar.
	 */
	public static final DtoField<StorePositionLight> targetPosition = field("targetPosition",
			simpleType(StorePositionLight.class));
	public static final DtoField<String> defaultName = field("defaultName", simpleType(String.class));
	public static final DtoField<Timestamp> lastUpdate = field("lastUpdate", simpleType(Timestamp.class));

	/**
	 * Private constructor keeps this holder of static constants from being instantiated.
	 */
	private KonterProbenSettingsComplete_() {

	}

}
