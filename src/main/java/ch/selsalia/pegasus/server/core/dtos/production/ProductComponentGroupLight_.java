/*
 * Metamodel for the abstract ProductComponentGroupLight, declaring only clientOId and id. getName
 * is abstract there and gets no field here, while SimpleProductComponentGroupLight_ declares name.
 */
package ch.selsalia.pegasus.server.core.dtos.production;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

/**
 * @see ProductComponentGroupLight
 */
public final class ProductComponentGroupLight_ extends DtoModelFactory {
	
	
	public static final DtoField<Long> clientOId = DtoModelFactory.field("clientOId",DtoModelFactory.simpleType(Long.class));	
	public static final DtoField<Long> id = DtoModelFactory.field("id",DtoModelFactory.simpleType(Long.class));

	private ProductComponentGroupLight_() {
		
	}
	
}
