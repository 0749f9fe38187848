/*
 * Static metamodel for the light dashboard DTO, with handles for the identifiers, the three
 * deletion properties, the eligible locations, the number and the name. The same eight handles
 * open DashboardComplete_ and both plugin metamodels, so a change to one of these shared
 * properties affects all of them.
 */
package ch.selsalia.pegasus.server.core.dtos.dashboard;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class DashboardLight_ extends DtoModelFactory {
	
	public static final DtoField< Long > clientOId = field( "clientOId", simpleType( Long.class ) );
	public static final DtoField< Long > id = field( "id", simpleType( Long.class ) );
	public static final DtoField< Timestamp > deleteTime = field( "deleteTime", simpleType( Timestamp.class ) );
	public static final DtoField< UserReference > deleteUser = field( "deleteUser", simpleType( UserReference.class ) );
	public static final DtoField< Boolean > isDeleted = field( "isDeleted", simpleType( Boolean.class ) );
	/**
	 * The only list here: a list of LocationComplete, described with collectionType.
	 */
	public static final DtoField< List< LocationComplete > > eligibleLocations = field( "eligibleLocations",
			collectionType( List.class, simpleType( LocationComplete.class ) ) );
	public static final DtoField< Integer > number = field( "number", simpleType( Integer.class ) );
	public static final DtoField< String > name = field( "name", simpleType( String.class ) );
	
	
	/**
	 * The private constructor prevents instances.
	 */
	private DashboardLight_() {
		super();
	}
}
