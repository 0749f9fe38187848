/*
 * Typed metamodel constants for MigrosArticleImportComplete, one per property across its whole
 * hierarchy. Each constant pairs a property name with its value type, built through the
 * DtoModelFactory helpers. The base identity comes first, then the shared record fields, the light
 * form's validity date and finally the positions list. Names must match the DTO's field names
 * exactly, so renaming a field means renaming its constant here too.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.migros;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.List;

public final class MigrosArticleImportComplete_ extends DtoModelFactory {

	/**
	 * clientOId and id are the ADTO base properties that every metamodel class in this package
	 * lists first.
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

	public static final DtoField<Boolean> orderAvisGenerated = field("orderAvisGenerated", simpleType(Boolean.class));

	public static final DtoField<Boolean> invoiceGenerated = field("invoiceGenerated", simpleType(Boolean.class));

	public static final DtoField<Boolean> invoiceSent = field("invoiceSent", simpleType(Boolean.class));

	public static final DtoField<Boolean> manualInvoice = field("manualInvoice", simpleType(Boolean.class));

	public static final DtoField<Boolean> creditNoteGenerated = field("creditNoteGenerated", simpleType(Boolean.class));

	public static final DtoField<Date> validityDate = field("validityDate", simpleType(Date.class));

	/**
	 * Unlike the other entries, this is described as a List collection whose element type is
	 * MigrosArticlePositionImportComplete, not as a simple value.
	 */
	public static final DtoField<List<MigrosArticlePositionImportComplete>> positions = field("positions", collectionType(List.class, simpleType(MigrosArticlePositionImportComplete.class)));

	/**
	 * The private constructor means the class is never instantiated; only its static constants are
	 * used.
	 */
	private MigrosArticleImportComplete_() {
	}
}
