/*
 * Static typed descriptors naming the searchable properties of
 * GateRetailOnboardDataImportSearchConfiguration. Number, period and importValidity mirror its
 * declared fields by name and type. Locations is a List of LocationComplete, built with
 * collectionType.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class GateRetailOnboardDataImportSearchConfiguration_ extends DtoModelFactory {

	public static final DtoField<List<LocationComplete>> locations = field("locations", collectionType(List.class, simpleType(LocationComplete.class)));
	public static final DtoField<Integer> number = field("number", simpleType(Integer.class));
	public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));
	public static final DtoField<Boolean> importValidity = field("importValidity", simpleType(Boolean.class));

	/**
	 * Private constructor, since the class only holds static descriptors.
	 */
	private GateRetailOnboardDataImportSearchConfiguration_() {
	}

}
