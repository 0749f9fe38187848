/*
 * Lists typed field descriptors for RecipeChargeLight, one per property, so queries and mappings
 * can name a property by constant rather than by raw string. It matches RecipeChargeComplete_
 * entry for entry, except that it has no creationJob.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.charges;

import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;
import java.sql.Timestamp;

public final class RecipeChargeLight_ extends DtoModelFactory {

	/**
	 * clientOId and id come first here, as in the sibling metamodels, ahead of the fields the DTO
	 * declares itself.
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
	 * No instances can be made; the class is used only for its constants.
	 */
	private RecipeChargeLight_() {

	}

}
