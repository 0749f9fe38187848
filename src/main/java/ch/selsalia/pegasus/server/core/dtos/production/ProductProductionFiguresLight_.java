/*
 * Typed field constants for ProductProductionFiguresLight: clientOId, id, the component group and
 * the two stock levels.
 */
package ch.selsalia.pegasus.server.core.dtos.production;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

/**
 * @see ProductProductionFiguresLight
 */
public final class ProductProductionFiguresLight_ extends DtoModelFactory {
	
	
	public static final DtoField<Long> clientOId = DtoModelFactory.field("clientOId",DtoModelFactory.simpleType(Long.class));
	public static final DtoField<Long> id = DtoModelFactory.field("id",DtoModelFactory.simpleType(Long.class));
	/**
	 * The declared type is the abstract ProductComponentGroupLight, so any value held is an
	 * instance of a concrete subclass such as SimpleProductComponentGroupLight.
	 */
	public static final DtoField<ProductComponentGroupLight> productComponentGroup =DtoModelFactory.field("productComponentGroup",DtoModelFactory.simpleType(ProductComponentGroupLight.class));
	public static final DtoField<Integer> minStock =DtoModelFactory.field("minStock",DtoModelFactory.simpleType(Integer.class));
	public static final DtoField<Integer> optimumStock =DtoModelFactory.field("optimumStock",DtoModelFactory.simpleType(Integer.class));

	
	
	private ProductProductionFiguresLight_() {
		
	}
	
}
