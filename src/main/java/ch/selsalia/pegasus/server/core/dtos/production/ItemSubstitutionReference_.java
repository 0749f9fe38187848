/*
 * Lists only clientOId and id, the same pair that opens the other metamodel classes here, matching
 * a DTO that declares no fields of its own.
 */
package ch.selsalia.pegasus.server.core.dtos.production;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

/**
 * @see ItemSubstitutionReference
 */
public final class ItemSubstitutionReference_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = DtoModelFactory.field("clientOId",DtoModelFactory.simpleType(Long.class));	
	public static final DtoField<Long> id = DtoModelFactory.field("id",DtoModelFactory.simpleType(Long.class));
	
	private ItemSubstitutionReference_() {
		
	}
}
