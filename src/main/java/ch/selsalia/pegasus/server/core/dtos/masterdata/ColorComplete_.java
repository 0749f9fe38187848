/*
 * Declares typed descriptors for the colour DTO's properties, the shared bookkeeping fields
 * followed by color3d, name and shortName. Each is built once when the class loads.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

@SuppressWarnings("unused")
public final class ColorComplete_ extends ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    public static final DtoField<java.sql.Timestamp> deleteTime = field("deleteTime", simpleType(java.sql.Timestamp.class));
    public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));
    public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));
    /**
     * color3d is typed with the nested Color3DComplete DTO, whose components have their own
     * descriptor holder.
     */
    public static final DtoField<Color3DComplete> color3d = field("color3d", simpleType(Color3DComplete.class));
    public static final DtoField<String> name = field("name", simpleType(String.class));
    public static final DtoField<String> shortName = field("shortName", simpleType(String.class));

    @SuppressWarnings({ "rawtypes", "unchecked" })
    private ColorComplete_() {
	// nop
    }

}
