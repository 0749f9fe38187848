/*
 * Declares static typed DtoField descriptors for the article consumption export search criteria.
 * These are a list of locations, a period and two Boolean validity flags, each built once through
 * the inherited field, simpleType and collectionType factories.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class ArticleConsumptionExportSearchConfiguration_ extends DtoModelFactory {

	public static final DtoField<List<LocationComplete>> locations = field("locations", collectionType(List.class,
			simpleType(LocationComplete.class)));

	public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));

	public static final DtoField<Boolean> importValidity = field("importValidity", simpleType(Boolean.class));

	public static final DtoField<Boolean> transactionValidity = field("transactionValidity", simpleType(Boolean.class));

	/**
	 * Private constructor keeps this descriptor holder from being instantiated.
	 */
	private ArticleConsumptionExportSearchConfiguration_() {
	}

}
