/*
 * Static metamodel for the light recipe check-in group, with one typed DtoField per property from
 * the DtoModelFactory helpers. Its ten entries are the first ten of
 * RecipeStockCheckinGroupComplete_, with the same names and types. It leaves out the stockCheckins
 * and stockCheckinCorrections lists.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;
import java.util.List;

public final class RecipeStockCheckinGroupLight_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<List<LocationComplete>> eligibleLocations = field("eligibleLocations", collectionType(List.class, simpleType(LocationComplete.class)));

	public static final DtoField<String> description = field("description", simpleType(String.class));

	public static final DtoField<Integer> number = field("number", simpleType(Integer.class));

	public static final DtoField<String> name = field("name", simpleType(String.class));

	/**
	 * checkinDate is the date entry here. There is no destination entry, unlike in the product
	 * movement and recipe checkout metamodels.
	 */
	public static final DtoField<Date> checkinDate = field("checkinDate", simpleType(Date.class));

	public static final DtoField<UserLight> user = field("user", simpleType(UserLight.class));

	public static final DtoField<UserLight> lastUpdateUser = field("lastUpdateUser", simpleType(UserLight.class));

	public static final DtoField<CostCenterComplete> costCenter = field("costCenter", simpleType(CostCenterComplete.class));

	/**
	 * Private constructor blocks instantiation of this constants-only class.
	 */
	private RecipeStockCheckinGroupLight_() {
	}

}
