/*
 * Lists typed DtoField constants for the daily reporting export search: locations, period and the
 * two Boolean flags importValidity and transactionValidity. The same four constants, with the same
 * names and types, appear in the stock image and transaction data export metamodels.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class RetailInMotionDailyReportingExportSearchConfiguration_ extends DtoModelFactory {

	/**
	 * locations is a list-typed property, so collectionType wraps the element's simpleType.
	 */
	public static final DtoField<List<LocationComplete>> locations = field(
			"locations", collectionType(List.class, simpleType(LocationComplete.class)));

	public static final DtoField<PeriodComplete> period = field("period",
			simpleType(PeriodComplete.class));

	public static final DtoField<Boolean> importValidity = field("importValidity",
			simpleType(Boolean.class));

	public static final DtoField<Boolean> transactionValidity = field("transactionValidity",
			simpleType(Boolean.class));

	/**
	 * The private constructor keeps this holder of static constants from being instantiated.
	 */
	private RetailInMotionDailyReportingExportSearchConfiguration_() {
	};
}
