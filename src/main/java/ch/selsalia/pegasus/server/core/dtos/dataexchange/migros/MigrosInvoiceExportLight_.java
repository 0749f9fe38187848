/*
 * Lists the metamodel of the light exported invoice DTO as static typed DtoField constants built
 * through the inherited field and simpleType helpers. Only netSum and grossSum match fields
 * declared in MigrosInvoiceExportLight itself. The list equals MigrosInvoiceAvisImportLight_
 * without referencedInvoice, and MigrosInvoiceExportComplete_ repeats it with two additions.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.migros;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class MigrosInvoiceExportLight_ extends DtoModelFactory {

    /**
     * clientOId and id lead each of these metamodel holders, the reference ones included, so even
     * a bare reference exposes both.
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
    /**
     * Both totals are nullable Double descriptors; no constant here relates them to each other or
     * to any line sums.
     */
    public static final DtoField<Double> netSum = field("netSum", simpleType(Double.class));
    public static final DtoField<Double> grossSum = field("grossSum", simpleType(Double.class));

    /**
     * Private so the holder cannot be instantiated from outside.
     */
    private MigrosInvoiceExportLight_() {
    }

}
