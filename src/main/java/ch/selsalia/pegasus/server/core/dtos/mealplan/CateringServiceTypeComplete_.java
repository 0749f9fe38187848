/*
 * Field descriptors for the catering service type DTO: identity (clientOId, id), deletion data
 * (deleteTime, deleteUser, isDeleted), and the code, description and sequence values. Each
 * constant pairs its property name with its value type, and the private constructor prevents
 * instances.
 */
package ch.selsalia.pegasus.server.core.dtos.mealplan;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class CateringServiceTypeComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<java.sql.Timestamp> deleteTime = field("deleteTime",
            simpleType(java.sql.Timestamp.class));

    /**
     * Written with its full package name instead of an import; the descriptor's type is the
     * masterdata UserReference.
     */
    public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference> deleteUser = field(
            "deleteUser", simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference.class));

    public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));

    public static final DtoField<String> code = field("code", simpleType(String.class));

    public static final DtoField<String> description = field("description", simpleType(String.class));

    public static final DtoField<Integer> sequence = field("sequence", simpleType(Integer.class));

    private CateringServiceTypeComplete_() {
    }

}
