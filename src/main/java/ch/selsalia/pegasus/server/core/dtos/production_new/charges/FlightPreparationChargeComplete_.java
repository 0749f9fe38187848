/*
 * Names the fields of FlightPreparationChargeComplete as typed DtoField constants, so lookups and
 * mappings can use a compile-checked handle instead of a string. All constants are created by the
 * inherited field and simpleType factories when the class first loads, and they never change
 * afterwards.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.charges;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.jobs.DeliveryPreparationJobComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

@SuppressWarnings ( "unused" )
public final class FlightPreparationChargeComplete_ extends DtoModelFactory {
	
	// Empty private constructor that keeps the class from being instantiated; only the static
	// members are meant for use.
	private FlightPreparationChargeComplete_() {
	
	}
	
	// clientOId and id appear here even though FlightPreparationChargeComplete declares no fields
	// with those names.
	public static final DtoField< Long                         > clientOId                                               = field( "clientOId", simpleType( Long.class ) );
	
	public static final DtoField< Long                         > id                                                      = field( "id", simpleType( Long.class ) );
	
	// The type argument and class literal must match the DTO's field type,
	// DeliveryPreparationJobComplete, because nothing here checks them against it.
	public static final DtoField< DeliveryPreparationJobComplete > creationJob                                             = field( "creationJob", simpleType( DeliveryPreparationJobComplete.class ) );
	
	public static final DtoField< Timestamp                         > creationDate                                            = field( "creationDate", simpleType( Timestamp.class ) );
	
	public static final DtoField< UserLight                         > creationUser                                            = field( "creationUser", simpleType( UserLight.class ) );
	
	public static final DtoField< FlightLight                         > flight                                                  = field( "flight", simpleType( FlightLight.class ) );
	
}
