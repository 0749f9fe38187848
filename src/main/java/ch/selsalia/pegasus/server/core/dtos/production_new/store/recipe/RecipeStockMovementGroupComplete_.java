/*
 * Typed metamodel for RecipeStockMovementGroupComplete, with one constant for each field across
 * the whole hierarchy. It covers the inherited identity fields, the fields of
 * RecipeStockMovementGroupLight, and the two transaction lists added by the Complete class. Each
 * constant couples the field's name string with a type descriptor built by DtoModelFactory, so
 * code can name fields with compile-time types.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CheckoutDestinationComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.RecipeMoveTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.corrections.RecipeMoveTransactionCorrectionComplete;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;
import java.util.List;

public final class RecipeStockMovementGroupComplete_ extends DtoModelFactory {

	/**
	 * The first three constants match RecipeStockMovementGroupReference_ and the next eight match
	 * RecipeStockMovementGroupLight_. All three metamodels must change together when a field is
	 * added or renamed.
	 */
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<List<LocationComplete>> eligibleLocations = field("eligibleLocations",
			collectionType(List.class, simpleType(LocationComplete.class)));

	public static final DtoField<String> description = field("description", simpleType(String.class));

	public static final DtoField<Integer> number = field("number", simpleType(Integer.class));

	public static final DtoField<String> name = field("name", simpleType(String.class));

	public static final DtoField<Date> movementDate = field("movementDate", simpleType(Date.class));

	public static final DtoField<UserLight> user = field("user", simpleType(UserLight.class));

	public static final DtoField<UserLight> lastUpdateUser = field("lastUpdateUser", simpleType(UserLight.class));

	public static final DtoField<CostCenterComplete> costCenter = field("costCenter",
			simpleType(CostCenterComplete.class));

	public static final DtoField<CheckoutDestinationComplete> destination = field("destination",
			simpleType(CheckoutDestinationComplete.class));

	/**
	 * List fields are described by container and element type, so the element classes here must
	 * match the generic types of the lists in the DTO.
	 */
	public static final DtoField<List<RecipeMoveTransactionComplete>> stockMovements = field("stockMovements",
			collectionType(List.class, simpleType(RecipeMoveTransactionComplete.class)));

	public static final DtoField<List<RecipeMoveTransactionCorrectionComplete>> stockMovementsCorrections = field(
			"stockMovementsCorrections",
			collectionType(List.class, simpleType(RecipeMoveTransactionCorrectionComplete.class)));

	private RecipeStockMovementGroupComplete_() {
	}
}
