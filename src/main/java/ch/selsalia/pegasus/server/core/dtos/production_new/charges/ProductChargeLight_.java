/*
 * Lists the fields of ProductChargeLight as typed DtoField constants, so code can refer to a field
 * through a checked handle instead of a string. Each constant is created once, when the class
 * loads, by the inherited field and simpleType factories, from a name and a Java class.
 * ProductChargeComplete_ repeats these entries and adds creationJob.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.charges;

import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;
import java.sql.Timestamp;

@SuppressWarnings ( "unused" )
public final class ProductChargeLight_ extends DtoModelFactory {
	
	// Private and empty so that no instance is created; only the static constants are used.
	private ProductChargeLight_() {
	
	}
	
	// clientOId and id are listed although ProductChargeLight declares no fields with these names.
	public static final DtoField< Long                    > clientOId                                               = field( "clientOId", simpleType( Long.class ) );
	
	public static final DtoField< Long                    > id                                                      = field( "id", simpleType( Long.class ) );
	
	// The Integer type argument and class literal must match the DTO's number field, because
	// nothing here checks one against the other.
	public static final DtoField< Integer                 > number                                                  = field( "number", simpleType( Integer.class ) );
	
	public static final DtoField< Timestamp               > creationDate                                            = field( "creationDate", simpleType( Timestamp.class ) );
	
	public static final DtoField<UserLight > creationUser                                            = field( "creationUser", simpleType( UserLight.class ) );
	
	public static final DtoField< ProductComplete               > product                                                 = field( "product", simpleType( ProductComplete.class ) );
	
	public static final DtoField<StoreQuantityComplete      > quantity                                                = field( "quantity", simpleType( StoreQuantityComplete.class ) );
	
	public static final DtoField< Date                    > expiryDate                                              = field( "expiryDate", simpleType( Date.class ) );
	
}
