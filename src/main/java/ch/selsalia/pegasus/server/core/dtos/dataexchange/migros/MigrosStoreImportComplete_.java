/*
 * Provides typed name-and-type descriptors for the properties of MigrosStoreImportComplete, built
 * once during static initialization by DtoModelFactory's inherited factory methods. The list
 * covers the data type, associated file, creation data, status flags, and the removeOrphans flag.
 * No instance can be created.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.migros;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class MigrosStoreImportComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    /**
     * The dataType descriptor has type MigrosDataTypeE. The constructor of
     * MigrosStoreImportComplete passes Store for this data type.
     */
    public static final DtoField<MigrosDataTypeE> dataType = field("dataType", simpleType(MigrosDataTypeE.class));
    public static final DtoField<PegasusFileComplete> associatedFile = field("associatedFile", simpleType(PegasusFileComplete.class));
    public static final DtoField<java.sql.Timestamp> creationTime = field("creationTime", simpleType(java.sql.Timestamp.class));
    public static final DtoField<UserLight> creationUser = field("creationUser", simpleType(UserLight.class));
    public static final DtoField<Boolean> validity = field("validity", simpleType(Boolean.class));
    public static final DtoField<String> name = field("name", simpleType(String.class));
    /**
     * The processing and generation flags are each described as a Boolean on their own, with no
     * ordering or dependency between them.
     */
    public static final DtoField<Boolean> processed = field("processed", simpleType(Boolean.class));
    public static final DtoField<Boolean> orderAvisGenerated = field("orderAvisGenerated", simpleType(Boolean.class));
    public static final DtoField<Boolean> invoiceGenerated = field("invoiceGenerated", simpleType(Boolean.class));
    public static final DtoField<Boolean> invoiceSent = field("invoiceSent", simpleType(Boolean.class));
    public static final DtoField<Boolean> manualInvoice = field("manualInvoice", simpleType(Boolean.class));
    public static final DtoField<Boolean> creditNoteGenerated = field("creditNoteGenerated", simpleType(Boolean.class));
    /**
     * This entry matches the removeOrphans field declared in MigrosStoreImportLight. Renaming that
     * field means editing this string as well.
     */
    public static final DtoField<Boolean> removeOrphans = field("removeOrphans", simpleType(Boolean.class));

    /**
     * Blocks instantiation of this constant holder.
     */
    private MigrosStoreImportComplete_() {
    }
}
