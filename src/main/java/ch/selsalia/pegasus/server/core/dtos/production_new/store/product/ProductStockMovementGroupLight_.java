/*
 * Static metamodel for ProductStockMovementGroupLight, with one typed DtoField constant per
 * property created through the DtoModelFactory helpers. Its entries equal the first eleven of
 * ProductStockMovementGroupComplete_, with the same names and types. It omits the two transaction
 * lists that only the Complete DTO holds.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.store.product;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CheckoutDestinationComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;
import java.util.List;

public final class ProductStockMovementGroupLight_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<List<LocationComplete>> eligibleLocations = field("eligibleLocations", collectionType(List.class, simpleType(LocationComplete.class)));

	public static final DtoField<String> description = field("description", simpleType(String.class));

	public static final DtoField<Integer> number = field("number", simpleType(Integer.class));

	public static final DtoField<String> name = field("name", simpleType(String.class));

	/**
	 * The name string and Date type follow the movementDate field of the Light DTO, which JAXB
	 * converts through SqlDateAdapter.
	 */
	public static final DtoField<Date> movementDate = field("movementDate", simpleType(Date.class));

	public static final DtoField<UserLight> user = field("user", simpleType(UserLight.class));

	public static final DtoField<UserLight> lastUpdateUser = field("lastUpdateUser", simpleType(UserLight.class));

	public static final DtoField<CostCenterComplete> costCenter = field("costCenter", simpleType(CostCenterComplete.class));

	public static final DtoField<CheckoutDestinationComplete> destination = field("destination", simpleType(CheckoutDestinationComplete.class));

	/**
	 * Private empty constructor keeps this holder of static constants from being instantiated.
	 */
	private ProductStockMovementGroupLight_() {
	}

}
