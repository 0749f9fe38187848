/*
 * Typed field constants for InventoryCountReceiptComplete, built once at class load through
 * DtoModelFactory. clientOId and id are not declared in that class, so they come from ADTO's side
 * of the hierarchy. The remaining six match its own fields in declaration order, and each string
 * must equal its field name.
 */
package ch.selsalia.pegasus.server.core.dtos.inventory;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class InventoryCountReceiptComplete_ extends DtoModelFactory {

    public static final DtoField <Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField <Long> id = field("id", simpleType(Long.class));

    public static final DtoField <InventoryReference> inventory = field("inventory", simpleType(InventoryReference.class));

    public static final DtoField <StoreLight> store = field("store", simpleType(StoreLight.class));

    public static final DtoField <PegasusFileComplete> sheet = field("sheet", simpleType(PegasusFileComplete.class));

    public static final DtoField <UserLight> creationUser = field("creationUser", simpleType(UserLight.class));

    public static final DtoField <Timestamp> creationTime = field("creationTime", simpleType(Timestamp.class));

    public static final DtoField <Boolean> hasErrors = field("hasErrors", simpleType(Boolean.class));

    /**
     * Private, so the class is never instantiated and only its static constants are used.
     */
    private InventoryCountReceiptComplete_() {
    }
}
