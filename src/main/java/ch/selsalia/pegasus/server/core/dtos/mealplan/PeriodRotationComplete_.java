/*
 * Typed field descriptors for PeriodRotationComplete, one per property, each typed through
 * DtoModelFactory helpers.
 */
package ch.selsalia.pegasus.server.core.dtos.mealplan;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class PeriodRotationComplete_ extends DtoModelFactory {
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));
	/**
	 * rotation is described as a plain simpleType even though the DTO marks it as a proxy node;
	 * the descriptor carries no such mode.
	 */
	public static final DtoField<CateringServiceRotationComplete> rotation = field("rotation",
			simpleType(CateringServiceRotationComplete.class));

	private PeriodRotationComplete_() { }
}
