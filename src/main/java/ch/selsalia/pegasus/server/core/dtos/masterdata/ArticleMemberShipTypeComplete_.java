/*
 * Declares typed, named field descriptors for the article membership type DTO, so other code can
 * refer to its properties through constants instead of bare strings. Each constant is built once,
 * when the class loads, by the inherited field and simpleType factories.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

@SuppressWarnings("unused")
public final class ArticleMemberShipTypeComplete_ extends
	ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory {

    /**
     * The five leading descriptors, clientOId through isDeleted, are the shared bookkeeping fields
     * that most holders in this package repeat; only code and description belong to this type.
     */
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    public static final DtoField<java.sql.Timestamp> deleteTime = field("deleteTime", simpleType(java.sql.Timestamp.class));
    public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));
    public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));
    public static final DtoField<String> code = field("code", simpleType(String.class));
    public static final DtoField<String> description = field("description", simpleType(String.class));

    @SuppressWarnings({ "rawtypes", "unchecked" })
    private ArticleMemberShipTypeComplete_() {
	// nop
    }

}
