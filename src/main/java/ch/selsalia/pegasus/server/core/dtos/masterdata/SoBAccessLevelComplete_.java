/*
 * Metamodel constants for the SoBAccessLevelComplete DTO, giving typed handles for id, client and
 * the soft-delete fields, and for an access level held both as an Integer and as a String name.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class SoBAccessLevelComplete_ extends DtoModelFactory {

    private SoBAccessLevelComplete_() { /* Nothing to do here */
    }

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));

    public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));

    public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));

    /**
     * accessLevel and accessLevelName are separate handles; nothing here links the number to the
     * name, so each one is read and written on its own.
     */
    public static final DtoField<Integer> accessLevel = field("accessLevel", simpleType(Integer.class));

    public static final DtoField<String> accessLevelName = field("accessLevelName", simpleType(String.class));
}
