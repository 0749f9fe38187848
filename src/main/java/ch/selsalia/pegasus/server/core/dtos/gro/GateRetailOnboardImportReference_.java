/*
 * Static field descriptors for GateRetailOnboardImportReference, listing its identifiers and its
 * eligible locations.
 */
package ch.selsalia.pegasus.server.core.dtos.gro;

import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class
		GateRetailOnboardImportReference_
		extends
			DtoModelFactory {

	private GateRetailOnboardImportReference_() {
		super();
	}

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	/**
	 * collectionType wraps the element type with List.class, so the descriptor records both the
	 * container and LocationComplete as its element.
	 */
	public static final DtoField<List<LocationComplete>> eligibleLocations = field("eligibleLocations", collectionType(List.class, simpleType(LocationComplete.class)));

}
