/*
 * Metamodel for InventoryRemarkComplete, with typed DtoField constants for the fields it inherits:
 * identity, deletion data and description. The class declares no fields of its own.
 */
package ch.selsalia.pegasus.server.core.dtos.inventory;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

/**
 * All compiler warnings are suppressed for this class, not only javadoc ones.
 */
@SuppressWarnings({"javadoc","all"})
public final class InventoryRemarkComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId",simpleType(Long.class));

    public static final DtoField<Long> id = field("id",simpleType(Long.class));

    public static final DtoField<Timestamp> deleteTime = field("deleteTime",simpleType(Timestamp.class));

    public static final DtoField<UserReference> deleteUser = field("deleteUser",simpleType(UserReference.class));

    public static final DtoField<Boolean> isDeleted = field("isDeleted",simpleType(Boolean.class));

    public static final DtoField<String> description = field("description",simpleType(String.class));

    // Private and empty, so the class is never instantiated.
    private InventoryRemarkComplete_(){}
}
