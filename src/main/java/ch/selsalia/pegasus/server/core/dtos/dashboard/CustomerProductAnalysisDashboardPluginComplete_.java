/*
 * Static metamodel for the customer-product-analysis plugin DTO, with one typed DtoField handle
 * per property, inherited ones included. Its handles match the catered-passenger metamodel one for
 * one except the last, which names customerProductAnalysisCustomers. The first eight handles are
 * the same as in DashboardLight_, and only the last two correspond to fields declared in the DTO
 * class itself.
 */
package ch.selsalia.pegasus.server.core.dtos.dashboard;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class CustomerProductAnalysisDashboardPluginComplete_ extends DtoModelFactory {
	
	/**
	 * clientOId and id lead every metamodel in this set, as properties common to all these DTOs.
	 */
	public static final DtoField< Long > clientOId = field( "clientOId", simpleType( Long.class ) );
	public static final DtoField< Long > id = field( "id", simpleType( Long.class ) );
	public static final DtoField< Timestamp > deleteTime = field( "deleteTime", simpleType( Timestamp.class ) );
	public static final DtoField< UserReference > deleteUser = field( "deleteUser", simpleType( UserReference.class ) );
	public static final DtoField< Boolean > isDeleted = field( "isDeleted", simpleType( Boolean.class ) );
	public static final DtoField< List< LocationComplete > > eligibleLocations = field( "eligibleLocations",
			collectionType( List.class, simpleType( LocationComplete.class ) ) );
	public static final DtoField< Integer > number = field( "number", simpleType( Integer.class ) );
	public static final DtoField< String > name = field( "name", simpleType( String.class ) );
	/**
	 * The DTO constructor fixes this property to CUSTOMER_PRODUCT_ANALYSIS.
	 */
	public static final DtoField< DashboardPluginTypeE > pluginType = field( "pluginType",
			simpleType( DashboardPluginTypeE.class ) );
	public static final DtoField< DashboardPluginValueTypeE > pluginValueType = field( "pluginValueType",
			simpleType( DashboardPluginValueTypeE.class ) );
	/**
	 * Not declared in CustomerProductAnalysisDashboardPluginComplete itself; these two Integer
	 * handles describe properties from its time-series supertype chain.
	 */
	public static final DtoField< Integer > pastViewDays = field( "pastViewDays", simpleType( Integer.class ) );
	public static final DtoField< Integer > futureViewDays = field( "futureViewDays", simpleType( Integer.class ) );
	public static final DtoField< Boolean > allCustomers = field( "allCustomers", simpleType( Boolean.class ) );
	/**
	 * collectionType pairs List with the CustomerLight element descriptor, so the handle is typed
	 * as a list of customers; its name string has to match the DTO's field name exactly.
	 */
	public static final DtoField< List< CustomerLight > > customerProductAnalysisCustomers = field(
			"customerProductAnalysisCustomers", collectionType( List.class, simpleType( CustomerLight.class ) ) );
	
	
	/**
	 * The private constructor leaves the class as a holder of static handles only.
	 */
	private CustomerProductAnalysisDashboardPluginComplete_() {
		super();
	}
}
