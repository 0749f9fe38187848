/*
 * Static typed descriptors for the searchable properties of the pallets-export search: a list of
 * locations, a period and two Boolean validity flags. Each descriptor pairs a property name with
 * its Java type through the inherited helpers.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class EdelweissPalletsExportSearchConfiguration_ extends DtoModelFactory {

	public static final DtoField<List<LocationComplete>> locations = field("locations", collectionType(List.class, simpleType(LocationComplete.class)));
	public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));
	public static final DtoField<Boolean> importValidity = field("importValidity", simpleType(Boolean.class));
	public static final DtoField<Boolean> transactionValidity = field("transactionValidity", simpleType(Boolean.class));

	/**
	 * Private, so no instance is created outside the class.
	 */
	private EdelweissPalletsExportSearchConfiguration_() {
	}
}
