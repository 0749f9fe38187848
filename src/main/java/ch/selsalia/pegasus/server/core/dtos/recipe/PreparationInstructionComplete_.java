/*
 * Typed field descriptors for PreparationInstructionComplete: its own instructionText and
 * sequenceNumber, plus clientOId and id, each paired with its Java type by DtoModelFactory.field.
 */
package ch.selsalia.pegasus.server.core.dtos.recipe;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

/**
 * DtoModelFactory for PreparationInstructionComplete
 */
public final class PreparationInstructionComplete_ extends DtoModelFactory {

	/**
	 * Private, so the class cannot be instantiated and offers only its static constants.
	 */
	private PreparationInstructionComplete_() {
		// Nothing to do here
	}

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<String> instructionText = field("instructionText", simpleType(String.class));
	public static final DtoField<Integer> sequenceNumber = field("sequenceNumber", simpleType(Integer.class));

}
