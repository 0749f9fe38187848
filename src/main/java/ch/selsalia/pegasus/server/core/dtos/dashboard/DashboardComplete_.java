/*
 * Static metamodel for DashboardComplete. The first eight handles are identical to
 * DashboardLight_, matching the light dashboard that DashboardComplete extends, and the last two
 * add the pluginConfigs and assignedUsers lists declared in DashboardComplete. A property added to
 * or renamed on either dashboard DTO needs its matching handle changed here.
 */
package ch.selsalia.pegasus.server.core.dtos.dashboard;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class DashboardComplete_ extends DtoModelFactory {
	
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
	 * collectionType pairs List with the element descriptor, so the handle is typed as a list of
	 * plugin configurations.
	 */
	public static final DtoField< List< DashboardPluginConfigComplete > > pluginConfigs = field( "pluginConfigs", collectionType( List.class, simpleType( DashboardPluginConfigComplete.class ) ) );
	public static final DtoField< List< UserLight > > assignedUsers = field( "assignedUsers",
			collectionType( List.class, simpleType( UserLight.class ) ) );
	
	
	/**
	 * The private constructor prevents instances, since only the static handles are used.
	 */
	private DashboardComplete_() {
		super();
	}
}
