/*
 * Describes the fields of FlightDeliverChargeComplete as typed constants, so other code can refer
 * to a field through a checked object instead of a bare string. Each constant is built once, when
 * the class loads, by the inherited field and simpleType factories, from a field name and a Java
 * class.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.charges;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.jobs.DeliveryLoadToTruckJobComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

@SuppressWarnings ( "unused" )
public final class FlightDeliverChargeComplete_ extends DtoModelFactory {
	
	// Private and empty, so the class is never instantiated and only its static constants are
	// used.
	private FlightDeliverChargeComplete_() {
	
	}
	
	// clientOId and id are listed here although FlightDeliverChargeComplete declares no such
	// fields itself.
	public static final DtoField< Long                        > clientOId                                               = field( "clientOId", simpleType( Long.class ) );
	
	public static final DtoField< Long                        > id                                                      = field( "id", simpleType( Long.class ) );
	
	// The generic type and the class literal must stay in step with the DTO field's type, because
	// nothing here compares them.
	public static final DtoField< DeliveryLoadToTruckJobComplete > creationJob = field( "creationJob", simpleType( DeliveryLoadToTruckJobComplete.class ) );
	
	public static final DtoField< Timestamp                        > creationDate                                            = field( "creationDate", simpleType( Timestamp.class ) );
	
	public static final DtoField< UserLight                        > creationUser                                            = field( "creationUser", simpleType( UserLight.class ) );
	
	public static final DtoField< FlightLight                        > flight                                                  = field( "flight", simpleType( FlightLight.class ) );
	
}
