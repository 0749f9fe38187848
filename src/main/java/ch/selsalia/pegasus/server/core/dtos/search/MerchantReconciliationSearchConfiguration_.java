/*
 * Static typed descriptors for MerchantReconciliationSearchConfiguration. Name, number and period
 * match its fields, and locations is described as a List of LocationComplete. Each descriptor is
 * created once, when the class loads.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class MerchantReconciliationSearchConfiguration_ extends DtoModelFactory {

	public static final DtoField<List<LocationComplete>> locations = field("locations", collectionType(List.class, simpleType(LocationComplete.class)));
	public static final DtoField<String> name = field("name", simpleType(String.class));
	public static final DtoField<Integer> number = field("number", simpleType(Integer.class));
	public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));

	/**
	 * Private, so this holder cannot be instantiated from outside.
	 */
	private MerchantReconciliationSearchConfiguration_() {
	}
}
