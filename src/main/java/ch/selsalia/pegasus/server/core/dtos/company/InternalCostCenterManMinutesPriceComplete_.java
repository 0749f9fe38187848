/*
 * Static metamodel for the man-minutes price DTO, with one typed DtoField handle per property:
 * clientOId and id, plus pricePerHour and validity, whose names match that DTO's getters. The
 * private constructor keeps the class from being instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.company;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class InternalCostCenterManMinutesPriceComplete_ extends DtoModelFactory {
	
	public static final DtoField< Long > clientOId = field( "clientOId", simpleType( Long.class ) );
	public static final DtoField< Long > id = field( "id", simpleType( Long.class ) );
	public static final DtoField< PriceComplete > pricePerHour = field( "pricePerHour",
			simpleType( PriceComplete.class ) );
	public static final DtoField< PeriodComplete > validity = field( "validity", simpleType( PeriodComplete.class ) );
	
	
	private InternalCostCenterManMinutesPriceComplete_() {
		super();
	}
}
