/*
 * Static, typed descriptors for the fields of a pax class entry in a gate retail onboard import.
 * Each descriptor is built once, when the class loads, through the inherited field and simpleType
 * factories.
 */
package ch.selsalia.pegasus.server.core.dtos.gro;

import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class
		GateRetailOnboardImportPaxClassComplete_
		extends
			DtoModelFactory {

	/**
	 * Private, so the class is never instantiated and callers only reference its static
	 * descriptors.
	 */
	private GateRetailOnboardImportPaxClassComplete_() {
		super();
	}

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<String> originPaxClass = field("originPaxClass", simpleType(String.class));

	public static final DtoField<CabinClassComplete> selectedPaxClass =
			field("selectedPaxClass", simpleType(CabinClassComplete.class));

	public static final DtoField<Integer> amount = field("amount", simpleType(Integer.class));

	public static final DtoField<Boolean> processed = field("processed", simpleType(Boolean.class));

}
