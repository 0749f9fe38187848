/*
 * Holds one typed, named field descriptor per property of the complete recipe-charge DTO, so other
 * code can refer to a property through a constant instead of a bare string. Each constant is built
 * once, at class initialisation, by the inherited field and simpleType helpers.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.charges;

import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.jobs.RecipeProductionJobComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;
import java.sql.Timestamp;

public final class RecipeChargeComplete_ extends DtoModelFactory {

	/**
	 * Every name string must spell the DTO property exactly; the compiler does not catch a rename
	 * in the DTO that leaves this string behind.
	 */
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<Integer> number = field("number", simpleType(Integer.class));
	public static final DtoField<Timestamp> creationDate = field("creationDate", simpleType(Timestamp.class));
	public static final DtoField<UserLight> creationUser = field("creationUser", simpleType(UserLight.class));
	public static final DtoField<RecipeComplete> recipe = field("recipe", simpleType(RecipeComplete.class));
	public static final DtoField<StoreQuantityComplete> quantity = field("quantity", simpleType(StoreQuantityComplete.class));
	public static final DtoField<Date> expiryDate = field("expiryDate", simpleType(Date.class));
	/**
	 * creationJob is the one entry this metamodel has beyond RecipeChargeLight_.
	 */
	public static final DtoField<RecipeProductionJobComplete> creationJob = field("creationJob", simpleType(RecipeProductionJobComplete.class));

	/**
	 * The constructor is private and empty, so the class serves only its static constants.
	 */
	private RecipeChargeComplete_() {

	}

}
