/*
 * Lists the fields of RecipeChargeBatchComplete as typed DtoField constants, so code can refer to
 * a field through a checked handle instead of its name as a string. The constants are built once,
 * at class load, by the inherited field and simpleType factories, and each pairs a name with a
 * class.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.charges;

import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

@SuppressWarnings ( "unused" )
public final class RecipeChargeBatchComplete_ extends DtoModelFactory {
	
	// Private and empty so the class is never instantiated; only its constants are used.
	private RecipeChargeBatchComplete_() {
	
	}
	
	// clientOId and id appear here even though RecipeChargeBatchComplete declares no such fields
	// itself.
	public static final DtoField< Long                         > clientOId                                               = field( "clientOId", simpleType( Long.class ) );
	
	public static final DtoField< Long                         > id                                                      = field( "id", simpleType( Long.class ) );
	
	public static final DtoField< RecipeChargeComplete               > charge                                                  = field( "charge", simpleType( RecipeChargeComplete.class ) );
	
	public static final DtoField< StoreQuantityComplete              > quantity                                                = field( "quantity", simpleType( StoreQuantityComplete.class ) );
	
	// Typed StorePositionComplete to match the DTO field; a mismatch would go unnoticed, because
	// nothing compares the two.
	public static final DtoField< StorePositionComplete              > position                                                = field( "position", simpleType( StorePositionComplete.class ) );
	
	public static final DtoField< Timestamp                          > lastInventory                                           = field( "lastInventory", simpleType( Timestamp.class ) );
	
}
