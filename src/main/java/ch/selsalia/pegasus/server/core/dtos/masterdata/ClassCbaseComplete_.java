/*
 * Exposes typed field descriptors for the ClassCbase DTO, so its properties can be named by
 * constant. Alongside the shared bookkeeping fields, it declares name, description and mapping,
 * all strings.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

@SuppressWarnings("unused")
public final class ClassCbaseComplete_ extends ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    public static final DtoField<java.sql.Timestamp> deleteTime = field("deleteTime", simpleType(java.sql.Timestamp.class));
    public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));
    public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));
    public static final DtoField<String> name = field("name", simpleType(String.class));
    public static final DtoField<String> description = field("description", simpleType(String.class));
    /**
     * mapping is a plain string; nothing here gives it a format.
     */
    public static final DtoField<String> mapping = field("mapping", simpleType(String.class));

    @SuppressWarnings({ "rawtypes", "unchecked" })
    private ClassCbaseComplete_() {
	// nop
    }

}
