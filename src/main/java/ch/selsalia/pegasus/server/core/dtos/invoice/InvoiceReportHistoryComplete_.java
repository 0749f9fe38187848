/*
 * Declares typed static field descriptors for InvoiceReportHistoryComplete, each built by the
 * DtoModelFactory helpers from a name string and a Java type, so other code can refer to DTO
 * fields as constants rather than bare strings. The class holds only these constants and cannot be
 * instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.invoice;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class InvoiceReportHistoryComplete_ extends DtoModelFactory {

	/* fields */

	public static final DtoField<Long> clientOId = field("clientOId",
			simpleType(Long.class));
	/**
	 * Names are plain strings, so renaming a DTO field leaves these unchanged and the compiler
	 * reports no mismatch.
	 */
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<PegasusFileComplete> report = field("report",
			simpleType(PegasusFileComplete.class));
	public static final DtoField<Boolean> finalVersion = field("finalVersion",
			simpleType(Boolean.class));
	public static final DtoField<Timestamp> finalized = field("finalized",
			simpleType(Timestamp.class));
	public static final DtoField<UserLight> finalUser = field("finalUser",
			simpleType(UserLight.class));
	public static final DtoField<InvoiceReportTypeE> type =
			field("type", simpleType(InvoiceReportTypeE.class));

	private InvoiceReportHistoryComplete_() {
	}

}
