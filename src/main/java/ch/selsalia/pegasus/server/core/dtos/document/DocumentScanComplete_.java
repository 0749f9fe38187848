/*
 * Holds one static, typed descriptor for each property of the complete document-scan DTO, so code
 * can name a property through a constant. It repeats the ten light-metamodel entries in the same
 * order, then appends fileData and contentAsText. The private constructor keeps the class from
 * being instantiated elsewhere, so it is used only through its constants.
 */
package ch.selsalia.pegasus.server.core.dtos.document;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class DocumentScanComplete_ extends DtoModelFactory {

    private DocumentScanComplete_() {
    }

    /**
     * Each name string must match the DTO field name exactly, and the type argument matches the
     * class passed to simpleType.
     */
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    public static final DtoField<java.sql.Timestamp> deleteTime = field("deleteTime", simpleType(java.sql.Timestamp.class));
    public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference> deleteUser = field("deleteUser", simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference.class));
    public static final DtoField<java.lang.Boolean> isDeleted = field("isDeleted", simpleType(java.lang.Boolean.class));
    public static final DtoField<java.lang.Boolean> validation = field("validation", simpleType(java.lang.Boolean.class));
    public static final DtoField<java.lang.String> description = field("description", simpleType(java.lang.String.class));
    public static final DtoField<java.sql.Timestamp> creationDate = field("creationDate", simpleType(java.sql.Timestamp.class));
    public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight> creationUser = field("creationUser", simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight.class));
    public static final DtoField<ch.selsalia.pegasus.server.core.dtos.document.DocumentScanTypeE> type = field("type", simpleType(ch.selsalia.pegasus.server.core.dtos.document.DocumentScanTypeE.class));
    /**
     * Typed as the file DTO here, unlike the Integer fileData in the import metamodels.
     */
    public static final DtoField<ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete> fileData = field("fileData", simpleType(ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete.class));
    public static final DtoField<java.lang.String> contentAsText = field("contentAsText", simpleType(java.lang.String.class));

}
