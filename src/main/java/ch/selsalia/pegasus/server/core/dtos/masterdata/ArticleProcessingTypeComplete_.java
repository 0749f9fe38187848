/*
 * Exposes typed field descriptors for the article processing type DTO, so callers can address its
 * properties by constant instead of by string. The inherited field and simpleType factories build
 * each descriptor once, when the class is loaded.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

@SuppressWarnings("unused")
public final class ArticleProcessingTypeComplete_ extends ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    public static final DtoField<java.sql.Timestamp> deleteTime = field("deleteTime", simpleType(java.sql.Timestamp.class));
    public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));
    public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));
    /**
     * Beyond the shared clientOId-to-isDeleted bookkeeping descriptors, the only type-specific
     * fields are code and description.
     */
    public static final DtoField<String> code = field("code", simpleType(String.class));
    public static final DtoField<String> description = field("description", simpleType(String.class));

    @SuppressWarnings({ "rawtypes", "unchecked" })
    private ArticleProcessingTypeComplete_() {
	// nop
    }

}
