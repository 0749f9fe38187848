/*
 * Metamodel for ADataImportSearchConfiguration, with one typed constant per property: the
 * inherited locations list, the period and both validity flags, each named by the same string as
 * its field.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class ADataImportSearchConfiguration_ extends DtoModelFactory {

	public static final DtoField<List<LocationComplete>> locations = field("locations",
			collectionType(List.class, simpleType(LocationComplete.class)));

	public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));

	public static final DtoField<Boolean> importValidity = field("importValidity", simpleType(Boolean.class));

	public static final DtoField<Boolean> transactionValidity = field("transactionValidity", simpleType(Boolean.class));

	/**
	 * Private constructor keeps this constant holder from being instantiated.
	 */
	private ADataImportSearchConfiguration_() {

	}
}
