/*
 * Static metamodel for the catered-passenger plugin DTO, with one typed DtoField handle per
 * property, including the inherited ones. Only allCustomers and cateredPaxCustomers are declared
 * in that DTO's own class; the others come from its supertypes. The first eight handles are
 * identical to those in DashboardLight_, and the private constructor prevents instances.
 */
package ch.selsalia.pegasus.server.core.dtos.dashboard;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class CateredPaxDashboardPluginComplete_ extends DtoModelFactory {
	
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
	 * pluginType is the property that the DTO constructor fixes to CATERED_PAX, so on a new
	 * instance this handle refers to that value.
	 */
	public static final DtoField< DashboardPluginTypeE > pluginType = field( "pluginType",
			simpleType( DashboardPluginTypeE.class ) );
	public static final DtoField< DashboardPluginValueTypeE > pluginValueType = field( "pluginValueType",
			simpleType( DashboardPluginValueTypeE.class ) );
	/**
	 * pastViewDays and futureViewDays are not declared in CateredPaxDashboardPluginComplete
	 * itself, so they belong to its TimeSeriesDashboardPluginComplete supertype chain.
	 */
	public static final DtoField< Integer > pastViewDays = field( "pastViewDays", simpleType( Integer.class ) );
	public static final DtoField< Integer > futureViewDays = field( "futureViewDays", simpleType( Integer.class ) );
	public static final DtoField< Boolean > allCustomers = field( "allCustomers", simpleType( Boolean.class ) );
	/**
	 * The list handle is named cateredPaxCustomers. The customer-product-analysis metamodel has
	 * the same shape, but its list property carries a different name, so the two handles cannot be
	 * swapped for each other.
	 */
	public static final DtoField< List< CustomerLight > > cateredPaxCustomers = field( "cateredPaxCustomers",
			collectionType( List.class, simpleType( CustomerLight.class ) ) );
	
	
	private CateredPaxDashboardPluginComplete_() {
		super();
	}
}
