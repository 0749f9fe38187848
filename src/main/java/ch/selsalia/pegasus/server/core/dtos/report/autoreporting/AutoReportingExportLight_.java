/*
 * Publishes static, typed descriptors for every property of AutoReportingExportLight, so code can
 * name a property by constant instead of by bare string. The list includes clientOId and id, which
 * that class does not declare itself.
 */
package ch.selsalia.pegasus.server.core.dtos.report.autoreporting;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class AutoReportingExportLight_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<PegasusFileComplete> sheet = field("sheet", simpleType(PegasusFileComplete.class));
	public static final DtoField<UserLight> creationUser = field("creationUser", simpleType(UserLight.class));
	public static final DtoField<Timestamp> creationTime = field("creationTime", simpleType(Timestamp.class));
	public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));

	/**
	 * The private constructor keeps this holder of constants from being instantiated.
	 */
	private AutoReportingExportLight_() {
	}

}
