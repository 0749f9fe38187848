/*
 * Metamodel for InventoryStoreComplete, with a typed DtoField constant for each field. clientOId
 * and id from the base come first, followed by store, sequence and blockTime. Each name string
 * must match the DTO field it stands for.
 */
package ch.selsalia.pegasus.server.core.dtos.inventory;

import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

@SuppressWarnings("javadoc")
public final class InventoryStoreComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<StoreReference> store = field("store", simpleType(StoreReference.class));

    public static final DtoField<Integer> sequence = field("sequence", simpleType(Integer.class));

    public static final DtoField<Timestamp> blockTime = field("blockTime", simpleType(Timestamp.class));

    /**
     * Private so that only the static constants are used.
     */
    private InventoryStoreComplete_() {
    }
}
