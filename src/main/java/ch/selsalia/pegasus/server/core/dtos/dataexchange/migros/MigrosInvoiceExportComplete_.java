/*
 * Holds the metamodel of the complete exported invoice DTO as static typed DtoField constants.
 * Each constant names a property and its Java type through the inherited helpers. The class
 * repeats every constant of MigrosInvoiceExportLight_ and adds positions and
 * referencedLocalInvoice, matching the two fields MigrosInvoiceExportComplete declares. Each
 * constant refers to its property only by the name string, which the compiler does not check
 * against the DTO.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.migros;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class MigrosInvoiceExportComplete_ extends DtoModelFactory {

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
     * netSum and grossSum are Double descriptors for the header totals, separate from the per-line
     * sums held in the positions.
     */
    public static final DtoField<Double> netSum = field("netSum", simpleType(Double.class));
    public static final DtoField<Double> grossSum = field("grossSum", simpleType(Double.class));
    /**
     * Describes a List whose elements are MigrosInvoicePositionExportComplete. It is built with
     * collectionType, so both the container and the element type are recorded.
     */
    public static final DtoField<List<MigrosInvoicePositionExportComplete>> positions = field("positions", collectionType(List.class, simpleType(MigrosInvoicePositionExportComplete.class)));
    public static final DtoField<InvoiceLight> referencedLocalInvoice = field("referencedLocalInvoice", simpleType(InvoiceLight.class));

    /**
     * Private and empty; the class exists only for its static constants.
     */
    private MigrosInvoiceExportComplete_() {
    }

}
