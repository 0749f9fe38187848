/*
 * Static metamodel of MatDispoDataExportComplete, giving a typed DtoField for each of its four
 * fields. It also lists clientOId and id, which the DTO does not declare itself.
 */
package ch.selsalia.pegasus.server.core.dtos.matdispo;

import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class MatDispoDataExportComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<ReportFileComplete> sheet = field("sheet", simpleType(ReportFileComplete.class));

	public static final DtoField<UserLight> creationUser = field("creationUser", simpleType(UserLight.class));

	/**
	 * creationTime is typed as a plain Timestamp here; the XML adapter on the DTO field plays no
	 * part in this declaration.
	 */
	public static final DtoField<Timestamp> creationTime = field("creationTime", simpleType(Timestamp.class));

	public static final DtoField<String> remark = field("remark", simpleType(String.class));

	private MatDispoDataExportComplete_() {
    // no instances
	}
}
