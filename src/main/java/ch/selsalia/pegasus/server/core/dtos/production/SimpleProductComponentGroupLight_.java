/*
 * Typed field constants for SimpleProductComponentGroupLight, one of the concrete subclasses of
 * ProductComponentGroupLight.
 */
package ch.selsalia.pegasus.server.core.dtos.production;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

/**
 * @see SimpleProductComponentGroupLight
 */
public final class SimpleProductComponentGroupLight_ extends DtoModelFactory {
	
	
	public static final DtoField<Long> clientOId = DtoModelFactory.field("clientOId",DtoModelFactory.simpleType(Long.class));
	public static final DtoField<Long> id = DtoModelFactory.field("id",DtoModelFactory.simpleType(Long.class));
	/**
	 * Beyond clientOId and id it lists number, productionGroupName and name. name is a field here,
	 * whereas the abstract parent only declares getName.
	 */
	public static final DtoField<Integer> number =DtoModelFactory.field("number",DtoModelFactory.simpleType(Integer.class));
	public static final DtoField<String> productionGroupName =DtoModelFactory.field("productionGroupName",DtoModelFactory.simpleType(String.class));
	public static final DtoField<String> name =DtoModelFactory.field("name",DtoModelFactory.simpleType(String.class));
	
	private SimpleProductComponentGroupLight_() {
		
	}
	
}
