package ch.selsalia.pegasus.server.core.dtos.store.dutyfree;

import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

/**
 * DTO model factory for {@link DutyFreeSettingsComplete}
 */
public final class DutyFreeSettingsComplete_ extends DtoModelFactory {

	/**
	 * Model field for {@link DutyFreeSettingsComplete#clientOId}
	 */
	public final static DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	/**
	 * Model field for {@link DutyFreeSettingsComplete#id}
	 */
	public final static DtoField<Long> id = field("id", simpleType(Long.class));

	/**
	 * Model field for {@link DutyFreeSettingsComplete#outGoingStore}
	 */
	public final static DtoField<StorePositionLight> outGoingStore = field("outGoingStore",
			simpleType(StorePositionLight.class));

	/**
	 * Model field for {@link DutyFreeSettingsComplete#wasteStore}
	 */
	public final static DtoField<StorePositionLight> wasteStore = field("wasteStore",
			simpleType(StorePositionLight.class));

	/**
	 * Model field for {@link DutyFreeSettingsComplete#dutyFreeStore}
	 */
	public final static DtoField<StoreLight> dutyFreeStore = field("dutyFreeStore", simpleType(StoreLight.class));

	/**
	 * Model field for {@link DutyFreeSettingsComplete#useTrolleyBarcode}
	 */
	public final static DtoField<Boolean> useTrolleyBarcode = field("useTrolleyBarcode", simpleType(Boolean.class));

	/**
	 * Model field for {@link DutyFreeSettingsComplete#defaultGroupPrefix}
	 */
	public final static DtoField<String> defaultGroupPrefix = field("defaultGroupPrefix", simpleType(String.class));

	/**
	 * Not instantiable. The name strings must match the fields of DutyFreeSettingsComplete.
	 */
	private DutyFreeSettingsComplete_() {
	}

}
