/*
 * Static metamodel for RecipeStockMovementGroupSearchConfiguration. It exposes that class's search
 * fields, plus a locations list, as typed DtoField constants, each built from a field name string
 * and a type through the helpers inherited from DtoModelFactory.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class RecipeStockMovementGroupSearchConfiguration_ extends DtoModelFactory {

	/**
	 * The only collection-typed constant, a List of LocationComplete built with collectionType
	 * around simpleType.
	 */
	public final static DtoField<List<LocationComplete>> locations = field("locations", collectionType(List.class,
			simpleType(LocationComplete.class)));

	public final static DtoField<String> description = field("description", simpleType(String.class));

	public final static DtoField<Integer> number = field("number", simpleType(Integer.class));

	public final static DtoField<String> name = field("name", simpleType(String.class));

	/**
	 * The name string here is movementDate, matching the movement group field, not the
	 * checkoutDate used by the checkout group metamodel.
	 */
	public final static DtoField<PeriodComplete> movementDate = field("movementDate", simpleType(PeriodComplete.class));

	public final static DtoField<UserLight> user = field("user", simpleType(UserLight.class));

	public final static DtoField<CostCenterComplete> department = field("department",
			simpleType(CostCenterComplete.class));

	/**
	 * Private constructor: the class cannot be instantiated and offers only static constants.
	 */
	private RecipeStockMovementGroupSearchConfiguration_() {
	}

}
