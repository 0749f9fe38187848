/*
 * Typed descriptors for the product stock check-in group search filter: locations as a list,
 * description, number, name, checkinDate, user and department. Each one is built from its field
 * name string and value type through the inherited factories. The strings have to equal the DTO
 * field names.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class ProductStockCheckinGroupSearchConfiguration_ extends DtoModelFactory  {

	public static final DtoField<List<LocationComplete>> locations = field("locations", collectionType(List.class, simpleType(LocationComplete.class)));

	public static final DtoField<String> description = field("description", simpleType(String.class));

	public static final DtoField<Integer> number = field("number", simpleType(Integer.class));

	public static final DtoField<String> name = field("name", simpleType(String.class));

	/**
	 * One PeriodComplete descriptor covers the whole check-in range, both its start and its end.
	 */
	public static final DtoField<PeriodComplete> checkinDate = field("checkinDate", simpleType(PeriodComplete.class));

	public static final DtoField<UserLight> user = field("user", simpleType(UserLight.class));

	public static final DtoField<CostCenterComplete> department = field("department", simpleType(CostCenterComplete.class));

	/**
	 * The private constructor keeps this a static-only holder.
	 */
	private ProductStockCheckinGroupSearchConfiguration_() {
	}

}
