/*
 * Lists typed DtoField constants for the stock image export search: the locations list, the period
 * and the Boolean flags importValidity and transactionValidity, each keyed by its property name
 * string.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class RetailInMotionStockImageExportSearchConfiguration_ extends DtoModelFactory {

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
	private RetailInMotionStockImageExportSearchConfiguration_() {
	};
}
