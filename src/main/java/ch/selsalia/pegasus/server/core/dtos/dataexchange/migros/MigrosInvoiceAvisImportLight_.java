/*
 * Lists the static metamodel of the light invoice avis import DTO as typed DtoField constants.
 * Each constant pairs a property name string with its Java type through the inherited field and
 * simpleType helpers. Only the last three, referencedInvoice, netSum and grossSum, match fields
 * that MigrosInvoiceAvisImportLight declares itself; the earlier ones are not declared in that
 * class. Unlike MigrosInvoiceAvisImportComplete_ there is no positions entry, so the light form
 * describes only the header.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.migros;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class MigrosInvoiceAvisImportLight_ extends DtoModelFactory {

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
     * Typed with the light export DTO, matching the field type in MigrosInvoiceAvisImportLight.
     * The constant refers to the field only through its name string, so the compiler cannot catch
     * a mismatch between this generic type and the real field.
     */
    public static final DtoField<MigrosInvoiceExportLight> referencedInvoice = field("referencedInvoice", simpleType(MigrosInvoiceExportLight.class));
    public static final DtoField<Double> netSum = field("netSum", simpleType(Double.class));
    public static final DtoField<Double> grossSum = field("grossSum", simpleType(Double.class));

    /**
     * Private so the holder cannot be instantiated from outside.
     */
    private MigrosInvoiceAvisImportLight_() {
    }

}
