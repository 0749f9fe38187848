/*
 * Typed metamodel for RecipeStockCheckoutGroupLight: each constant pairs a field name with a type
 * descriptor, so code can refer to DTO fields by constant instead of by raw string. It repeats the
 * three inherited fields listed in RecipeStockCheckoutGroupReference_ and adds one constant for
 * each field declared in the Light class.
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

public final class RecipeStockCheckoutGroupLight_ extends DtoModelFactory {

	/**
	 * The name strings must match the DTO field names exactly, and a mismatch is not caught by the
	 * compiler.
	 */
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	/**
	 * A collection is described by its container class plus its element type, here a List of
	 * LocationComplete.
	 */
	public static final DtoField<List<LocationComplete>> eligibleLocations = field("eligibleLocations",
			collectionType(List.class, simpleType(LocationComplete.class)));

	public static final DtoField<String> description = field("description", simpleType(String.class));

	public static final DtoField<Integer> number = field("number", simpleType(Integer.class));

	public static final DtoField<String> name = field("name", simpleType(String.class));

	public static final DtoField<Date> checkoutDate = field("checkoutDate", simpleType(Date.class));

	public static final DtoField<UserLight> user = field("user", simpleType(UserLight.class));

	public static final DtoField<UserLight> lastUpdateUser = field("lastUpdateUser", simpleType(UserLight.class));

	public static final DtoField<CostCenterComplete> costCenter = field("costCenter",
			simpleType(CostCenterComplete.class));

	public static final DtoField<CheckoutDestinationComplete> destination = field("destination",
			simpleType(CheckoutDestinationComplete.class));

	/**
	 * Private so the class serves only as a holder of constants.
	 */
	private RecipeStockCheckoutGroupLight_() {
	}
}
