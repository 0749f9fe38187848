/*
 * Typed metamodel for RecipeStockMovementGroupLight: each public constant ties a field name to its
 * type, so code can refer to DTO fields by constant rather than by raw string. The inherited
 * identity fields come first, followed by the fields declared in the Light class.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CheckoutDestinationComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;
import java.util.List;

public final class RecipeStockMovementGroupLight_ extends DtoModelFactory {

	/**
	 * Name strings must equal the DTO field names exactly, because nothing here checks them
	 * against the class.
	 */
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<List<LocationComplete>> eligibleLocations = field("eligibleLocations",
			collectionType(List.class, simpleType(LocationComplete.class)));

	public static final DtoField<String> description = field("description", simpleType(String.class));

	public static final DtoField<Integer> number = field("number", simpleType(Integer.class));

	public static final DtoField<String> name = field("name", simpleType(String.class));

	/**
	 * Named movementDate to match the DTO field. The checkout group's equivalent is checkoutDate,
	 * so the two metamodels are not interchangeable.
	 */
	public static final DtoField<Date> movementDate = field("movementDate", simpleType(Date.class));

	public static final DtoField<UserLight> user = field("user", simpleType(UserLight.class));

	public static final DtoField<UserLight> lastUpdateUser = field("lastUpdateUser", simpleType(UserLight.class));

	public static final DtoField<CostCenterComplete> costCenter = field("costCenter",
			simpleType(CostCenterComplete.class));

	public static final DtoField<CheckoutDestinationComplete> destination = field("destination",
			simpleType(CheckoutDestinationComplete.class));

	/**
	 * Private so the class only holds constants.
	 */
	private RecipeStockMovementGroupLight_() {
	}
}
