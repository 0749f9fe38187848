/*
 * Typed field constants for ProductProductionFiguresComplete, one per property plus clientOId and
 * id, built with DtoModelFactory.field like the other metamodel classes here.
 */
package ch.selsalia.pegasus.server.core.dtos.production;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class ProductProductionFiguresComplete_ extends DtoModelFactory {
	
	
	public static final DtoField<Long> clientOId = DtoModelFactory.field("clientOId",DtoModelFactory.simpleType(Long.class));
	public static final DtoField<Long> id = DtoModelFactory.field("id",DtoModelFactory.simpleType(Long.class));
	public static final DtoField<ProductComponentGroupLight> productComponentGroup =DtoModelFactory.field("productComponentGroup",DtoModelFactory.simpleType(ProductComponentGroupLight.class));
	/**
	 * dayFigures is the only list-valued property, so its descriptor nests
	 * simpleType(DayFiguresComplete.class) inside collectionType with List.class. A class literal
	 * like List.class cannot carry a generic argument, which is why the element type must be given
	 * separately.
	 */
	public static final DtoField<List<DayFiguresComplete>> dayFigures =DtoModelFactory.field("dayFigures",DtoModelFactory.collectionType(List.class,DtoModelFactory.simpleType(DayFiguresComplete.class)));
	public static final DtoField<Integer> minStock =DtoModelFactory.field("minStock",DtoModelFactory.simpleType(Integer.class));
	public static final DtoField<Integer> optimumStock =DtoModelFactory.field("optimumStock",DtoModelFactory.simpleType(Integer.class));

	
	
	private ProductProductionFiguresComplete_() {
		
	}
	
}
