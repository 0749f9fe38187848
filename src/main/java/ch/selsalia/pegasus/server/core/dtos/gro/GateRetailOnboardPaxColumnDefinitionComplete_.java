/*
 * Static field descriptors for GateRetailOnboardPaxColumnDefinitionComplete, one per property,
 * built through the inherited factory methods.
 */
package ch.selsalia.pegasus.server.core.dtos.gro;

import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class
		GateRetailOnboardPaxColumnDefinitionComplete_
		extends
			DtoModelFactory {

	private GateRetailOnboardPaxColumnDefinitionComplete_() {
		super();
	}

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	/**
	 * The nested cabin class DTO is described with simpleType, the same factory used for the
	 * scalar Long and Integer fields.
	 */
	public static final DtoField<CabinClassComplete> cabinClass = field("cabinClass", simpleType(CabinClassComplete.class));

	public static final DtoField<Integer> columnIndex = field("columnIndex", simpleType(Integer.class));

}
