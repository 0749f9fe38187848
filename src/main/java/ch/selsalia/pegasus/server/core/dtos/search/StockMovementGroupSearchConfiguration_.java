/*
 * Static metamodel for the movement group search configuration. Each constant is built at class
 * initialization from a name string and a type descriptor through the inherited field, simpleType
 * and collectionType helpers. The literals repeat the configuration's field names, so they are not
 * checked by the compiler. It matches the check-out metamodel except that dutyFreeGroup takes the
 * place of destination. The final class with a private constructor only holds constants.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CustomsDocumentTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class StockMovementGroupSearchConfiguration_ extends DtoModelFactory {

	/**
	 * The only collection-typed entry, a List of LocationComplete built with collectionType.
	 */
	public static final DtoField<List<LocationComplete>> locations = field("locations", collectionType(List.class,
			simpleType(LocationComplete.class)));

	public static final DtoField<String> description = field("description", simpleType(String.class));

	public static final DtoField<Integer> number = field("number", simpleType(Integer.class));

	/**
	 * Entry found only in this metamodel, typed as Boolean to match the three-state flag in the
	 * configuration.
	 */
	public static final DtoField<Boolean> dutyFreeGroup = field("dutyFreeGroup", simpleType(Boolean.class));

	public static final DtoField<String> name = field("name", simpleType(String.class));

	public static final DtoField<PeriodComplete> checkoutDate = field("checkoutDate", simpleType(PeriodComplete.class));

	public static final DtoField<UserLight> user = field("user", simpleType(UserLight.class));

	public static final DtoField<CostCenterComplete> department = field("department",
			simpleType(CostCenterComplete.class));

	public static final DtoField<String> customsDocumentId = field("customsDocumentId", simpleType(String.class));

	public static final DtoField<CustomsDocumentTypeComplete> customsDocumentType =
			field("customsDocumentType", simpleType(CustomsDocumentTypeComplete.class));

	public static final DtoField<StockCheckInOutGroupSearchTypeE> searchType =
			field("searchType", simpleType(StockCheckInOutGroupSearchTypeE.class));

	/**
	 * Private so the class is never instantiated.
	 */
	private StockMovementGroupSearchConfiguration_() {
	}
}
