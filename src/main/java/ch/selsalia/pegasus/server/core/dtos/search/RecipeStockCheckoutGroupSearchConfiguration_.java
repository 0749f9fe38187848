/*
 * Static metamodel for RecipeStockCheckoutGroupSearchConfiguration. Each constant pairs a field
 * name string with its declared type, built through the field, simpleType and collectionType
 * helpers inherited from DtoModelFactory, so other code can name the search fields through typed
 * constants rather than raw strings.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class RecipeStockCheckoutGroupSearchConfiguration_ extends DtoModelFactory {

	/**
	 * locations is typed as a List of LocationComplete through collectionType, unlike the
	 * single-valued fields below.
	 */
	public final static DtoField<List<LocationComplete>> locations = field("locations", collectionType(List.class,
			simpleType(LocationComplete.class)));

	public final static DtoField<String> description = field("description", simpleType(String.class));

	public final static DtoField<Integer> number = field("number", simpleType(Integer.class));

	public final static DtoField<String> name = field("name", simpleType(String.class));

	/**
	 * These strings must match the field names in the configuration class, because the compiler
	 * does not catch a rename there.
	 */
	public final static DtoField<PeriodComplete> checkoutDate = field("checkoutDate", simpleType(PeriodComplete.class));

	public final static DtoField<UserLight> user = field("user", simpleType(UserLight.class));

	public final static DtoField<CostCenterComplete> department = field("department",
			simpleType(CostCenterComplete.class));

	/**
	 * The private constructor keeps the class from being instantiated; it offers only static
	 * constants.
	 */
	private RecipeStockCheckoutGroupSearchConfiguration_() {
	}

}
