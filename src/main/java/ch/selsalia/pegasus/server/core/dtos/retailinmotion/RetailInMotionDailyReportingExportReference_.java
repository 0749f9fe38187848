/*
 * Metamodel for the reference form: only the clientOId and id descriptors, the same pair that
 * opens the Complete metamodel.
 */
package ch.selsalia.pegasus.server.core.dtos.retailinmotion;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class RetailInMotionDailyReportingExportReference_ extends DtoModelFactory {

	public final static DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public final static DtoField<Long> id = field("id", simpleType(Long.class));

	private RetailInMotionDailyReportingExportReference_() {
	}
}
