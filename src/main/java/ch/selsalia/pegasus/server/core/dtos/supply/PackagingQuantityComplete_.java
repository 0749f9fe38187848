/*
 * Typed property descriptors for PackagingQuantityComplete. Each constant carries the property
 * name as a string, which must match the field name declared in the DTO.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class PackagingQuantityComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<Integer> amount = field("amount", simpleType(Integer.class));
	/**
	 * The unit is described as a plain type, not a collection.
	 */
	public static final DtoField<UnitComplete> unit = field("unit", simpleType(UnitComplete.class));
	public static final DtoField<Integer> sequenceNumber = field("sequenceNumber", simpleType(Integer.class));

	private PackagingQuantityComplete_() {
	}
}
