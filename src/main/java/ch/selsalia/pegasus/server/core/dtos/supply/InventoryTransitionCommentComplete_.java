/*
 * Static metamodel for InventoryTransitionCommentComplete: the two Long ids plus one typed
 * DtoField per DTO field, all built with simpleType since none of them is a collection.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryTransitionLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class InventoryTransitionCommentComplete_ extends DtoModelFactory {

    public final static DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public final static DtoField<Long> id = field("id", simpleType(Long.class));

    public final static DtoField<QuantityComplete> remainingDifference = field("remainingDifference", simpleType(
            QuantityComplete.class));

    /**
     * The generic type InventoryTransitionLight matches the DTO field, so values read through this
     * descriptor are the light transition type.
     */
    public final static DtoField<InventoryTransitionLight> inventoryTransition = field("inventoryTransition", simpleType(
            InventoryTransitionLight.class));

    public final static DtoField<String> comment = field("comment", simpleType(String.class));

    private InventoryTransitionCommentComplete_() {
    }

}
