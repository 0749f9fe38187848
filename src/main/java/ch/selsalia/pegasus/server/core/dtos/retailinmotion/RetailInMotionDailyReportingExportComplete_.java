/*
 * Static field descriptors for the daily reporting export DTO, built once at class load through
 * the inherited field and simpleType factories. Each descriptor pairs a Java field name, written
 * as a string, with its type. Renaming a DTO field therefore also needs the matching string here
 * changed.
 */
package ch.selsalia.pegasus.server.core.dtos.retailinmotion;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class RetailInMotionDailyReportingExportComplete_ extends DtoModelFactory {

	/**
	 * clientOId and id open every metamodel in this package, ahead of the fields specific to each
	 * DTO.
	 */
	public final static DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public final static DtoField<Long> id = field("id", simpleType(Long.class));

	public final static DtoField<PegasusFileComplete> sheet = field("sheet", simpleType(PegasusFileComplete.class));
	public final static DtoField<UserLight> creationUser = field("creationUser", simpleType(UserLight.class));
	public final static DtoField<Timestamp> creationTime = field("creationTime", simpleType(Timestamp.class));
	public final static DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));

	/**
	 * Private so the class is never instantiated; only its static descriptors are used.
	 */
	private RetailInMotionDailyReportingExportComplete_() {
	}
}
