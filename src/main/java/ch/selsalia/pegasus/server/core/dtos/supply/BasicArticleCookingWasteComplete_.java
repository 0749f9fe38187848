/*
 * Describes BasicArticleCookingWasteComplete as static DtoField constants. customer and
 * cookingWaste match that DTO's own fields in name and type, and clientOId and id are added, which
 * the DTO does not declare itself since it extends ADTO.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class BasicArticleCookingWasteComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = DtoModelFactory.field( "clientOId",
			simpleType( Long.class ) );
	public static final DtoField<Long> id = DtoModelFactory.field( "id",
			simpleType( Long.class ) );
	public static final DtoField<CustomerLight> customer = DtoModelFactory.field( "customer",
			simpleType( CustomerLight.class ) );
	public static final DtoField<Double> cookingWaste = DtoModelFactory.field( "cookingWaste",
			simpleType( Double.class ) );

	private BasicArticleCookingWasteComplete_() {
		super();
	}

}
