/*
 * Static metamodel for RecipeStockCheckoutGroupComplete, with one typed DtoField constant per
 * property built with the DtoModelFactory helpers. The entries run from the identity fields
 * clientOId, id and eligibleLocations, through description, number, name, checkoutDate, the two
 * user links, cost centre and destination, to the consume transaction lists. Apart from the date
 * name and the transaction types, this is the same layout as ProductStockMovementGroupComplete_.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CheckoutDestinationComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.RecipeConsumeTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.corrections.RecipeConsumeTransactionCorrectionComplete;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;
import java.util.List;

public final class RecipeStockCheckoutGroupComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<List<LocationComplete>> eligibleLocations = field("eligibleLocations", collectionType(List.class, simpleType(LocationComplete.class)));

	public static final DtoField<String> description = field("description", simpleType(String.class));

	public static final DtoField<Integer> number = field("number", simpleType(Integer.class));

	public static final DtoField<String> name = field("name", simpleType(String.class));

	/**
	 * The date entry is checkoutDate, typed java.sql.Date like the dates of the other groups.
	 */
	public static final DtoField<Date> checkoutDate = field("checkoutDate", simpleType(Date.class));

	public static final DtoField<UserLight> user = field("user", simpleType(UserLight.class));

	public static final DtoField<UserLight> lastUpdateUser = field("lastUpdateUser", simpleType(UserLight.class));

	public static final DtoField<CostCenterComplete> costCenter = field("costCenter", simpleType(CostCenterComplete.class));

	/**
	 * Check-out groups carry a destination entry, as product movement groups do and check-in
	 * groups do not.
	 */
	public static final DtoField<CheckoutDestinationComplete> destination = field("destination", simpleType(CheckoutDestinationComplete.class));

	/**
	 * Consume transactions, and in the next entry their corrections, are described as List
	 * containers via collectionType around the element simpleType.
	 */
	public static final DtoField<List<RecipeConsumeTransactionComplete>> stockCheckouts = field("stockCheckouts", collectionType(List.class, simpleType(RecipeConsumeTransactionComplete.class)));

	public static final DtoField<List<RecipeConsumeTransactionCorrectionComplete>> stockCheckoutCorrections = field("stockCheckoutCorrections", collectionType(List.class, simpleType(RecipeConsumeTransactionCorrectionComplete.class)));

	/**
	 * Private empty constructor; the class offers only its static constants.
	 */
	private RecipeStockCheckoutGroupComplete_() {
	}

}
