/*
 * Static metamodel for the check-in group search configuration. Each constant pairs a field name
 * with a type descriptor, and the inherited field, simpleType and collectionType helpers build
 * them when the class is initialized. The names are plain string literals that repeat the
 * configuration's field names, so the compiler does not check them. The class is final with a
 * private constructor and holds only these constants.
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

public final class StockCheckinGroupSearchConfiguration_ extends DtoModelFactory {

	/**
	 * locations is the only entry typed as a collection, a List of LocationComplete built through
	 * collectionType; all others use simpleType.
	 */
	public static final DtoField<List<LocationComplete>> locations = field( "locations", collectionType( List.class,
			simpleType( LocationComplete.class ) ) );

	public static final DtoField<String> description = field( "description", simpleType( String.class ) );

	public static final DtoField<Integer> number = field( "number", simpleType( Integer.class ) );

	public static final DtoField<String> name = field( "name", simpleType( String.class ) );

	/**
	 * Named checkinDate here; the check-out and movement metamodels use checkoutDate for the same
	 * PeriodComplete type.
	 */
	public static final DtoField<PeriodComplete> checkinDate = field( "checkinDate", simpleType( PeriodComplete.class ) );

	public static final DtoField<UserLight> user = field( "user", simpleType( UserLight.class ) );

	public static final DtoField<CostCenterComplete> department = field( "department", simpleType(
			CostCenterComplete.class ) );

	public static final DtoField<String> customsDocumentId = field( "customsDocumentId", simpleType( String.class ) );

	public static final DtoField<CustomsDocumentTypeComplete> customsDocumentType = field( "customsDocumentType", simpleType(
			CustomsDocumentTypeComplete.class ) );

	public static final DtoField<StockCheckInOutGroupSearchTypeE> searchType = field( "searchType", simpleType(
			StockCheckInOutGroupSearchTypeE.class ) );

	/**
	 * Private so the class cannot be instantiated; it is used only through its static fields.
	 */
	private StockCheckinGroupSearchConfiguration_() {}
}
