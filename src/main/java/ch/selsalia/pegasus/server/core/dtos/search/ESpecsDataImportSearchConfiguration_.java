/*
 * Typed metamodel constants for the ESpecs data import search: locations, period and the two
 * Boolean validity flags each get a DtoField built from a name string and a type descriptor by the
 * inherited factory helpers. None of these properties is declared in
 * ESpecsDataImportSearchConfiguration itself, which only adds an identifier.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class ESpecsDataImportSearchConfiguration_ extends DtoModelFactory {

	public static final DtoField<List<LocationComplete>> locations = field("locations", collectionType(List.class,
			simpleType(LocationComplete.class)));

	public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));

	public static final DtoField<Boolean> importValidity = field("importValidity", simpleType(Boolean.class));

	public static final DtoField<Boolean> transactionValidity = field("transactionValidity", simpleType(Boolean.class));

	/**
	 * Private, so this holder of static constants is never instantiated.
	 */
	private ESpecsDataImportSearchConfiguration_() {
		// should not be initialized
	}

}
