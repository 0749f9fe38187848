/*
 * Static, typed descriptors for the reference document-scan DTO: the two identity fields plus
 * three deletion fields, which the light and complete metamodels list first.
 */
package ch.selsalia.pegasus.server.core.dtos.document;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class DocumentScanReference_ extends DtoModelFactory {

    private DocumentScanReference_() {
    }

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    public static final DtoField<java.sql.Timestamp> deleteTime = field("deleteTime", simpleType(java.sql.Timestamp.class));
    public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference> deleteUser = field("deleteUser", simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference.class));
    /**
     * Typed as the Boolean wrapper, so the property may be null as well as true or false.
     */
    public static final DtoField<java.lang.Boolean> isDeleted = field("isDeleted", simpleType(java.lang.Boolean.class));

}
