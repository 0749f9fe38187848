/*
 * Typed property descriptors for PackagingQuantityBaseComplete, naming its period and its list of
 * packaging quantities alongside id and clientOId.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class PackagingQuantityBaseComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	/**
	 * Only period has a constant; the validity period accessors on the DTO are aliases with no
	 * descriptor of their own.
	 */
	public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));
	public static final DtoField<List<PackagingQuantityComplete>> packingQuantities = field("packingQuantities",
			collectionType(List.class, simpleType(PackagingQuantityComplete.class)));

	private PackagingQuantityBaseComplete_() {
	}
}
