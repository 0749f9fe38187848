/*
 * Typed metamodel constants for MigrosDataComplete: the ADTO identity pair, then one constant per
 * field in declaration order. The article-import metamodels repeat this whole list before adding
 * their own entries, so a property added to the base class must be added to each of them as well.
 * Names must equal the DTO field names.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.migros;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class MigrosDataComplete_ extends DtoModelFactory {

	/**
	 * clientOId and id come from ADTO and lead every metamodel class in this package.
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
	 * These flags default to false in the DTO; the metamodel records only the Boolean type.
	 */
	public static final DtoField<Boolean> orderAvisGenerated = field("orderAvisGenerated", simpleType(Boolean.class));

	public static final DtoField<Boolean> invoiceGenerated = field("invoiceGenerated", simpleType(Boolean.class));

	public static final DtoField<Boolean> invoiceSent = field("invoiceSent", simpleType(Boolean.class));

	public static final DtoField<Boolean> manualInvoice = field("manualInvoice", simpleType(Boolean.class));

	public static final DtoField<Boolean> creditNoteGenerated = field("creditNoteGenerated", simpleType(Boolean.class));

	/**
	 * The private constructor means only the static constants are used.
	 */
	private MigrosDataComplete_() {
	}
}
