/*
 * Lists static, typed property descriptors for the light document-scan DTO, one per field, each
 * built from a name string and the field's class through the inherited factory helpers. The first
 * five match the reference metamodel exactly; validation, description, creationDate, creationUser
 * and type follow.
 */
package ch.selsalia.pegasus.server.core.dtos.document;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class DocumentScanLight_ extends DtoModelFactory {

    private DocumentScanLight_() {
    }

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    public static final DtoField<java.sql.Timestamp> deleteTime = field("deleteTime", simpleType(java.sql.Timestamp.class));
    public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference> deleteUser = field("deleteUser", simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference.class));
    public static final DtoField<java.lang.Boolean> isDeleted = field("isDeleted", simpleType(java.lang.Boolean.class));
    public static final DtoField<java.lang.Boolean> validation = field("validation", simpleType(java.lang.Boolean.class));
    public static final DtoField<java.lang.String> description = field("description", simpleType(java.lang.String.class));
    public static final DtoField<java.sql.Timestamp> creationDate = field("creationDate", simpleType(java.sql.Timestamp.class));
    public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight> creationUser = field("creationUser", simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight.class));
    /**
     * The name is a plain string the compiler does not check, so renaming a DTO field means
     * changing this string too.
     */
    public static final DtoField<ch.selsalia.pegasus.server.core.dtos.document.DocumentScanTypeE> type = field("type", simpleType(ch.selsalia.pegasus.server.core.dtos.document.DocumentScanTypeE.class));

}
