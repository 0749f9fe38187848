/*
 * Holds the static metamodel for the complete invoice avis import DTO, with one typed DtoField
 * constant per property. Each constant is built once, at class load, through the inherited field,
 * simpleType and collectionType helpers. Code can refer to a property by its constant instead of
 * by a bare string, and the generic parameter carries the property's Java type. The set equals
 * MigrosInvoiceAvisImportLight_ plus the positions list, so the complete form adds the line items
 * to the light header.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.migros;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class MigrosInvoiceAvisImportComplete_ extends DtoModelFactory {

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
    public static final DtoField<MigrosInvoiceExportLight> referencedInvoice = field("referencedInvoice", simpleType(MigrosInvoiceExportLight.class));
    public static final DtoField<Double> netSum = field("netSum", simpleType(Double.class));
    public static final DtoField<Double> grossSum = field("grossSum", simpleType(Double.class));
    /**
     * This is the only constant built with collectionType. List.class names the container and the
     * nested simpleType names the element type, MigrosInvoiceAvisPositionImportComplete, so the
     * descriptor records both levels of the List type.
     */
    public static final DtoField<List<MigrosInvoiceAvisPositionImportComplete>> positions = field("positions", collectionType(List.class, simpleType(MigrosInvoiceAvisPositionImportComplete.class)));

    /**
     * Private and empty so the class cannot be instantiated from outside; only its static
     * constants are used.
     */
    private MigrosInvoiceAvisImportComplete_() {
    }

}
