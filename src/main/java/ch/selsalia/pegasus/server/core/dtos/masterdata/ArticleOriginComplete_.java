/*
 * Provides typed field descriptors for the article origin DTO, so its properties can be named by
 * constant rather than by string. All constants are created once at class load through the
 * inherited field and simpleType factories.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

@SuppressWarnings("unused")
public final class ArticleOriginComplete_ extends ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    public static final DtoField<java.sql.Timestamp> deleteTime = field("deleteTime", simpleType(java.sql.Timestamp.class));
    public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));
    public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));
    /**
     * After the five shared bookkeeping descriptors, this type adds only a code and a description,
     * both plain strings.
     */
    public static final DtoField<String> code = field("code", simpleType(String.class));
    public static final DtoField<String> description = field("description", simpleType(String.class));

    @SuppressWarnings({ "rawtypes", "unchecked" })
    private ArticleOriginComplete_() {
	// nop
    }

}
