/*
 * Typed field constants for InventoryCheckinRemarkComplete, built once at class load through
 * DtoModelFactory. That class declares no fields of its own, so all six name fields it inherits,
 * and each string must match its field name exactly.
 */
package ch.selsalia.pegasus.server.core.dtos.inventory;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class InventoryCheckinRemarkComplete_ extends DtoModelFactory {

    public static final DtoField <Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField <Long> id = field("id", simpleType(Long.class));

    public static final DtoField <Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));

    public static final DtoField <UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));

    public static final DtoField <Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));

    public static final DtoField <String> description = field("description", simpleType(String.class));

    /**
     * Private, so the class is never instantiated.
     */
    private InventoryCheckinRemarkComplete_() {
    }
}
