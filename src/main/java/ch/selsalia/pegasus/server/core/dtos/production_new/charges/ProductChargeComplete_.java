/*
 * Lists the fields of ProductChargeComplete as typed DtoField constants, so code can refer to a
 * field through a checked handle instead of a string. The list holds the inherited fields of
 * ProductChargeLight as well as creationJob, which is the only field this DTO declares itself. The
 * constants are built once, at class load, by the inherited field and simpleType factories.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.charges;

import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.jobs.ProductProductionJobComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;
import java.sql.Timestamp;

@SuppressWarnings ( "unused" )
public final class ProductChargeComplete_ extends DtoModelFactory {
	
	// Private and empty, so the class cannot be instantiated and serves only as a holder of
	// constants.
	private ProductChargeComplete_() {
	
	}
	
	// clientOId and id have no field declared in either ProductChargeComplete or
	// ProductChargeLight.
	public static final DtoField< Long                                > clientOId                                               = field( "clientOId", simpleType( Long.class ) );
	
	public static final DtoField< Long                                > id                                                      = field( "id", simpleType( Long.class ) );
	
	// number through expiryDate repeat the entries of ProductChargeLight_, because the DTO
	// inherits those fields. A field added to ProductChargeLight therefore also has to be added
	// here to show up in this list.
	public static final DtoField< Integer                             > number                                                  = field( "number", simpleType( Integer.class ) );
	
	public static final DtoField< Timestamp                           > creationDate                                            = field( "creationDate", simpleType( Timestamp.class ) );
	
	public static final DtoField< UserLight                           > creationUser                                            = field( "creationUser", simpleType( UserLight.class ) );
	
	public static final DtoField< ProductComplete                     > product                                                 = field( "product", simpleType( ProductComplete.class ) );
	
	public static final DtoField< StoreQuantityComplete               > quantity                                                = field( "quantity", simpleType( StoreQuantityComplete.class ) );
	
	// expiryDate is typed java.sql.Date, not Timestamp, to match the date-only field of the DTO.
	public static final DtoField< Date                                > expiryDate                                              = field( "expiryDate", simpleType( Date.class ) );
	
	// creationJob is the only entry for a field that ProductChargeComplete declares itself.
	public static final DtoField< ProductProductionJobComplete        > creationJob                                             = field( "creationJob", simpleType( ProductProductionJobComplete.class ) );
	
}
