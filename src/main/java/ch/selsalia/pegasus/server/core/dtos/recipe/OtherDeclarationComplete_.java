/*
 * Typed field descriptors for OtherDeclarationComplete, each pairing a field name with its type
 * through DtoModelFactory.field.
 */
package ch.selsalia.pegasus.server.core.dtos.recipe;

import ch.selsalia.pegasus.server.core.dtos.masterdata.OtherCharacteristicComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

/**
 * DtoModelFactory for OtherDeclarationComplete
 */
public final class OtherDeclarationComplete_ extends DtoModelFactory {

	private OtherDeclarationComplete_() {
		// Nothing to do here
	}

	/**
	 * Only characteristic is declared in OtherDeclarationComplete itself; clientOId, id, declare
	 * and sequenceNumber are listed as well, so these names cover more than that class's own
	 * fields.
	 */
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<Boolean> declare = field("declare", simpleType(Boolean.class));
	public static final DtoField<Integer> sequenceNumber = field("sequenceNumber", simpleType(Integer.class));
	public static final DtoField<OtherCharacteristicComplete> characteristic = field("characteristic", simpleType(OtherCharacteristicComplete.class));

}
