/*
 * Metamodel for WeeklyPlanStoreConfigurationComplete, with a typed DtoField per property built
 * once at class load; the private constructor prevents instances.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class WeeklyPlanStoreConfigurationComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId",
			simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	/**
	 * Reference properties use simpleType with the referenced DTO class, where list properties use
	 * collectionType. clientOId and id have no field in the DTO class itself.
	 */
	public static final DtoField<StoreLight> store = field("store",
			simpleType(StoreLight.class));

	public static final DtoField<CostCenterComplete> department = field("department",
			simpleType(CostCenterComplete.class));

	public static final DtoField<CustomerLight> customer = field("customer",
			simpleType(CustomerLight.class));

	public static final DtoField<WeeklyPlanStoreTypeE> type = field("type",
			simpleType(WeeklyPlanStoreTypeE.class));

	private WeeklyPlanStoreConfigurationComplete_() {
	}

}
