/*
 * Static metamodel for the check-out group search configuration. Each constant is built at class
 * initialization by the inherited field helper, which gets a name string and a type descriptor
 * from simpleType or collectionType. The string literals repeat the configuration's field names,
 * so they are not checked by the compiler. It differs from the check-in metamodel only by
 * checkoutDate in place of checkinDate and an extra destination entry. The final class with a
 * private constructor exists only for these constants.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CheckoutDestinationComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CustomsDocumentTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class StockCheckoutGroupSearchConfiguration_ extends DtoModelFactory {

	/**
	 * The single collection entry, describing a List of LocationComplete through collectionType.
	 */
	public static final DtoField<List<LocationComplete>> locations = field( "locations", collectionType( List.class,
			simpleType( LocationComplete.class ) ) );

	public static final DtoField<String> description = field( "description", simpleType( String.class ) );

	public static final DtoField<Integer> number = field( "number", simpleType( Integer.class ) );

	public static final DtoField<String> name = field( "name", simpleType( String.class ) );

	/**
	 * Uses the name checkoutDate, matching the field in the check-out configuration.
	 */
	public static final DtoField<PeriodComplete> checkoutDate = field( "checkoutDate", simpleType( PeriodComplete.class ) );

	public static final DtoField<UserLight> user = field( "user", simpleType( UserLight.class ) );

	public static final DtoField<CostCenterComplete> department = field( "department", simpleType(
			CostCenterComplete.class ) );

	/**
	 * Entry with no counterpart in the check-in metamodel; it matches the destination field of the
	 * check-out configuration.
	 */
	public static final DtoField<CheckoutDestinationComplete> destination = field( "destination", simpleType(
			CheckoutDestinationComplete.class ) );

	public static final DtoField<String> customsDocumentId = field( "customsDocumentId", simpleType( String.class ) );

	public static final DtoField<CustomsDocumentTypeComplete> customsDocumentType = field( "customsDocumentType", simpleType(
			CustomsDocumentTypeComplete.class ) );

	public static final DtoField<StockCheckInOutGroupSearchTypeE> searchType = field( "searchType", simpleType(
			StockCheckInOutGroupSearchTypeE.class ) );

	/**
	 * Private so no instance can be created.
	 */
	private StockCheckoutGroupSearchConfiguration_() {}
}
