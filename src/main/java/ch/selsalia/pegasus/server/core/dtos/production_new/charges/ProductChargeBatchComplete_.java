/*
 * Lists the fields of ProductChargeBatchComplete as typed DtoField constants, so code can refer to
 * a field through a checked handle instead of its name as a string. The constants are created
 * once, at class load, by the inherited field and simpleType factories, and each pairs a name with
 * a Java class.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.charges;

import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

@SuppressWarnings ( "unused" )
public final class ProductChargeBatchComplete_ extends DtoModelFactory {
	
	// Private and empty so that no instance is ever made; only the constants are used.
	private ProductChargeBatchComplete_() {
	
	}
	
	// clientOId and id are listed here although ProductChargeBatchComplete declares no such fields
	// itself.
	public static final DtoField< Long                          > clientOId                                               = field( "clientOId", simpleType( Long.class ) );
	
	public static final DtoField< Long                          > id                                                      = field( "id", simpleType( Long.class ) );
	
	public static final DtoField< ProductChargeComplete              > charge                                                  = field( "charge", simpleType( ProductChargeComplete.class ) );
	
	public static final DtoField< StoreQuantityComplete              > quantity                                                = field( "quantity", simpleType( StoreQuantityComplete.class ) );
	
	// Typed StorePositionLight to match the DTO field, which uses the light position view here.
	public static final DtoField< StorePositionLight                     > position                                                = field( "position", simpleType( StorePositionLight.class ) );
	
	public static final DtoField< Timestamp                          > lastInventory                                           = field( "lastInventory", simpleType( Timestamp.class ) );
	
}
