/*
 * Static metamodel for RecipeStockCheckinGroupComplete, with one typed DtoField constant per
 * property built through the DtoModelFactory helpers. It follows the same order as the product
 * movement metamodel: shared identity entries first, then descriptive values, the date, user links
 * and cost centre, ending with the two transaction lists. Unlike the product movement and recipe
 * checkout metamodels, it has no destination entry.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.RecipeProduceTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.corrections.RecipeProduceTransactionCorrectionComplete;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;
import java.util.List;

public final class RecipeStockCheckinGroupComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<List<LocationComplete>> eligibleLocations = field("eligibleLocations", collectionType(List.class, simpleType(LocationComplete.class)));

	public static final DtoField<String> description = field("description", simpleType(String.class));

	public static final DtoField<Integer> number = field("number", simpleType(Integer.class));

	public static final DtoField<String> name = field("name", simpleType(String.class));

	/**
	 * The date property is named checkinDate here, not movementDate, and is typed java.sql.Date.
	 */
	public static final DtoField<Date> checkinDate = field("checkinDate", simpleType(Date.class));

	public static final DtoField<UserLight> user = field("user", simpleType(UserLight.class));

	public static final DtoField<UserLight> lastUpdateUser = field("lastUpdateUser", simpleType(UserLight.class));

	public static final DtoField<CostCenterComplete> costCenter = field("costCenter", simpleType(CostCenterComplete.class));

	/**
	 * Element types are the produce transaction DTOs, wrapped by collectionType in a List
	 * container. The corrections entry below does the same with the correction DTO.
	 */
	public static final DtoField<List<RecipeProduceTransactionComplete>> stockCheckins = field("stockCheckins", collectionType(List.class, simpleType(RecipeProduceTransactionComplete.class)));

	public static final DtoField<List<RecipeProduceTransactionCorrectionComplete>> stockCheckinCorrections = field("stockCheckinCorrections", collectionType(List.class, simpleType(RecipeProduceTransactionCorrectionComplete.class)));

	/**
	 * Private and empty, leaving only static access.
	 */
	private RecipeStockCheckinGroupComplete_() {
	}

}
