/*
 * Typed metamodel constants for MigrosArticleImportLight: the ADTO identity, the shared record
 * fields from MigrosDataComplete and the validity date. The list is identical to the complete
 * form's metamodel except for the positions entry, which matches the light DTO carrying no
 * positions. Each name must stay equal to the matching DTO field.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.migros;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;
import java.sql.Timestamp;

public final class MigrosArticleImportLight_ extends DtoModelFactory {

	/**
	 * The clientOId and id base identity comes first, as in every other metamodel class here.
	 */
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<MigrosDataTypeE> dataType = field("dataType", simpleType(MigrosDataTypeE.class));

	public static final DtoField<PegasusFileComplete> associatedFile = field("associatedFile", simpleType(PegasusFileComplete.class));

	public static final DtoField<Timestamp> creationTime = field("creationTime", simpleType(Timestamp.class));

	public static final DtoField<UserLight> creationUser = field("creationUser", simpleType(UserLight.class));

	public static final DtoField<Boolean> validity = field("validity", simpleType(Boolean.class));

	public static final DtoField<String> name = field("name", simpleType(String.class));

	public static final DtoField<Boolean> processed = field("processed", simpleType(Boolean.class));

	/**
	 * The five flag constants mirror the fields that default to false in MigrosDataComplete; the
	 * metamodel records only their Boolean type, not that default.
	 */
	public static final DtoField<Boolean> orderAvisGenerated = field("orderAvisGenerated", simpleType(Boolean.class));

	public static final DtoField<Boolean> invoiceGenerated = field("invoiceGenerated", simpleType(Boolean.class));

	public static final DtoField<Boolean> invoiceSent = field("invoiceSent", simpleType(Boolean.class));

	public static final DtoField<Boolean> manualInvoice = field("manualInvoice", simpleType(Boolean.class));

	public static final DtoField<Boolean> creditNoteGenerated = field("creditNoteGenerated", simpleType(Boolean.class));

	/**
	 * This is the only property the light form adds to the shared record fields, typed as
	 * java.sql.Date to match the DTO.
	 */
	public static final DtoField<Date> validityDate = field("validityDate", simpleType(Date.class));

	/**
	 * The private constructor means only the static constants are used.
	 */
	private MigrosArticleImportLight_() {
	}
}
